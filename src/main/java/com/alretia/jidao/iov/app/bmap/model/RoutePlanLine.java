/*
 * Result of a route plan: its end points, distance, travel time and the polyline of points between
 * them.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.List;

public class RoutePlanLine {
    public GpsLatLng start;//起点
    public GpsLatLng end;//终点
    public int distance;//距离
    public int time;//时间 秒
    public List<GpsLatLng> line;
}
