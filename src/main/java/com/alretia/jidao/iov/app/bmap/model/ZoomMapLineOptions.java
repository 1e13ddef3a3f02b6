/*
 * Holds the points and style of one map polyline, with fluent setters that return this so options
 * chain. Points come either as app GpsLatLng values or as AMap LatLng values; hasPoint is true
 * when either list is non-null and non-empty.
 */
package com.alretia.jidao.iov.app.bmap.model;

import android.graphics.Color;

import com.amap.api.maps.model.LatLng;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.List;

public class ZoomMapLineOptions {
    public List<GpsLatLng> points;
    public List<LatLng> aMapPoints;
    /**
     * Default colour is a slightly translucent blue (alpha 220 of 255); strokeColor starts with
     * the same value.
     */
    public int color = Color.argb(220, 56, 156, 255);
    public int with = 10;                   //线宽
    public int strokeColor = Color.argb(220, 56, 156, 255);
    public boolean isDottedLine;

    public ZoomMapLineOptions points(List<GpsLatLng> points) {
        this.points = points;
        return this;
    }

    public ZoomMapLineOptions aMapPoints(List<LatLng> points) {
        this.aMapPoints = points;
        return this;
    }

    public ZoomMapLineOptions with(int with) {
        this.with = with;
        return this;
    }

    public ZoomMapLineOptions color(int color) {
        this.color = color;
        return this;
    }

    public ZoomMapLineOptions isDottedLine(boolean isDottedLine) {
        this.isDottedLine = isDottedLine;
        return this;
    }

    public ZoomMapLineOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * 是否有点
     */
    public boolean hasPoint() {
        return points() || aMapPoints();
    }

    /**
     * Same name as the setter but takes no argument, so it is a check rather than a setter;
     * points() works the same way.
     */
    public boolean aMapPoints() {
        return aMapPoints != null && !aMapPoints.isEmpty();
    }

    public boolean points() {
        return points != null && !points.isEmpty();
    }
}
