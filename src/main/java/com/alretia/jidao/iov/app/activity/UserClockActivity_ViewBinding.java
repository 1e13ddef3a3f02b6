/*
 * Connects UserClockActivity's view fields to the views of its layout and sends clicks on the
 * clock_click view to target.clockClick(). The constructor looks up each id under the source view.
 * Utils.findRequiredView and findRequiredViewAsType throw if a view is missing, and the error
 * names the field given in the description string. unbind() must run at most once after
 * construction: it nulls every bound field and detaches the click listener, and a second call
 * throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.ClockDetailView;
import com.alretia.jidao.iov.app.widget.HeaderImgView;
import com.haibin.calendarview.CalendarView;

public class UserClockActivity_ViewBinding implements Unbinder {
  private UserClockActivity target;

  private View clockClickView;

  public UserClockActivity_ViewBinding(UserClockActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserClockActivity_ViewBinding(final UserClockActivity target, View source) {
    this.target = target;

    target.mLeftIcon = Utils.findRequiredView(source, R.id.left_icon, "field 'mLeftIcon'");
    target.mRightIcon = Utils.findRequiredView(source, R.id.right_icon, "field 'mRightIcon'");
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", HeaderImgView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateText'", TextView.class);
    target.mDownArrow = Utils.findRequiredView(source, R.id.down_arrow, "field 'mDownArrow'");
    target.mClockLayout = Utils.findRequiredView(source, R.id.clock_layout, "field 'mClockLayout'");
    target.mSatisLayout = Utils.findRequiredView(source, R.id.statistics_layout, "field 'mSatisLayout'");
    // This one view fills the field mClockClick and also carries the clockClick handler, so it is
    // looked up once and used for both.
    View view = Utils.findRequiredView(source, R.id.clock_click, "field 'mClockClick' and method 'clockClick'");
    target.mClockClick = view;
    // Kept in a field of its own so unbind() can remove the listener after target has been
    // cleared.
    clockClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap should not run
    // clockClick() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_Click) {
        target.clockClick();
      }
    });
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", TextView.class);
    target.mClockClickText = Utils.findRequiredViewAsType(source, R.id.clock_click_text, "field 'mClockClickText'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mOnClockDetail = Utils.findRequiredViewAsType(source, R.id.on_duty_clock_view, "field 'mOnClockDetail'", ClockDetailView.class);
    target.mOffClockDetail = Utils.findRequiredViewAsType(source, R.id.off_duty_clock_view, "field 'mOffClockDetail'", ClockDetailView.class);
    target.mNoDetailText = Utils.findRequiredView(source, R.id.no_detail, "field 'mNoDetailText'");
    target.mCalenderOnClockDetail = Utils.findRequiredViewAsType(source, R.id.calender_on_duty_clock_view, "field 'mCalenderOnClockDetail'", ClockDetailView.class);
    target.mCalenderOffClockDetail = Utils.findRequiredViewAsType(source, R.id.calender_off_duty_clock_view, "field 'mCalenderOffClockDetail'", ClockDetailView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second unbind() hits the guard
    // below instead of clearing the fields again.
    UserClockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftIcon = null;
    target.mRightIcon = null;
    target.mRadioGroup = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mDateText = null;
    target.mDownArrow = null;
    target.mClockLayout = null;
    target.mSatisLayout = null;
    target.mClockClick = null;
    target.mCurrentTime = null;
    target.mClockClickText = null;
    target.mCalendarView = null;
    target.mOnClockDetail = null;
    target.mOffClockDetail = null;
    target.mNoDetailText = null;
    target.mCalenderOnClockDetail = null;
    target.mCalenderOffClockDetail = null;

    // Removing the listener releases the anonymous listener, which holds a reference to the
    // activity.
    clockClickView.setOnClickListener(null);
    clockClickView = null;
  }
}
