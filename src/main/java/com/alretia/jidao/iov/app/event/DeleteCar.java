package com.alretia.jidao.iov.app.event;

/**
 * Marker event posted when a car has been deleted. The type alone is the signal.
 */
public class DeleteCar {

}
