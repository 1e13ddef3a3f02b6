/*
 * Read-only float totals of distance, duration and fee, in one today-prefixed set and one
 * yes-prefixed set. There are no setters or constructor, so values that are never filled read 0.0.
 */
package com.alretia.jidao.iov.app.webserver.result.cardynamic;

public class TodayYesStatic {
    private float todayDistance;
    private float todayDuration;
    private float todayFee;
    private float yesDistance;
    private float yesDuration;
    private float yesFee;

    public float getTodayDistance() {
        return todayDistance;
    }

    public float getTodayDuration() {
        return todayDuration;
    }

    public float getTodayFee() {
        return todayFee;
    }

    public float getYesDistance() {
        return yesDistance;
    }

    public float getYesDuration() {
        return yesDuration;
    }

    public float getYesFee() {
        return yesFee;
    }
}
