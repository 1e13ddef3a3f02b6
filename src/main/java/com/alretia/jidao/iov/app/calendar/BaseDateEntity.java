package com.alretia.jidao.iov.app.calendar;

/**
 * A month (year, 1-based month, and a time inside it) or, through DateEntity, a day.
 */
public class BaseDateEntity {
    public int year;
    public int month;
    public int day;
    public long time;

    public BaseDateEntity(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public BaseDateEntity(int year, int month, long time) {
        this.year = year;
        this.month = month;
        this.time = time;
    }
}
