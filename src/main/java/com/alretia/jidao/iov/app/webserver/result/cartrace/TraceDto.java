/*
 * Public fields for one trace: ids, text distance and duration, start and end addresses and
 * coordinates, a GPS list, long accOnTime and accOffTime, fuel use and an index number.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class TraceDto {
    public String cid;
    public String did;
    public String distance;
    public String time;
    public String durationTotal;
    public String speedAverage;
    public float speedMaximum;
    public String startAddr;
    public String endAddr;
    public String mapImgPath;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
    public ArrayList<GpsLatLng> gpsList;
    public long accOffTime;
    public long accOnTime;
    public float fuelConsum;

    public int indexNumber;
}
