/*
 * Holds one POI result as a name, an address, a city and a GpsLatLng location, each set and read
 * through plain accessors. Unlike PoiSearchResultEntity it is not Serializable and carries no
 * distance.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * One POI found by a search.
 */
public class PoiSearchResult {

    private String name;
    private String address;
    private String city;
    private GpsLatLng location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public GpsLatLng getLocation() {
        return location;
    }

    public void setLocation(GpsLatLng location) {
        this.location = location;
    }
}
