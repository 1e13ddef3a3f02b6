package com.alretia.jidao.iov.app.sensor.entity;

/**
 * Same fields as SensorBaseArrayData, but as arrays that stay null until assigned.
 */
public class SensorBaseData {
    //加速度的x
    public double[] accx;
    //加速度的y
    public double[] accy;
    //加速度的z
    public double[] accz;
    //加速度当前的时间戳
    public double[] accts;
    // 陀螺仪 x轴角速度(rad/s)
    public double[] gx;
    // 陀螺仪 y轴角速度(rad/s)
    public double[] gy;
    // 陀螺仪 z轴角速度(rad/s)
    public double[] gz;
    //陀螺仪当前的时间戳
    public double[] gts;
}
