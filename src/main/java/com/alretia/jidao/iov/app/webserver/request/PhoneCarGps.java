/*
 * One position report: car id, heading, GPS speed, and latitude and longitude as doubles.
 */
package com.alretia.jidao.iov.app.webserver.request;

public class PhoneCarGps {

    public String carId;
    public float direction;
    public double gpsSpeed;
    public double latitude;
    public double longitude;
}
