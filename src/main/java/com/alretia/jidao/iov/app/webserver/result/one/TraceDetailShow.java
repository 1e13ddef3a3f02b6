/*
 * Gathers what is shown for one trip or alarm detail: vehicle and driver, trip totals, start, end
 * and current positions, alarm and fault lists, and route points. It is Serializable.
 * WarnEntity.copy builds a WarnEntity from it by writing it to JSON, so renaming its fields can
 * change what that copy receives.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceAlarmEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.io.Serializable;
import java.util.ArrayList;

public class TraceDetailShow implements Serializable {
    public String gisId;
    public String did;

    public String carSpeed;

    public String gisLimitName;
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
    
    public long sysTime;
    public double longitude;
    public double latitude;
    public String picPath;

    public String glJson;

    public String alarmDes;
    public int level;

    public String lisence;
    public String day;
    public String week;

    public String[] faultList;

    public ArrayList<CarTraceAlarmEntity> alarmList;
    public String carId;
    public ArrayList<GpsLatLng> gpsList;

    public ArrayList<WarmFault> faults;

    public long accOnTime;
    public long accOffTime;
    public int alarmId;

    public String driverName;

    /**
     * Returns "--" for a null or an empty name, whereas WarnEntity.getDriverName returns "" and
     * only for null.
     */
    public String getDriverName() {
        if (driverName == null || driverName.isEmpty()) {
            return "--";
        }

        return driverName;
    }
}
