/*
 * A department node that nests child departments in dpts and lists its cars, reusing DptItem's id,
 * name and counts.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;

import java.util.ArrayList;

public class AppCar extends DptItem{
    public ArrayList<CarInfoEntity> cars;
    public ArrayList<AppCar> dpts;
    /**
     * The no-argument form passes empty strings, not null, as the id and name.
     */
    public AppCar() {
        super("", "");
    }
    public AppCar(String dptId, String dptName) {
        super(dptId, dptName);
    }
}
