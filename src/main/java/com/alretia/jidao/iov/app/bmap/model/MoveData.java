/*
 * Bundles the marker to animate, the points it moves along in list order, and a flag marking a new
 * trace; the constructor only stores them.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.List;

/**
 * 地图移动直线动画数据
 */
public class MoveData {
    public List<GpsLatLng> latLngList;
    public ZoomMapMarker moveMarker;
    public boolean isNewTrace;

    public MoveData(ZoomMapMarker moveMarker, boolean isNewTrace, List<GpsLatLng> latLngList) {
        this.moveMarker = moveMarker;
        this.isNewTrace = isNewTrace;
        this.latLngList = latLngList;
    }
}
