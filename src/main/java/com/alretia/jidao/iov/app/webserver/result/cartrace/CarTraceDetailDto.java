/*
 * Request parameters for one trace: a car id, an optional did and dispatch id, and start, end and
 * offset times. The times are stored as boxed Long fields but exposed as primitive long, and a
 * null reads back as 0, so callers never see null.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

public class CarTraceDetailDto {
    private String carId;
    private String did;
    private String dispatchId;
    /**
     * Neither constructor sets offSetTime, so it stays null and reads 0 until setOffSetTime is
     * called.
     */
    private Long endTime;
    private Long offSetTime;
    private Long startTime;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public long getEndTime() {
        return endTime == null ? 0 : endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getOffSetTime() {
        return offSetTime == null ? 0 : offSetTime;
    }

    public void setOffSetTime(long offSetTime) {
        this.offSetTime = offSetTime;
    }

    public long getStartTime() {
        return startTime == null ? 0 : startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    /**
     * Leaves dispatchId and offSetTime null; the three-argument form also leaves did null.
     */
    public CarTraceDetailDto(String cid, String did, long startTime, long endTime) {
        this.carId = cid;
        this.did = did;
        this.endTime = endTime;
        this.startTime = startTime;
    }

    public CarTraceDetailDto(String cid, long startTime, long endTime) {
        this.carId = cid;
        this.endTime = endTime;
        this.startTime = startTime;
    }
}
