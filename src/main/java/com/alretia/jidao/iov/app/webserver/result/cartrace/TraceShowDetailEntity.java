/*
 * Carries one trip's summary as read-mostly data: ids, ignition times and coordinates are typed
 * values, while the figures shown on screen arrive already formatted as strings. Only day and week
 * have setters; the note, flag and score fields are public and are read or written directly.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

/**
 * One trip's summary: device, ignition on and off times, start and end points, the figures shown
 * as text, the driving scores for the radar chart and the trip's note.
 */
public class TraceShowDetailEntity {
    private String did;
    /**
     * Ignition on and off moments as long values; with nothing set they read as 0.
     */
    private long accOnTime;
    private long accOffTime;
    private double startLatitude;
    private double startLongitude;
    private double endLatitude;
    private double endLongitude;
    /**
     * time, fee, distance, duration, average speed and fuel use are kept as text, so no number
     * formatting happens in this class.
     */
    private String time;
    private String day;
    private String week;
    private String fee;
    private String distance;
    private String durationTotal;
    private String speedAverage;
    private String fuelConsum;
    /**
     * Boxed Integer, so a missing car type stays null instead of becoming 0.
     */
    private Integer carType;

    /**
     * The public fields below bypass getters. The scores are boxed Float, so an absent score is
     * null and must be checked before unboxing.
     */
    public String nodeText;
    public int useFlag;
    public String score;
    public Float phjsScore;
    public Float pljsScore;
    public Float dlfxzsScore;
    public Float xsskScore;
    public Float xssdScore;
    public Float zylzyScore;

    public String getDid() {
        return did;
    }

    public long getAccOnTime() {
        return accOnTime;
    }

    public long getAccOffTime() {
        return accOffTime;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getTime() {
        return time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getFee() {
        return fee;
    }

    public String getDistance() {
        return distance;
    }

    public String getDurationTotal() {
        return durationTotal;
    }

    public String getSpeedAverage() {
        return speedAverage;
    }

    public String getFuelConsum() {
        return fuelConsum;
    }

    /**
     * Null when the trip names no car type.
     */
    public Integer getCarType() {
        return carType;
    }
}
