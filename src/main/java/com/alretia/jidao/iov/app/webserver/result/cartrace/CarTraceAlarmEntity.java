/*
 * Holds one trip alarm as plain fields with getters and, for most of them, setters; it has no
 * logic of its own.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.io.Serializable;

/**
 * One driving event on a trip: which alarm, where and when. Serializable because TraceDetailShow
 * holds a list of them.
 */
public class CarTraceAlarmEntity implements Serializable {
    /**
     * Numeric id of the alarm; it reads as 0 until it is set.
     */
    private int alarmId;
    private String alarmName;
    private String alarmDes;
    /**
     * alarmDes and alarmTime have no setter in this class, so code using it can only read them.
     */
    private String alarmTime;
    /**
     * Position of the event as double coordinates; an unset one reads as 0.0.
     */
    private double latitude;
    private double longitude;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getAlarmDes() {
        return alarmDes;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
