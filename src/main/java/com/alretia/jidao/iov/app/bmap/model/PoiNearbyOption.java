/*
 * Carries a nearby POI search: a keyword, a GpsLatLng centre and a radius, plus a page size and a
 * page number. Each field is a plain getter and setter pair with no checks, so a null location or
 * a radius of 0 is passed on unchanged to whatever runs the search.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * A POI search around a point, within radius metres.
 */
public class PoiNearbyOption {

    private String keyword;
    private GpsLatLng location;
    private int radius;
    private int pageCapacity;
    private int pageNum;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public GpsLatLng getLocation() {
        return location;
    }

    public void setLocation(GpsLatLng location) {
        this.location = location;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getPageCapacity() {
        return pageCapacity;
    }

    public void setPageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
