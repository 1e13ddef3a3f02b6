package com.alretia.jidao.iov.app.bmap.model;

import java.io.Serializable;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * A place shown in a result list or a pop-up: its name, address and address parts, its point and
 * its distance in metres from where the search was made.
 */
public class PoiSearchResultEntity implements Serializable {

    private String name;
    private String address;
    private String addressStreetNumber;
    private String addressDistrict;
    private GpsLatLng location;
    private double distance;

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

    public String getAddressStreetNumber() {
        return addressStreetNumber;
    }

    public void setAddressStreetNumber(String addressStreetNumber) {
        this.addressStreetNumber = addressStreetNumber;
    }

    public String getAddressDistrict() {
        return addressDistrict;
    }

    public void setAddressDistrict(String addressDistrict) {
        this.addressDistrict = addressDistrict;
    }

    public GpsLatLng getLocation() {
        return location;
    }

    public void setLocation(GpsLatLng location) {
        this.location = location;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
