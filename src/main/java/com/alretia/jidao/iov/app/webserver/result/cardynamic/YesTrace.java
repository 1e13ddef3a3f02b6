/*
 * One trip item in CarJournal's list, with a start time, a distance and a high-speed flag stored
 * as an int.
 */
package com.alretia.jidao.iov.app.webserver.result.cardynamic;

public class YesTrace {
    private long startTime;
    private float traceDistance;
    private int highSpeed;

    /**
     * True only when highSpeed is 1; the default 0 reads as false.
     */
    public boolean isHighSpeed() {
        return highSpeed == 1;
    }

    public void setHighSpeed(int highSpeed) {
        this.highSpeed = highSpeed;
    }

    public float getTraceDistance() {
        return traceDistance;
    }

    public void setTraceDistance(float traceDistance) {
        this.traceDistance = traceDistance;
    }

    public long getStartTime() {
        return startTime;
    }
}
