/*
 * Serializable holder of a time, an address text and a latitude/longitude pair.
 */
package com.alretia.jidao.iov.app.data;

import java.io.Serializable;

/**
 * 打卡数据
 */
public class ClockData implements Serializable {
    public long time;
    public String address;
    public double lat;
    public double lng;
}
