/*
 * A serializable coordinate holder with an optional heading and time. The two-argument constructor
 * leaves direction and time at 0. toString prints only the position, for example "(30.5, 114.3)".
 */
package com.alretia.jidao.iov.app.bmap;

import java.io.Serializable;

/**
 * Description：工程坐标
 */
public class ZoomMapLatLng implements Serializable {
    public double lat;
    public double lng;
    public float  direction;
    public long   time;

    public ZoomMapLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public ZoomMapLatLng(double lat, double lng, float direction, long time) {
        this.lat = lat;
        this.lng = lng;
        this.direction=direction;
        this.time=time;
    }

    @Override
    public String toString() {
        return "(" + lat + ", " + lng + ")";
    }
}
