/*
 * Home-index payload: the car's ACC state and description, GPS position, time, heading and
 * gpsStronger. It also carries month and total distance and duration, cost, point counts, days,
 * and two card lists for dynamic and notice cards.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

import java.util.ArrayList;

public class IndexEntity {
    public int acc;
    public String address;
    public String carId;
    public long gpsTime;
    public double direction;
    public int gpsStronger;
    public double latitude;
    public double longitude;
    public String accDes;
    public int reportPoints;
    public String indexText;
    public double monthDistance;
    public double monthDuration;
    public String cost;
    public int totalIndexNumber;
    public String totalDistance;
    public String totalDuration;
    public int totalPoints;
    public int todayPoints;
    public int days;

    public ArrayList<IndexDynamicCard> carIndexDtoArrs;
    public ArrayList<IndexDynamicCard> noticeCardArrs;
}
