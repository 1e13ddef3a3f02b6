// Stand-in for the adasplus ADAS data classes, a vendor library that no registry serves: one lane line.
package com.adasplus.data;

import android.graphics.Point;

import java.util.Arrays;

public class LaneInfo {
    private Point[] points;
    private int isCredible;

    public void setPoints(Point[] points) {
        this.points = points;
    }

    public Point[] getPoints() {
        return points;
    }

    public void setIsCredible(int isCredible) {
        this.isCredible = isCredible;
    }

    @Override
    public String toString() {
        return "LaneInfo{points=" + Arrays.toString(points) + ", isCredible=" + isCredible + "}";
    }
}
