/*
 * Holds one alarm's details for display: position, speed, images, fault lists and trip figures.
 * Instances come from either constructor or from copy. copy converts a TraceDetailShow by writing
 * it to JSON and reading that JSON back as a WarnEntity.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.Serializable;
import java.util.ArrayList;

public class WarnEntity implements Serializable {
    public int alarmId;

    public String glJson;

    public String startStreet;
    public String startAddress;
    public String mapShotImg;
    public ArrayList<String> imgList;
    public String alarmDes;

    public String carSpeed;
    public String gisLimitName;

    public int level;
    public String limitSpeed = "";

    public long sysTime;
    public double longitude;
    public double latitude;
    public String picPath;

    public String lisence;

    public String[] faultList;

    public String carId;
    public ArrayList<GpsLatLng> gpsList;

    public ArrayList<WarmFault> faults;

    public String gisId;

    public String batteryVoltage;
    public String speedAverage;
    public String fuelConsum;
    public String oilFee;
    public String duration;
    public String distance;

    public long startTime;
    public double startLongitude;
    public double startLatitude;

    public long endTime;
    public double endLongitude;
    public double endLatitude;

    public String driverName;

    /**
     * Returns "" for a null name but leaves an empty name as it is.
     */
    public String getDriverName() {
        return driverName == null ? "" : driverName;
    }

    public WarnEntity(){}

    public WarnEntity(int id){
        alarmId = id;
    }

    public static WarnEntity copy(TraceDetailShow showData) {
        WarnEntity warnEntity = new WarnEntity();
        String json = MyJsonUtils.beanToJson(showData);
        // Only the parse is guarded. If it throws, the stack trace is printed and the blank
        // instance created above is returned instead of an exception; a failure in beanToJson is
        // not caught here.
        try {
            warnEntity = MyJsonUtils.jsonToBean(json, WarnEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return warnEntity;
    }
}
