/*
 * Public-field snapshot: ACC state, speed, distance, timestamp, mileage, battery voltage, average
 * oil and fee, oil price, duration and the score set. acc is an Integer, so it can be null.
 */
package com.alretia.jidao.iov.app.webserver.result.three;

public class YiBiaoEntity {
    public Integer acc;
    public String avgSpeed;
    public String distance;
    public long time;
    public String totalMile;
    public String batteryVoltage;
    public String avgTotalOil;
    public String avgTotalFee;
    public String oilPrice;
    public String duration;
    public float xsskScore;
    public float pljsScore;
    public float xssdScore;
    public float zylzyScore;
    public float phjsScore;
    public float dlfxzsScore;
    public String score;
}
