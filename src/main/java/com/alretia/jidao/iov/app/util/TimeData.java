package com.alretia.jidao.iov.app.util;

/**
 * A duration split into whole hours and minutes.
 */
public class TimeData {
    private int hour;
    private int minute;

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
