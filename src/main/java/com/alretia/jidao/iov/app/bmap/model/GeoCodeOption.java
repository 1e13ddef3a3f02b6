/*
 * Holds the two inputs of a geocoding search, an address and a city, as plain settable fields that
 * stay null until set.
 */
package com.alretia.jidao.iov.app.bmap.model;

/**
 * A geocoding search: the address, in the city.
 */
public class GeoCodeOption {

    private String address;
    private String city;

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
}
