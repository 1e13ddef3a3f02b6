/*
 * One trip row with display strings, accOnTime and accOffTime as longs, start and end coordinates
 * and a GPS point list.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;

public class ReportTraceDtos {
    public String day;
    public String week;
    public String time;
    public String duration;
    public String distance;
    public String oilFee;
    public String speedAverage;
    public String fuelConsum;
    /**
     * The addresses start as empty strings rather than null, so an absent address reads as empty
     * text.
     */
    public String startAdd = "";
    public String endAdd = "";
    public long accOnTime;
    public long accOffTime;
    public String did;
    public double startLatitude;
    public double startLongitude;
    public double endLatitude;
    public double endLongitude;
    public ArrayList<GpsLatLng> gpsList;
    // 增加的app地图
    public String appMapImgPath;
    public String totalMile;
    public String totalNum;
}
