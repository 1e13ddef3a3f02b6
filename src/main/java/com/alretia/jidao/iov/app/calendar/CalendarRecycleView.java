/*
 * Shows a month as a seven-column grid. initDateList builds the day list with CalendarTool and
 * installs a fresh adapter over that same list. initRecordList later marks entries of that list in
 * place and refreshes the adapter, so it has an effect only after initDateList. Taps travel from
 * the adapter through an inner listener to whichever OnCalendarDateListener is set at tap time.
 */
package com.alretia.jidao.iov.app.calendar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * One month's day grid, seven days a row. A tapped day goes to the OnCalendarDateListener.
 */
public class CalendarRecycleView extends RecyclerView {

    private CalendarRecycleViewAdapter mAdapter;
    private ArrayList<BaseDateEntity> mDateList = new ArrayList<>();
    private OnCalendarDateListener mOnCalendarDateListener;

    public CalendarRecycleView(Context context) {
        this(context, null);
    }

    public CalendarRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Seven spans, one per weekday, match the Sunday-first rows that CalendarTool produces.
        setLayoutManager(new GridLayoutManager(context, 7));
    }

    /**
     * Shows the month (1-based).
     */
    public void initDateList(int year, int month) {
        CalendarTool calendarTool = new CalendarTool(year, month);
        mDateList = calendarTool.getDateList();
        mAdapter = new CalendarRecycleViewAdapter(getContext(), mDateList, calendarTool);
        // The listener field is read at click time, so setOnCalendarDateListener works whether it
        // is called before or after this method.
        mAdapter.setOnItemListener(new CalendarRecycleViewAdapter.OnItemListener() {
            @Override
            public void onItemClick(DateEntity dateEntity) {
                if (mOnCalendarDateListener != null) {
                    mOnCalendarDateListener.onDateItemClick(dateEntity);
                }
            }
        });
        setAdapter(mAdapter);
    }

    /**
     * Marks the shown days that have a record; null marks none.
     */
    public void initRecordList(ArrayList<DateEntity> records) {
        // A nested scan in which hasRecord is recomputed on every call. Each shown day takes the
        // profit of the first record with the same year, month and day, and later duplicates are
        // ignored. Days of the previous month in the first row can match too.
        for (BaseDateEntity entity : mDateList) {
            if (!(entity instanceof DateEntity)) {
                continue;
            }
            DateEntity day = (DateEntity) entity;
            day.hasRecord = false;
            if (records != null) {
                for (DateEntity record : records) {
                    if (record.year == day.year && record.month == day.month && record.day == day.day) {
                        day.hasRecord = true;
                        day.profit = record.profit;
                        break;
                    }
                }
            }
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnCalendarDateListener(OnCalendarDateListener onCalendarDateListener) {
        mOnCalendarDateListener = onCalendarDateListener;
    }
}
