/*
 * Holds a lat/lng rectangle by its northeast and southwest corners. The corners are public fields
 * and are also exposed through getters and setters, which read and write those same fields, so
 * both routes change one value.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public class ZoomLatLngBounds {

    public GpsLatLng getNortheast() {
        return northeast;
    }

    public void setNortheast(GpsLatLng northeast) {
        this.northeast = northeast;
    }

    public GpsLatLng getSouthwest() {
        return southwest;
    }

    public void setSouthwest(GpsLatLng southwest) {
        this.southwest = southwest;
    }

    public boolean contains(GpsLatLng latLng){
        // TODO: 判断点是否在矩形内
        return false;
    }

    public GpsLatLng getCenter(){
        // TODO: 获取中心点
        return null;
    }

    public GpsLatLng northeast;
    public GpsLatLng southwest;
}
