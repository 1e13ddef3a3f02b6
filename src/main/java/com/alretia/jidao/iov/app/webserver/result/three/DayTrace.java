/*
 * Public-field record of one trip: map image path, plus speed, distance, duration, oil and oil
 * price as strings. It also has start and end coordinates and times, and the trip's GpsLatLng
 * points.
 */
package com.alretia.jidao.iov.app.webserver.result.three;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;

public class DayTrace {
    public String appMapImgPath;
    public String avgSpeed;
    public String distance;
    public String duration;
    public double endLatitude;
    public double endLongitude;
    public long endTime;
    public ArrayList<GpsLatLng> gpsDtos;
    public String oil;
    public String oilPrice;
    public long starTime;
    public double startLatitude;
    public double startLongitude;
}
