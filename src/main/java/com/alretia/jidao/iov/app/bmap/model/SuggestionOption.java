/*
 * Carries the three inputs of a suggestion search, a city, a keyword and a GpsLatLng location.
 * They are plain fields with getters and setters, have no checks and are null until set.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * A suggestion search: the keyword, in the city, near the location.
 */
public class SuggestionOption {

    private String city;
    private String keyword;
    private GpsLatLng location;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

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
}
