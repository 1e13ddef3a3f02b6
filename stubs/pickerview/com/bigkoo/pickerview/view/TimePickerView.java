// Stand-in for Android-PickerView (the project's fork), which no registry serves: a working time picker on NumberPicker wheels.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};

    /** The view last passed to show(View); handed back in onTimeSelect(Date, View). */
    public View clickView;

    private final Context context;
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final boolean topDate;
    private final FrameLayout rootView;
    private final LinearLayout containerLayout;
    private final TextView titleView;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar calendar = Calendar.getInstance();
    private Dialog dialog;
    private TextView startTab;
    private TextView endTab;
    private Date startDate;
    private Date endDate;
    private boolean editingEnd;

    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, final View.OnClickListener cancelListener,
                          String titleText, boolean[] type, boolean isDialog, boolean topDate) {
        this.context = context;
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.topDate = topDate;
        // Unlike the library, where by default a tap on the backdrop around the sheet or the back
        // key dismisses the picker, rootView here takes no clicks or keys, so without a dialog
        // only the two buttons close it.
        rootView = new FrameLayout(context);
        containerLayout = new LinearLayout(context);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setBackgroundColor(Color.WHITE);
        rootView.addView(containerLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(titleText);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        containerLayout.addView(bar);

        if (topDate) {
            LinearLayout tabs = new LinearLayout(context);
            startTab = new TextView(context);
            endTab = new TextView(context);
            startTab.setOnClickListener(v -> selectTab(false));
            endTab.setOnClickListener(v -> selectTab(true));
            tabs.addView(startTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.addView(endTab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            containerLayout.addView(tabs);
        }

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        // The wheels show bare numbers, without the unit labels such as 年 and 月 that the library
        // draws beside them by default.
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(RANGES[i][0]);
            wheel.setMaxValue(RANGES[i][1]);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> onWheelChanged());
            wheel.setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            wheelRow.addView(wheel);
        }
        containerLayout.addView(wheelRow);
        showCalendar();

        if (isDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(rootView);
            dialog.setCancelable(true);
        }
    }

    public void show() {
        if (topDate) {
            startDate = getDate();
            endDate = null;
            selectTab(false);
        }
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null && context instanceof Activity) {
            ((ViewGroup) ((Activity) context).getWindow().getDecorView()).addView(rootView);
        }
    }

    public void show(View clickView) {
        this.clickView = clickView;
        show();
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setDate(Calendar date) {
        calendar.setTimeInMillis(date.getTimeInMillis());
        showCalendar();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return containerLayout;
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * The library hands the result to the listener first and dismisses after, for cancel too; here
     * dismissal comes first in both.
     */
    private void confirm() {
        dismiss();
        if (selectListener == null) {
            return;
        }
        if (topDate) {
            selectListener.onTimeSelect(startDate, endDate);
        } else {
            selectListener.onTimeSelect(getDate(), clickView);
        }
    }

    private void selectTab(boolean end) {
        editingEnd = end;
        Date shown = end ? endDate : startDate;
        if (shown != null) {
            calendar.setTime(shown);
            showCalendar();
        } else if (end) {
            endDate = getDate();
        }
        updateTabs();
    }

    private void updateTabs() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        startTab.setText("开始时间\n" + (startDate == null ? "" : format.format(startDate)));
        endTab.setText("结束时间\n" + (endDate == null ? "" : format.format(endDate)));
        startTab.setTextColor(editingEnd ? Color.GRAY : Color.BLUE);
        endTab.setTextColor(editingEnd ? Color.BLUE : Color.GRAY);
    }

    private void onWheelChanged() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                continue;
            }
            calendar.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? wheels[i].getValue() - 1 : wheels[i].getValue());
        }
        int day = Math.min(wheels[2].getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, day);
        showCalendar();
        Date date = getDate();
        if (topDate) {
            if (editingEnd) {
                endDate = date;
            } else {
                startDate = date;
            }
            updateTabs();
        }
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(date);
        }
    }

    private void showCalendar() {
        calendar.set(Calendar.MILLISECOND, 0);
        wheels[2].setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < FIELDS.length; i++) {
            int value = calendar.get(FIELDS[i]);
            wheels[i].setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }

    /** The wheels' date; fields without a wheel keep the value setDate gave them. */
    private Date getDate() {
        return calendar.getTime();
    }
}
