// Stand-in for the adasplus ADAS data classes, a vendor library that no registry serves: the lane-departure warning.
package com.adasplus.data;

public class LdwInfo {
    private LaneInfo left;
    private LaneInfo right;
    private int state;

    public void setLeft(LaneInfo left) {
        this.left = left;
    }

    public LaneInfo getLeft() {
        return left;
    }

    public void setRight(LaneInfo right) {
        this.right = right;
    }

    public LaneInfo getRight() {
        return right;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "LdwInfo{left=" + left + ", right=" + right + ", state=" + state + "}";
    }
}
