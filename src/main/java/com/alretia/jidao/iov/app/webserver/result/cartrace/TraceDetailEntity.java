/*
 * Pairs a GPS point list with an alarm list; both are public and null until assigned.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class TraceDetailEntity {
    public ArrayList<GpsLatLng> gpsList;
    public ArrayList<CarTraceAlarmEntity> alarmList;
}
