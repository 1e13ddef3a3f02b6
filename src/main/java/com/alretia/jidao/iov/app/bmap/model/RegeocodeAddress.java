/*
 * Holds the outcome of a reverse-geocoding lookup as nine String fields: the full address, its
 * parts from province down to building and township, and a poi text. It implements Serializable,
 * and because every field is a String, an instance can be written whole, for example into a
 * Bundle. All fields start null, and the setters accept any value, null included.
 */
package com.alretia.jidao.iov.app.bmap.model;

import java.io.Serializable;

/**
 * The address found for a point (reverse geocoding): the formatted address and its parts, and
 * the nearest POI.
 */
public class RegeocodeAddress implements Serializable {

    private String address;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String building;
    private String township;
    /**
     * Only text is kept here, so the POI's position is not part of the result.
     */
    private String poi;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }
}
