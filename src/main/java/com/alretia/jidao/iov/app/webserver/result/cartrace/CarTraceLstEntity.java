/*
 * Holds month distance and duration totals, the CarTraceDto parameters, and a list of
 * CarTraceDtoByDays day groups, each with its own trace list.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class CarTraceLstEntity {
    /**
     * Doubles default to 0.0, so an unset total cannot be told apart from a month with no distance
     * or time.
     */
    private double monthDistance;
    private double monthDuration;
    private CarTraceDto params;
    private ArrayList<CarTraceDtoByDays> resTraceDtoByDays;

    public double getMonthDistance() {
        return monthDistance;
    }

    public void setMonthDistance(double monthDistance) {
        this.monthDistance = monthDistance;
    }

    public double getMonthDuration() {
        return monthDuration;
    }

    public void setMonthDuration(double monthDuration) {
        this.monthDuration = monthDuration;
    }

    public CarTraceDto getParams() {
        return params;
    }

    public void setParams(CarTraceDto params) {
        this.params = params;
    }

    public ArrayList<CarTraceDtoByDays> getResTraceDtoByDays() {
        return resTraceDtoByDays;
    }

    public void setResTraceDtoByDays(ArrayList<CarTraceDtoByDays> resTraceDtoByDays) {
        this.resTraceDtoByDays = resTraceDtoByDays;
    }
}
