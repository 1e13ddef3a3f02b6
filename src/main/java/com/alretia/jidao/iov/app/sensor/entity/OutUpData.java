/*
 * Stores the constructor's car id, time and two axis arrays by reference, without copying; g keeps
 * its fixed initial value.
 */
package com.alretia.jidao.iov.app.sensor.entity;

public class OutUpData {
    private String a;
    private long b;
    private String g = "99";
    //x轴的三个轴的值
    private double[] f;
    //z轴的三个轴的值
    private double[] z;

    public OutUpData(String carId, long time,  double[] xValues,double[] zValues) {
        this.a = carId;
        this.b = time;
        this.f =  xValues;
        this.z = zValues;
    }
}
