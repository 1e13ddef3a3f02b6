/*
 * Groups the result for one trace: its alarm entries, its GPS points, the CarTraceDetailDto
 * parameters and a TraceShowDetailEntity summary. All four fields are plain references with
 * getters and setters. Nothing copies them or checks them for null, so each one stays null until
 * it is set.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class CarTraceDetailEntity {
    private ArrayList<CarTraceAlarmEntity> alarmDtos;
    private ArrayList<GpsLatLng> gpsDtos;
    private CarTraceDetailDto params;
    private TraceShowDetailEntity traceDetailInfo;

    public ArrayList<CarTraceAlarmEntity> getAlarmDtos() {
        return alarmDtos;
    }

    public void setAlarmDtos(ArrayList<CarTraceAlarmEntity> alarmDtos) {
        this.alarmDtos = alarmDtos;
    }

    public ArrayList<GpsLatLng> getGpsDtos() {
        return gpsDtos;
    }

    public void setGpsDtos(ArrayList<GpsLatLng> gpsDtos) {
        this.gpsDtos = gpsDtos;
    }

    public TraceShowDetailEntity getTraceDetailInfo() {
        return traceDetailInfo;
    }

    public void setTraceDetailInfo(TraceShowDetailEntity traceDetailInfo) {
        this.traceDetailInfo = traceDetailInfo;
    }

    public CarTraceDetailDto getParams() {
        return params;
    }

    public void setParams(CarTraceDetailDto params) {
        this.params = params;
    }
}
