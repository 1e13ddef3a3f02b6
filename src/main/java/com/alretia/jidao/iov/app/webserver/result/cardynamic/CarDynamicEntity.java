/*
 * Read-only view of a car's live state. It holds identity, an acc state with its description and
 * icon, a dispatch task, 300-suffixed trip figures, a GPS track and a nested CarDynamicDto of
 * parameters. The class declares no setters and no constructor. Getters return the fields as
 * stored, except getAcc.
 */
package com.alretia.jidao.iov.app.webserver.result.cardynamic;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;

public class CarDynamicEntity {
    private String traceId;// 原始行程id
    /**
     * Boxed, so an absent value stays null, and getAcc maps that null to -1.
     */
    private Integer acc;
    private String carId;
    private String carType;
    private String license;
    private String dispatchDes;// 任务描述
    private String dispatchId;// 任务

    private String averageSpeed300;// 平均速度
    private String oil300;// 百公里油耗
    private String distance300;// 距离
    private String durationTotal300;// 持续时长
    private String carSpeed300;
    /**
     * Unlike gpsTime, which is text, this is a primitive long and reads 0 when unset.
     */
    private long gpsTime300;

    private String accDes;
    private String accIconPath;
    private String picPath;

    /**
     * Track points; nothing here creates the list, so it is null unless filled.
     */
    private ArrayList<GpsLatLng> gpsInfos;// 航迹的点

    private CarDynamicDto params;

    private String gpsTime;// gps信号的时间

    /**
     * Boxed and returned as it is, so callers must handle null.
     */
    private Integer gpsStronger;// gps信号强弱

    /**
     * Maps null to -1, so an unset acc gives -1 while a set 0 gives 0. Callers can then unbox the
     * result without a null check.
     */
    public Integer getAcc() {
        return acc == null ? -1 : acc;
    }

    public String getAccDes() {
        return accDes;
    }

    public String getAccIconPath() {
        return accIconPath;
    }

    public String getAverageSpeed300() {
        return averageSpeed300;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarSpeed300() {
        return carSpeed300;
    }

    public String getCarType() {
        return carType;
    }

    public String getDistance300() {
        return distance300;
    }

    public String getDurationTotal300() {
        return durationTotal300;
    }

    public ArrayList<GpsLatLng> getGpsInfos() {
        return gpsInfos;
    }

    public Integer getGpsStronger() {
        return gpsStronger;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public long getGpsTime300() {
        return gpsTime300;
    }

    public String getLicense() {
        return license;
    }

    public String getOil300() {
        return oil300;
    }

    public CarDynamicDto getParams() {
        return params;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getDispatchDes() {
        return dispatchDes;
    }

    public String getDispatchId() {
        return dispatchId;
    }


}
