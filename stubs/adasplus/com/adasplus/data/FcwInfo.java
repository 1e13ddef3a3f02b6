// Stand-in for the adasplus ADAS data classes, a vendor library that no registry serves: the forward-collision warning.
package com.adasplus.data;

import java.util.Arrays;

public class FcwInfo {
    private int state;
    private int carNum;
    private CarInfo[] car;

    public void setState(int state) {
        this.state = state;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public void setCar(CarInfo[] car) {
        this.car = car;
    }

    public CarInfo[] getCar() {
        return car;
    }

    @Override
    public String toString() {
        return "FcwInfo{state=" + state + ", carNum=" + carNum + ", car=" + Arrays.toString(car) + "}";
    }
}
