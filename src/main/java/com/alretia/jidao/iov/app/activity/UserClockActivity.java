/*
 * Drives a clock-in and clock-out screen: today's on-duty and off-duty records are read from the
 * app's UserData, shown in two ClockDetailView widgets, and written back when the user taps the
 * clock button or confirms a replacement. A radio group switches between the clock panel and a
 * statistics panel, where a calendar marks each recorded day and shows the records of the selected
 * day. Every new record takes its time from the system clock and its position from the last
 * location saved in shared preferences, which onResume renews with a one-shot location request. A
 * background thread posts to a main-thread Handler each second to update the shown time.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.location.OnceLocationHelper;
import com.alretia.jidao.iov.app.data.ClockData;
import com.alretia.jidao.iov.app.data.DayClockData;
import com.alretia.jidao.iov.app.data.UserData;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.widget.ClockDetailView;
import com.alretia.jidao.iov.app.widget.HeaderImgView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 打卡页
 */
public class UserClockActivity extends BaseActivity {
    @BindView(R.id.user_icon)
    HeaderImgView mUserIcon;
    @BindView(R.id.user_name)
    TextView mUserName;

    @BindView(R.id.right_icon)
    View mRightIcon;

    @BindView(R.id.left_icon)
    View mLeftIcon;

    @BindView(R.id.down_arrow)
    View mDownArrow;

    @BindView(R.id.date_text)
    TextView mDateText;

    @BindView(R.id.clock_click_text)
    TextView mClockClickText;

    @BindView(R.id.current_time)
    TextView mCurrentTime;

