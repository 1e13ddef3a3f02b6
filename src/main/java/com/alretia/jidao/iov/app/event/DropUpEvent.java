package com.alretia.jidao.iov.app.event;

/**
 * 上滑事件: the distance the car list header was pushed up.
 */
public class DropUpEvent {

    private float distance;//上滑距离

    public DropUpEvent(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
