/*
 * Date picker shown in an ActionSheetDialog, optionally limited to a minimum and/or maximum day.
 * Each constructor stores its bounds as Calendars and then calls initDatePickerView, which
 * inflates the layout and installs a change listener that snaps the picker back into range.
 * Pressing done reports the picked date, with a 1-based month, plus the caller's flag to the
 * OnDoneListener. Either button dismisses the dialog.
 */
package com.alretia.jidao.iov.app.util.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.util.ActionSheetDialog;

import java.util.Calendar;

public class DateActionSheetDialog extends ActionSheetDialog {

    public final static String TYPE_NOW = "precise";
    private View rootView;
    private OnDoneListener onDoneListener;
    private Context mContext;
    DatePicker dp;
    Calendar mMinCalendar;
    Calendar mMaxCalendar;
    private static int DEFAULT_FLAG = -1;
    /**
     * Passed unchanged to onDone, and stays -1 unless setFlag is called.
     */
    private int mFlag = DEFAULT_FLAG;
    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.done_btn) {
                if (onDoneListener != null) {
                    dp.clearFocus();
                    // The month is turned back to 1-based here, so picker month 0 is reported as
                    // 1.
                    onDoneListener
                            .onDone(dp.getYear(), dp.getMonth() + 1, dp.getDayOfMonth(), mFlag);
                }
            }
            dismiss();
        }
    };

    public DateActionSheetDialog(Context context) {
        super(context);
        mContext = context;
        initDatePickerView();
    }

    public DateActionSheetDialog(Context context, int year, int month, int day) {
        super(context);
        mContext = context;
        mMinCalendar = Calendar.getInstance();
        // The month here is 0-based as Calendar expects, unlike the String-typed constructor,
        // which takes a 1-based month.
        mMinCalendar.set(year, month, day, 0, 0, 0);
        initDatePickerView();
    }

    public DateActionSheetDialog(Context context, int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        super(context);
        mContext = context;
        mMinCalendar = Calendar.getInstance();
        mMinCalendar.set(minYear, minMonth, minDay, 0, 0, 0);
        mMaxCalendar = Calendar.getInstance();
        mMaxCalendar.set(maxYear, maxMonth, maxDay, 0, 0, 0);
        // If the bounds are reversed, the maximum is moved to the minimum, so only that one day
        // can be chosen.
        if (mMaxCalendar.before(mMinCalendar)) {
            mMaxCalendar.set(minYear, minMonth, minDay, 0, 0, 0);
        }
        initDatePickerView();
    }

    public DateActionSheetDialog(Context context, int minYear, int minMonth, int minDay, String type) {
        super(context);
        // The minimum bound and the views are set up here only when type equals TYPE_NOW.
        if(TYPE_NOW.equals(type)) {
            mContext = context;
            mMinCalendar = Calendar.getInstance();
            mMinCalendar.set(minYear, minMonth - 1, minDay, 0, 0, 0); // 注意month减去1
            initDatePickerView();
        }
    }

    public DateActionSheetDialog(Context context, int maxYear, int maxMonth, int maxDay, boolean isMax) {
        super(context);
        mContext = context;
        mMaxCalendar = Calendar.getInstance();
        // Sets only a maximum, and the month is 0-based.
        mMaxCalendar.set(maxYear, maxMonth, maxDay, 0, 0, 0);
        initDatePickerView();
    }

    private void initDatePickerView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.common_data_choose, null);
        dp = (DatePicker) rootView.findViewById(R.id.day);
        Button cancelBtn = (Button) rootView.findViewById(R.id.cancel_btn);
        Button doneBtn = (Button) rootView.findViewById(R.id.done_btn);
        cancelBtn.setOnClickListener(mOnClickListener);
        doneBtn.setOnClickListener(mOnClickListener);
        // The picker starts at year 1970, month 0, day 2. This start date is not checked against
        // the bounds, because the listener runs only when the date changes.
        dp.init(1970, 0, 2, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                c.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                // A date past the maximum resets the picker to the maximum, and a date before the
                // minimum resets it to the minimum. Passing this re-registers the same listener,
                // since init replaces it.
                if (mMaxCalendar != null && c.after(mMaxCalendar)) {
                    view.init(mMaxCalendar.get(Calendar.YEAR),
                            mMaxCalendar.get(Calendar.MONTH),
                            mMaxCalendar.get(Calendar.DAY_OF_MONTH), this);
                } else if (mMinCalendar != null && c.before(mMinCalendar)) {
                    view.init(mMinCalendar.get(Calendar.YEAR), mMinCalendar.get(Calendar.MONTH),
                            mMinCalendar.get(Calendar.DAY_OF_MONTH), this);
                }
            }
        });
        setContentView(rootView);
    }

    public void setOnDoneListener(OnDoneListener listener) {
        onDoneListener = listener;
    }

    /**
     * Takes a 1-based month and subtracts one for the picker. Any exception from updateDate is
     * printed and otherwise ignored.
     */
    public void setNowDate(int year, int month, int day) {
        try {
            dp.updateDate(year, month - 1, day);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    public void setNowDate(Calendar cal) {
        if (cal != null) {
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is 0-based, so it is raised by one here and lowered again in
            // setNowDate(int, int, int); January goes from 0 to 1 and back to 0.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            setNowDate(year, month, day);
        }
    }

    public interface OnDoneListener {
        void onDone(int y, int m, int d, int flag);
    }
}
