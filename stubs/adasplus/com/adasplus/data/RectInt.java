// Stand-in for the adasplus ADAS data classes, a vendor library that no registry serves: a car's box in the frame.
package com.adasplus.data;

public class RectInt {
    private int x;
    private int y;
    private int w;
    private int h;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setH(int h) {
        this.h = h;
    }

    @Override
    public String toString() {
        return "RectInt{x=" + x + ", y=" + y + ", w=" + w + ", h=" + h + "}";
    }
}
