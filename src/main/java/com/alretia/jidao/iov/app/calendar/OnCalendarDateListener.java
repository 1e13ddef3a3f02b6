/*
 * Receives calendar range changes, with navigation flags, and day taps.
 */
package com.alretia.jidao.iov.app.calendar;

import android.graphics.Point;

public interface OnCalendarDateListener {
    void onDateChange(Point dateRange, int year, int month, boolean hasPrev, boolean hasNext);

    void onDateItemClick(DateEntity dateEntity);
}
