package com.alretia.jidao.iov.app.event;

import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;

/**
 * Carries a car's real data to the car detail page, which opens the refresh page with it.
 */
public class UpdateRealCar {

    private RealCarEntity realCarEntity;

    public UpdateRealCar(RealCarEntity realCarEntity) {
        this.realCarEntity = realCarEntity;
    }

    public RealCarEntity getRealCarEntity() {
        return realCarEntity;
    }
}