    @BindView(R.id.no_detail)
    View mNoDetailText;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.on_duty_clock_view)
    ClockDetailView mOnClockDetail;
    @BindView(R.id.off_duty_clock_view)
    ClockDetailView mOffClockDetail;

    @BindView(R.id.calender_on_duty_clock_view)
    ClockDetailView mCalenderOnClockDetail;
    @BindView(R.id.calender_off_duty_clock_view)
    ClockDetailView mCalenderOffClockDetail;

    @BindView(R.id.statistics_layout)
    View mSatisLayout;

    @BindView(R.id.clock_layout)
    View mClockLayout;

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.clock_click)
    View mClockClick;

    /**
     * Both the lookups by date and the writes of clock records go through this object.
     */
    private UserData mUserData;

    /**
     * Today's date as yyyy-M-d with no zero padding; it keys today's record and must match the
     * form the calendar selection builds.
     */
    private String mTodayDate;

    /**
     * These values go into the tag of mClockClickText and choose which record clockClick writes.
     */
    public static final int CLOCK_UP = 0;
    public static final int CLOCK_OFF = 1;

    /**
     * Today's record, or null until the first clock-in; clockClick creates it, and later handlers
     * write into it before saving.
     */
    private DayClockData mTodayClockData;

    /**
     * Ticks the shown time each second until onDestroy interrupts it.
     */
    private TimeThread mTimeThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_clock);
        // Binding must follow setContentView so the @BindView fields are set before any later step
        // uses them.
        ButterKnife.bind(this);
        bindHeaderView();
        String date = TimeUtils.getDate(System.currentTimeMillis(), "HH:mm:ss");
        // Set once here so the time shows at once instead of after the thread's first one-second
        // tick.
        mCurrentTime.setText(date);
        // Sleeps one second, then posts what=1 to mHandler, which redraws mCurrentTime on the main
        // thread; the loop ends when onDestroy interrupts it.
        mTimeThread = new TimeThread();
        mTimeThread.start();
        // intiData needs the bound views and reads the logged-in user's data from AppHelper.
        intiData();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so returning to the screen renews the saved position that
        // setClockData later reads.
        onceLocation();
    }

    private void onceLocation() {
        new OnceLocationHelper(mActivity, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null result is ignored; error code 0 means success, and only then is the
                // position saved; any other code shows a toast and leaves the stored location as
                // it was.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        double latitude = amapLocation.getLatitude();
                        double longitude = amapLocation.getLongitude();
                        float bearing = amapLocation.getBearing();
                        String address = amapLocation.getAddress();
                        SharedPreferencesUtils.saveLastLoc(mActivity, latitude, longitude, bearing, address);
                    } else {
                        ToastUtils.show(mActivity, "定位失败");
                    }
                }

            }
        });
    }

    private void intiData() {
        // Relies on a logged-in user; the header image and name come from that user's profile.
        UserInfoEntity userInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
        mUserIcon.setContent(userInfoEntity.getHeadImg(), userInfoEntity.getUserNickName(), 2);
        mUserName.setText(userInfoEntity.getUserNickName());

        mUserData = AppHelper.getInstance().getUserData();
        mTodayDate = TimeUtils.getDate(System.currentTimeMillis(), "yyyy-M-d");
        // Null when nothing is stored for today; refreshTodayClock then shows the clock-in state.
        mTodayClockData = mUserData.getUserClockData(mTodayDate);
        mDateText.setText(mTodayDate);
        refreshTodayClock(mTodayClockData);
    }

    /**
     * Rebuilds the calendar marks from every stored record. A day gets one colour when it has both
     * up and off entries, and the other colour when up is missing or off is missing.
     */
    private void refreshCalender() {
        Map<String, Calendar> map = new HashMap<>();
        for (DayClockData dayClockData : mUserData.getUserClockData()) {
            // Null entries in the stored list are skipped.
            if (dayClockData == null) {
                continue;
            }
            int curYear = TimeUtils.getYear(dayClockData.date);
            int curMon = TimeUtils.getMonth(dayClockData.date);
            int curDay = TimeUtils.getDay(dayClockData.date);
            int color = -13221121;
            if (dayClockData.up != null) {
                if (dayClockData.off != null) {
                    color = -13221121;
                } else {
                    color = -42752;
                }
            } else {
                color = -42752;
            }
            // Two Calendar objects with equal values are built, one only to produce the key string
            // and the other as the stored value; records whose keys match overwrite each other and
            // the later one is kept.
            map.put(getSchemeCalendar(curYear, curMon, curDay, color, "").toString(), getSchemeCalendar(curYear, curMon, curDay, color, ""));
        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * Builds the marker for one day; the colour and text become that day's scheme in the calendar
     * view.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    private void setListener() {
        // Switching tabs toggles which layouts and header icons show; the statistics branch also
        // rebuilds the marks and moves the calendar back to today.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.clock:
                        ViewUtils.visible(mClockLayout, mLeftIcon);
                        ViewUtils.gone(mSatisLayout, mDownArrow);
                        ViewUtils.invisible(mRightIcon);
                        setHeaderTitle("打卡");
                        mDateText.setText(mTodayDate);
                        break;
                    case R.id.statistics:
                        ViewUtils.visible(mSatisLayout, mRightIcon, mDownArrow);
                        ViewUtils.gone(mClockLayout);
                        ViewUtils.invisible(mLeftIcon);
                        setHeaderTitle("统计");
                        mDateText.setText(String.format("%d-%d", mCalendarView.getCurYear(), mCalendarView.getCurMonth()));
                        refreshCalender();
                        // Today's parts are parsed from mTodayDate so the calendar returns to
                        // today each time the statistics tab opens.
                        int year = TimeUtils.getYear(mTodayDate);
                        int month = TimeUtils.getMonth(mTodayDate);
                        int day = TimeUtils.getDay(mTodayDate);
                        mCalendarView.scrollToCalendar(year, month, day, true);
                        break;
                }
            }
        });

        // Each detail view's refresh callback asks to replace today's on-duty or off-duty record
        // respectively.
        mOnClockDetail.setRefreshClockListener(new ClockDetailView.RefreshClockListener() {
            @Override
            public void refresh() {
                refreshClockDialog(true);
            }
        });

        mOffClockDetail.setRefreshClockListener(new ClockDetailView.RefreshClockListener() {
            @Override
            public void refresh() {
                refreshClockDialog(false);
            }
        });

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();
                // Builds the key in the same unpadded form as mTodayDate; month 3 and day 5 give a
                // key ending in -3-5, so a zero-padded key on either side would find no record.
                String queryDate = year + "-" + month + "-" + day;
                DayClockData userClockData = mUserData.getUserClockData(queryDate);
                refreshChooseClock(userClockData);

                // The header date follows the selection only while the statistics tab is checked,
                // so the clock tab keeps showing today.
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.statistics) {
                    mDateText.setText(String.format("%d-%d", year, month));
                }
            }
        });
    }

    /**
     * Asks before overwriting today's on-duty record (isUpClock true) or off-duty record with a
     * new one stamped now.
     */
    private void refreshClockDialog(final boolean isUpClock) {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                "确定更新此次打卡记录吗？", "取消", "确定", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the BUTTON_NEGATIVE branch writes a record; BUTTON_POSITIVE just
                        // closes the dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                if (isUpClock) {
                                    // The new record replaces the old entry in mTodayClockData, is
                                    // saved through refreshUserClockData, and the today panel is
                                    // redrawn.
                                    ClockData clockData = new ClockData();
                                    setClockData(clockData);
                                    mTodayClockData.up = clockData;
                                    mUserData.refreshUserClockData(mTodayClockData);
                                    refreshTodayClock(mTodayClockData);
                                } else {
                                    ClockData clockData = new ClockData();
                                    setClockData(clockData);
                                    mTodayClockData.off = clockData;
                                    mUserData.refreshUserClockData(mTodayClockData);
                                    refreshTodayClock(mTodayClockData);
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Fills the calendar detail views for a selected day. No record or no up entry shows only the
     * no-detail text; up without off shows the up time and marks off as not clocked; both entries
     * show both times.
     */
    private void refreshChooseClock(DayClockData clockData) {
        if (clockData == null) {
            ViewUtils.gone(mCalenderOnClockDetail, mCalenderOffClockDetail);
            ViewUtils.visible(mNoDetailText);
        } else {
            if (clockData.up == null) {
                ViewUtils.gone(mCalenderOnClockDetail, mCalenderOffClockDetail);
                ViewUtils.visible(mNoDetailText);
            } else {
                if (clockData.off == null) {
                    ViewUtils.gone(mNoDetailText);
                    ViewUtils.visible(mCalenderOnClockDetail, mCalenderOffClockDetail);
                    mCalenderOnClockDetail.show("上班打卡时间", clockData.up, 1, R.drawable.circle_blue_10_dot, false);
                    mCalenderOffClockDetail.showOnlyTitleDes("下班未打卡", CLOCK_UP, R.drawable.circle_orange_dot);
                } else {
                    ViewUtils.gone(mNoDetailText);
                    ViewUtils.visible(mCalenderOnClockDetail, mCalenderOffClockDetail);
                    mCalenderOnClockDetail.show("上班打卡时间", clockData.up, 1, R.drawable.circle_blue_10_dot, false);
                    mCalenderOffClockDetail.show("下班打卡时间", clockData.off, 0, R.drawable.circle_blue_10_dot, false);
                }
            }
        }

    }

    /**
     * Picks one of three panel states: nothing clocked (null record or no up), only up, or both. A
     * record with off but no up counts as nothing clocked.
     */
    private void refreshTodayClock(DayClockData todayClockData) {
        if (todayClockData == null) {
            notUpData();
        } else {
            if (todayClockData.up == null) {
                notUpData();
            } else {
                if (todayClockData.off == null) {
                    onlyUpData(todayClockData.up);
                } else {
                    upOffData(todayClockData.up, todayClockData.off);
                }
            }
        }
    }

    /**
     * With both records done the clock button is hidden, so today's records change only through
     * the refresh dialog.
     */
    private void upOffData(ClockData up, ClockData off) {
        ViewUtils.visible(mOnClockDetail, mOffClockDetail);
        ViewUtils.gone(mClockClick);
        mOnClockDetail.show("上班打卡时间", up, 1, R.drawable.circle_blue_10_dot, false);
        mOffClockDetail.show("下班打卡时间", off, 0, R.drawable.circle_blue_10_dot, true);
    }

    /**
     * The CLOCK_OFF tag makes the next tap record the off-duty time.
     */
    private void onlyUpData(ClockData up) {
        mClockClickText.setTag(CLOCK_OFF);
        mClockClickText.setText("下班打卡");
        ViewUtils.visible(mOnClockDetail, mOffClockDetail, mClockClick);
        mOnClockDetail.show("上班打卡时间", up, 1, R.drawable.circle_blue_10_dot, true);
        mOffClockDetail.showOnlyTitleDes("下班打卡", CLOCK_UP, R.drawable.circle_blue_10_dot);
    }

    /**
     * The CLOCK_UP tag makes the next tap record clock-in; the off-duty view stays hidden until a
     * clock-in exists.
     */
    private void notUpData() {
        mClockClickText.setTag(CLOCK_UP);
        mClockClickText.setText("上班打卡");
        ViewUtils.visible(mOnClockDetail, mClockClick);
        ViewUtils.gone(mOffClockDetail);
        mOnClockDetail.showOnlyTitleDes("上班打卡", -1, R.drawable.circle_blue_10_dot);
    }

    @OnClick(R.id.clock_click)
    void clockClick() {
        // By the time a tap can arrive, onCreate has run refreshTodayClock, and each state that
        // shows the button sets this tag first; the cast to int depends on that.
        int clockType = (int) mClockClickText.getTag();
        switch (clockType) {
            case CLOCK_UP:
                // On the first clock-in of the day a record is created, and it gets today's date
                // key before saving.
                if (mTodayClockData == null) {
                    mTodayClockData = new DayClockData();
                }
                mTodayClockData.date = mTodayDate;
                ClockData clockData = new ClockData();
                setClockData(clockData);
                mTodayClockData.up = clockData;
                mUserData.refreshUserClockData(mTodayClockData);
                // The record is already saved before the dialog shows; the panel redraw waits for
                // the dialog's button click.
                DialogUtils.showClockDialog(mActivity, TimeUtils.getDate(clockData.time, "HH:mm:ss"),
                        "上班打卡成功", true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                refreshTodayClock(mTodayClockData);
                            }
                        });
                break;
            case CLOCK_OFF:
                ClockData offData = new ClockData();
                setClockData(offData);
                // The CLOCK_OFF tag is set only by onlyUpData, which runs only when
                // mTodayClockData has an up entry, so the record exists here.
                mTodayClockData.off = offData;
                mUserData.refreshUserClockData(mTodayClockData);

                DialogUtils.showClockDialog(mActivity, TimeUtils.getDate(offData.time, "HH:mm:ss"),
                        "下班打卡成功", true, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                refreshTodayClock(mTodayClockData);
                            }
                        });
                break;
        }
    }

    private void setClockData(ClockData clockData) {
        // The position is whatever onceLocation last stored, so it can be older than the current
        // location if this screen's request has not returned yet.
        clockData.time = System.currentTimeMillis();
        GpsLatLng gpsLatLng = SharedPreferencesUtils.getLastLatlng(mActivity);
        clockData.address = gpsLatLng.address;
        clockData.lat = gpsLatLng.latitude;
        clockData.lng = gpsLatLng.longitude;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimeThread is always created in onCreate, so it is non-null here.
        mTimeThread.interrupt();
    }

    /**
     * The loop only posts messages; every view update happens in mHandler on the main thread,
     * because views must not be touched from this thread.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    // The first tick comes after one second; an interruption ends the loop.
                    Thread.sleep(1000);
                    Message msg = new Message();
                    msg.what = 1;  //消息(一个整型值)
                    mHandler.sendMessage(msg);// 每隔1秒发送一个msg给mHandler
                } catch (InterruptedException e) {
                    return;
                }
            } while (true);
        }
    }

    /**
     * Created during activity construction on the main thread, so this no-argument Handler is tied
     * to the main looper and handleMessage may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {  //在主线程中刷新控件
                // Each tick reads the clock again instead of counting seconds, so late deliveries
                // do not add up to drift.
                String time = TimeUtils.getDate(System.currentTimeMillis(), "HH:mm:ss");
                mCurrentTime.setText(time);
            }
        }
    };
}
