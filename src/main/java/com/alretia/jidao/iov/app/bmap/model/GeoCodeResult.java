/*
 * Holds the outcome of a forward geocode: a formatted address and its coordinate. AMapSearch fills
 * both from the first match, or leaves both null when nothing matched.
 */
package com.alretia.jidao.iov.app.bmap.model;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.Serializable;

public class GeoCodeResult implements Serializable {

    private String address;
    private GpsLatLng latLng;

    public GeoCodeResult() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public GpsLatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(GpsLatLng latLng) {
        this.latLng = latLng;
    }
}
