package com.alretia.jidao.iov.app.event;

/**
 * Marker event posted when the current car changes. The type alone is the signal.
 */
public class ChangeCarEvent {

}
