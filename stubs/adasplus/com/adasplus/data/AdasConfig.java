// Stand-in for the adasplus ADAS data classes, a vendor library that no registry serves: the camera's calibration point.
package com.adasplus.data;

public class AdasConfig {
    private int x;
    private int y;
    private int isCalibCredible;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setIsCalibCredible(int isCalibCredible) {
        this.isCalibCredible = isCalibCredible;
    }

    @Override
    public String toString() {
        return "AdasConfig{x=" + x + ", y=" + y + ", isCalibCredible=" + isCalibCredible + "}";
    }
}
