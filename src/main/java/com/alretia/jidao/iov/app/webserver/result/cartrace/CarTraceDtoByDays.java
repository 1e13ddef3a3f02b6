/*
 * Groups trace summaries under one day. The day and the week are kept as strings, and the
 * TraceShowDetailEntity items sit in a list that stays null until setTraceDtos is called.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

import java.util.ArrayList;

public class CarTraceDtoByDays {
    private String day;

    private String week;

    private ArrayList<TraceShowDetailEntity> traceDtos;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public ArrayList<TraceShowDetailEntity> getTraceDtos() {
        return traceDtos;
    }

    public void setTraceDtos(ArrayList<TraceShowDetailEntity> traceDtos) {
        this.traceDtos = traceDtos;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
