/*
 * One GPS point with a direction, a position, a time, a speed and an address. Each constructor
 * fills a different subset of fields and leaves the rest at 0 or null.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.io.Serializable;

public class GpsLatLng implements Serializable {
    public static final int MAX_GPS = 50;
    public double direction;
    public double longitude;
    public double latitude;
    public long sysTime;
    public float carSpeed;
    public String address;

    public GpsLatLng() {
    }

    public GpsLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Takes latitude first, while the last two constructors put direction first. Mixing up the
     * order swaps values without a compile error wherever the types match.
     */
    public GpsLatLng(double latitude, double longitude, float direction, long sysTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
        this.sysTime = sysTime;
    }

    public GpsLatLng(double direction, double latitude, double longitude, long sysTime, String address) {
        this.direction = direction;
        this.longitude = longitude;
        this.latitude = latitude;
        this.sysTime = sysTime;
        this.address = address;
    }

    public GpsLatLng(double direction, double latitude, double longitude, long sysTime, float carSpeed, String address) {
        this.direction = direction;
        this.longitude = longitude;
        this.latitude = latitude;
        this.sysTime = sysTime;
        this.carSpeed = carSpeed;
        this.address = address;
    }


    /**
     * Gives an empty string when latitude equals 0, so 0.0 and -0.0 give "" while 30.5 gives
     * "30.5"; getLng works the same way.
     */
    public String getLat() {
        return 0 == latitude ? "" : String.valueOf(latitude);
    }

    public String getLng() {
        return 0 == longitude ? "" : String.valueOf(longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getCarSpeed() {
        return carSpeed;
    }
}
