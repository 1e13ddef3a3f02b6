/*
 * Lets the user pick a start and end date-time for a trace query and returns them to the caller.
 * onCreate reads both times from the intent, shows them as "yyyy-MM-dd HH:mm:ss" text with a day
 * count, and builds one shared TimePickerView. Tapping either text field opens that picker preset
 * to the field's current time. The picker's select callback uses the view passed to show to decide
 * which bound to update, and it rejects picks that would not keep start before end. search
 * reparses both texts, checks presence, order and a 30-day limit, and hands the pair back through
 * setResult.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class ChooseTimeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.start_time)
    TextView startTimeTv;

    @BindView(R.id.end_time)
    TextView endTimeTv;

    @BindView(R.id.day_num)
    TextView dayNum;

    private TimePickerView pvTime;

    /**
     * Epoch milliseconds of the two bounds; they are boxed so search can mark an empty field as
     * null.
     */
    private Long mStartTime;
    private Long mEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_time);
        bindHeaderView();

        ButterKnife.bind(this);

        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date();
        date.setTime(currentTimeMillis);

        Intent intent = getIntent();
        mStartTime = IntentExtra.getTraceStartTime(intent);
        mEndTime = IntentExtra.getTraceEndTime(intent);

        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);

        String startTime = TimeUtils.getDate(mStartTime, "yyyy-MM-dd HH:mm:ss");
        startTimeTv.setText(startTime);
        String endTime = TimeUtils.getDate(mEndTime, "yyyy-MM-dd HH:mm:ss");
        endTimeTv.setText(endTime);
        // The subtraction unboxes both values, so the intent must supply both times here.
        int days = TimeUtils.getDays(mEndTime - mStartTime);
        dayNum.setText(days + "天");

        initTimePicker();
    }

    private void initTimePicker() {
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);

        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                String time = TimeUtils.getDate(date.getTime(), "yyyy-MM-dd HH:mm:ss");
                // clickView is the TextView handed to pvTime.show in showDateChoose, so its id
                // tells whether the start or the end field was tapped.
                switch (pvTime.clickView.getId()) {
                    case R.id.start_time:
                        // A new start must lie strictly before the current end. With the end at
                        // 10:00:00, picking 10:00:00 gives 0 and is rejected, which leaves the
                        // field and mStartTime unchanged.
                        long millis = mEndTime - date.getTime();
                        if (millis <= 0) {
                            ToastUtils.show(mActivity, "结束时间应大于开始时间");
                            return;
                        }

                        mStartTime = date.getTime();
                        startTimeTv.setText(time);

                        int days = TimeUtils.getDays(mEndTime - date.getTime());
                        dayNum.setText(days + "天");
                        break;
                    case R.id.end_time:
                        // Mirror check for the end field, measured against the current start.
                        long millis2 = date.getTime() - mStartTime;
                        if (millis2 <= 0) {
                            ToastUtils.show(mActivity, "结束时间应大于开始时间");
                            return;
                        }

                        mEndTime = date.getTime();
                        endTimeTv.setText(time);

                        int days2 = TimeUtils.getDays(date.getTime() - mStartTime);
                        dayNum.setText(days2 + "天");
                        break;
                }
            }

            // Range-selection callback of the listener interface; this screen picks one date at a
            // time, so it does nothing.
            @Override
            public void onTimeSelect(Date date1, Date date2) {

            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setTitleText("时间选择")
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, true, true, true})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // 下面是自定义部分内容
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_time:
            case R.id.end_time:
                showDateChoose((TextView) v);
                break;
        }
    }

    private void showDateChoose(TextView v) {
        String time = v.getText().toString();
        Date date = new Date();
        // An empty field or the text "0" opens the picker at the current moment instead of parsing
        // the text.
        if (MyTextUtils.isEmpty(time) || "0".equals(time)) {
            long currentTimeMillis = System.currentTimeMillis();
            date.setTime(currentTimeMillis);
        } else {
            long milliseconds = TimeUtils.stringToTime(time, "yyyy-MM-dd HH:mm:ss");
            date.setTime(milliseconds);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Setting the calendar before show makes the wheels start at the field's time; passing v
        // is what later tells onTimeSelect which field to update.
        pvTime.setDate(calendar);
        pvTime.show(v);
    }

    @OnClick(R.id.search)
    void search() {
        // Both times are parsed again from the displayed text rather than taken from the fields,
        // so whatever is shown is what gets returned, at whole-second precision.
        if (MyTextUtils.isNotEmpty(startTimeTv.getText().toString())) {
            mStartTime = TimeUtils.stringToTime(startTimeTv.getText().toString(), "yyyy-MM-dd HH:mm:ss");
        } else {
            mStartTime = null;
        }

        if (MyTextUtils.isNotEmpty(endTimeTv.getText().toString())) {
            mEndTime = TimeUtils.stringToTime(endTimeTv.getText().toString(), "yyyy-MM-dd HH:mm:ss");
        } else {
            mEndTime = null;
        }

        if (mStartTime == null) {
            ToastUtils.show(mActivity, "请选择开始时间");
            return;
        }

        if (mEndTime == null) {
            ToastUtils.show(mActivity, "请选择结束时间");
            return;
        }

        if (mStartTime >= mEndTime) {
            ToastUtils.show(mActivity, "结束时间应大于开始时间");
            return;
        }

        long millis = mEndTime - mStartTime;
        // The L makes the product a long, because 30 days is 2,592,000,000 ms, above the int
        // maximum of 2,147,483,647. A span of exactly 30 days passes, since only a larger span is
        // refused.
        if (millis > 30L * 24 * 3600 * 1000) {
            ToastUtils.show(mActivity, "最多选择时间范围为30天");
            return;
        }

        // The caller reads both times back from the result intent with RESULT_OK; every earlier
        // return leaves the screen open with no result set.
        Intent intent = new Intent();
        IntentExtra.setTraceStartTime(intent, mStartTime);
        IntentExtra.setTraceEndTime(intent, mEndTime);
        setResult(RESULT_OK, intent);
        finish();
    }
}
