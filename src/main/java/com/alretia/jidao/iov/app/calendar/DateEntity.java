/*
 * Adds per-day display fields to a BaseDateEntity; the constructor sets only year, month and day.
 */
package com.alretia.jidao.iov.app.calendar;

public class DateEntity extends BaseDateEntity {
    public String profit;
    public long date;
    public int tagDate;
    public int weekDay;
    public boolean hasRecord;
    public boolean isSelfMonthDate;
    public boolean isNowDate;

    public DateEntity(int year, int month, int day) {
        super(year, month, day);
    }
}
