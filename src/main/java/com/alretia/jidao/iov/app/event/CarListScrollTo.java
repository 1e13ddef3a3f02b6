package com.alretia.jidao.iov.app.event;

/**
 * Asks the car list to refresh and scroll to the car with this id.
 */
public class CarListScrollTo {

    private String carId;

    public CarListScrollTo(String carId) {
        this.carId = carId;
    }

    public String getCarId() {
        return carId;
    }
}
