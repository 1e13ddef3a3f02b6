/*
 * Shows a scrollable list of month entries and lets the user pick a day, which goes back to the
 * caller as a timestamp in the result intent. onCreate wires the adapter and the touch callbacks,
 * then seeds the list with the range TimeUtils derives from the current time, through getData.
 * Pulling down calls down(), which asks parseData for the month before startTime and prepends it.
 * Pulling up only shows a no-more-data toast. startTime and endTime hold the range loaded so far,
 * and down() reads startTime to decide what to load next.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.CalendarListAdapter;
import com.alretia.jidao.iov.app.calendar.BaseDateEntity;
import com.alretia.jidao.iov.app.calendar.DateEntity;
import com.alretia.jidao.iov.app.calendar.OnCalendarDateListener;
import com.alretia.jidao.iov.app.calendar.TouchRecyclerView;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CalendarActivity extends BaseActivity {
    private static final String TAG = "LIU";
    private CalendarListAdapter adapter;
    @BindView(R.id.recycler_view)
    TouchRecyclerView mRecyclerView;
    /**
     * Month entries in display order; parseData inserts earlier months at index 0, so the list
     * stays oldest-first.
     */
    private ArrayList<BaseDateEntity> mDateData = new ArrayList<>();
    private Map<Integer, ArrayList<DateEntity>> mRecordData = new HashMap<>();

    private String cardId;

    private float motion_y;

    private long startTime;
    private long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        bindHeaderView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        adapter = new CalendarListAdapter(mActivity);

        adapter.setOnCalendarDateListener(new OnCalendarDateListener() {
            @Override
            public void onDateItemClick(DateEntity dateTime) {
                Log.e(TAG, dateTime.year + "-" + dateTime.month + "-" + dateTime.day);
                long date = TimeUtils.stringToTime((dateTime.year + "-" + dateTime.month + "-" + dateTime.day), "yyyy-M-d");
                Log.e(TAG, "date = " + date);
                Intent intent = new Intent();
                IntentExtra.setDateTime(intent, date);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onDateChange(Point position, int startTime, int endTime, boolean offlineRecord, boolean onlineRecord) {

            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setTouchListener(new TouchRecyclerView.TouchListener() {
            @Override
            public void up() {
                CalendarActivity.this.up();
            }

            @Override
            public void down() {
                CalendarActivity.this.down();
            }
        });
        // 准备data数据
        Date date = new Date();
        date.setTime(System.currentTimeMillis());
        startTime = TimeUtils.lastMonthBegin(date);
        endTime = TimeUtils.monthEnd(date);
        getData(startTime, endTime);
    }

    /**
     * Every load, the first one and each paged one, goes through here into parseData.
     */
    private void getData(final long startTime, final long endTime) {
        parseData(startTime, endTime);
    }

    private void parseData(long startTime, long endTime) {
        Date temp = new Date();
        temp.setTime(startTime);
        Date end = new Date();
        end.setTime(endTime);
        BaseDateEntity dateEntity = new BaseDateEntity(TimeUtils.getYear(temp), TimeUtils.getMonth(temp), startTime);
        BaseDateEntity endEntity = new BaseDateEntity(TimeUtils.getYear(end), TimeUtils.getMonth(end), endTime);
        // On the first load both ends of the range become entries, and the fields take the passed
        // bounds.
        if (mDateData.isEmpty()) {
            mDateData.add(dateEntity);
            mDateData.add(endEntity);
            this.startTime = startTime;
            this.endTime = endTime;
        } else {
            // 判断最近添加的时间是否是一样的
            if (dateEntity.year == endEntity.year && dateEntity.month == endEntity.month) {
                if (dateEntity.time < mDateData.get(0).time) {
                    mDateData.add(0, dateEntity);
                    this.startTime = startTime;
                } else {
                    mDateData.add(dateEntity);
                    this.endTime = endTime;
                }
            }
        }

        // The adapter is refreshed on every call, even when no entry was added.
        adapter.setRecordData(mRecordData);
        adapter.setData(mDateData);
    }

    private void down() {
        Date date = new Date();
        date.setTime(startTime);
        int year = TimeUtils.getYear(date);
        int month = TimeUtils.getMonth(date);

        // Paging stops at a fixed year-and-month floor, compared against what TimeUtils.getMonth
        // reports. At or below that floor only a toast is shown; otherwise the month before
        // startTime is requested.
        if (year < 2019 || (year == 2019 && month < 6)) {
            ToastUtils.show(mActivity, "没有更多数据");
        } else {
            getData(TimeUtils.lastMonthBegin(date), TimeUtils.lastMonthEnd(date));
        }
    }

    private void up() {
        ToastUtils.show(mActivity, "没有更多数据");
    }
}
