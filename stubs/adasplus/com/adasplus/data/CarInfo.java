// Stand-in for the adasplus ADAS data classes, a vendor library that no registry serves: one car ahead.
package com.adasplus.data;

public class CarInfo {
    private RectInt carRect;
    private int dis;

    public void setCarRect(RectInt carRect) {
        this.carRect = carRect;
    }

    public RectInt getCarRect() {
        return carRect;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    @Override
    public String toString() {
        return "CarInfo{carRect=" + carRect + ", dis=" + dis + "}";
    }
}
