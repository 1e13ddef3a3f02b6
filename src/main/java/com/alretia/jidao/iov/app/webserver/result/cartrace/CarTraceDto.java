/*
 * Trace list parameters: a car id, a list of CarTraceTimeEntity items, an offset, and start and
 * end times.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class CarTraceDto {
    private String carId;
    private ArrayList<CarTraceTimeEntity> traceTimeDtos;
    /**
     * Text here, while CarTraceDetailDto keeps its offset as a Long.
     */
    private String offSetTime;
    /**
     * These are public with no accessors, unlike the private fields above, and boxed, so they may
     * be null.
     */
    public Long startTime;
    public Long endTime;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public ArrayList<CarTraceTimeEntity> getTraceTimeDtos() {
        return traceTimeDtos;
    }

    public void setTraceTimeDtos(ArrayList<CarTraceTimeEntity> traceTimeDtos) {
        this.traceTimeDtos = traceTimeDtos;
    }

    public String getOffSetTime() {
        return offSetTime;
    }

    public void setOffSetTime(String offSetTime) {
        this.offSetTime = offSetTime;
    }
}
