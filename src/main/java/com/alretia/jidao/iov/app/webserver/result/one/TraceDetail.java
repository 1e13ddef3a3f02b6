/*
 * Describes one recorded trip: text totals, start and end times with coordinates, and gpsInfos,
 * the points along the route.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;

public class TraceDetail {
    public String distance;
    public String speedAverage;
    public String fuelConsum;
    public String fee;

    /**
     * Times are longs and coordinates are doubles, so unset values read 0 rather than null.
     */
    public long startTime;
    public double startLongitude;
    public double startLatitude;
    
    public long endTime;
    public double endLongitude;
    public double endLatitude;

    public String durationTotal;
    
    public long datetime;
    
    public ArrayList<GpsLatLng> gpsInfos;
}
