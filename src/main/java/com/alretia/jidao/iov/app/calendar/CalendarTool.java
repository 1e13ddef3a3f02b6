/*
 * Builds a month's grid as a flat list: first the days of the previous month needed to push day 1
 * under its weekday column, then every day of the month flagged isSelfMonthDate, with no days
 * after the month's end. Each entry carries its year, 1-based month, day, weekday and its local
 * midnight time in millis, because clear() zeroes the time fields.
 */
package com.alretia.jidao.iov.app.calendar;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The day grid of one month (1-based), weeks starting on Sunday: the last days of the month
 * before fill the first week up to the month's first day.
 */
public class CalendarTool {

    private final int mYear;
    private final int mMonth;

    public CalendarTool(int year, int month) {
        mYear = year;
        mMonth = month;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public ArrayList<BaseDateEntity> getDateList() {
        ArrayList<BaseDateEntity> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth - 1, 1);
        // Sunday gives 0 and Saturday 6. For a month starting on a Wednesday (DAY_OF_WEEK 4) this
        // is 3, and the walk-back below starts three days before the 1st.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar previous = (Calendar) calendar.clone();
        previous.add(Calendar.DAY_OF_MONTH, -leading);
        for (int i = 0; i < leading; i++) {
            list.add(createEntity(previous));
            previous.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int day = 1; day <= days; day++) {
            calendar.set(Calendar.DAY_OF_MONTH, day);
            DateEntity entity = createEntity(calendar);
            entity.isSelfMonthDate = true;
            list.add(entity);
        }
        return list;
    }

    private DateEntity createEntity(Calendar calendar) {
        DateEntity entity = new DateEntity(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        entity.date = calendar.getTimeInMillis();
        entity.time = entity.date;
        entity.weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        return entity;
    }
}
