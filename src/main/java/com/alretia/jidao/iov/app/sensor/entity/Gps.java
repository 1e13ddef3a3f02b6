/*
 * Plain holder of two public doubles, both zero until set.
 */
package com.alretia.jidao.iov.app.sensor.entity;

public class Gps {
    /**
     *取当前的坐标
     */
    public double a;
    public double b;

}
