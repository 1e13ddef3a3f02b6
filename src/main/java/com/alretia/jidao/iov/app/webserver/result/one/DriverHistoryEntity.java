/*
 * A serializable trip history row. It has app and actual start and end times, addresses, driver
 * and car details, and a dispatch id and status.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;

public class DriverHistoryEntity implements Serializable {
    public long appStartTime;
    public long appEndTime;
    public long startTime;
    public long endTime;
    public String starteAddress;
    public String endAddress;
    public String driverName;
    public String lisence;
    public String carId;
    public String usUserName;
    public String usUserHeadImg;
    public String personNum;
    public String carIcon;
    public String driverImg;
    public String wayTypeName;
    public String dispatchId;
    public int dispatchStatus;
    private int bindStatus;
    /**
     * bindStatus is private with no setter here; any nonzero value counts as bound, and the
     * default 0 means unbound.
     */
    public boolean isBind() {
        return bindStatus != 0;
    }
}
