/*
 * Holds one suggestion: its city, district, keyString, address and building as Strings, and its
 * point as a GpsLatLng, each reached through plain accessors. It implements Serializable so that a
 * result can be written whole, for example as a Bundle or Intent extra.
 */
package com.alretia.jidao.iov.app.bmap.model;

import java.io.Serializable;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * One place suggested for a keyword, with the point it is at.
 */
public class SuggestionSearchResult implements Serializable {

    private String city;
    private String district;
    private String keyString;
    private String address;
    private String building;
    /**
     * This is the only field that is not a String. Serializing a result with a non-null location
     * works only if GpsLatLng is itself Serializable, while a null location is simply written as
     * null.
     */
    private GpsLatLng location;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getKeyString() {
        return keyString;
    }

    public void setKeyString(String keyString) {
        this.keyString = keyString;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public GpsLatLng getLocation() {
        return location;
    }

    public void setLocation(GpsLatLng location) {
        this.location = location;
    }
}
