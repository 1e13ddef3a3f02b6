/*
 * Binds TraceReportActivity's view fields and two click handlers to views found by ID under a root
 * view, and detaches them again in unbind. The constructor looks up each required view and stores
 * it on the activity. Two views also get debouncing click listeners that call the activity's
 * trace_total_layout() and search() methods, and those views are kept in the two view7f fields so
 * unbind can remove their listeners. unbind() may run only once after construction, because it
 * clears target first and a second call then throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TraceReportActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeat call is
   * detected.
   */
  private TraceReportActivity target;

  /**
   * Keeps the trace_total_layout view so unbind can remove the click listener set on it.
   */
  private View view7f0905bd;

  /**
   * Keeps the header_right_icon view, which has no field on the activity, so unbind can still
   * detach its search listener.
   */
  private View view7f090278;

  /**
   * Searches from the window's decor view, so every ID must exist somewhere in the activity's
   * content; it only works after setContentView.
   */
  public TraceReportActivity_ViewBinding(TraceReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TraceReportActivity_ViewBinding(final TraceReportActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the ID is absent, and the typed variant also throws when
    // the view is of another class; the description string names the field in that error, so a
    // layout that drops or retypes a view fails here.
    target.mPullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mPullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.column_layout = Utils.findRequiredView(source, R.id.column_layout, "field 'column_layout'");
    target.total_max_layout = Utils.findRequiredView(source, R.id.total_max_layout, "field 'total_max_layout'");
    target.no_record = Utils.findRequiredView(source, R.id.no_record, "field 'no_record'");
    // This view is both a field and a click source, so it is stored in target.trace_total_layout
    // and in view7f0905bd.
    view = Utils.findRequiredView(source, R.id.trace_total_layout, "field 'trace_total_layout' and method 'trace_total_layout'");
    target.trace_total_layout = view;
    view7f0905bd = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so quick repeat taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trace_total_layout();
      }
    });
    target.mTraceList = Utils.findRequiredViewAsType(source, R.id.trace_list_data, "field 'mTraceList'", RecyclerView.class);
    target.tDistance = Utils.findRequiredViewAsType(source, R.id.total_max_distance, "field 'tDistance'", TextView.class);
    target.tDuration = Utils.findRequiredViewAsType(source, R.id.total_max_duration, "field 'tDuration'", TextView.class);
    target.tFee = Utils.findRequiredViewAsType(source, R.id.total_max_fee, "field 'tFee'", TextView.class);
    target.tSpeed = Utils.findRequiredViewAsType(source, R.id.total_max_speed, "field 'tSpeed'", TextView.class);
    target.tOil = Utils.findRequiredViewAsType(source, R.id.total_max_oil, "field 'tOil'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.fee = Utils.findRequiredViewAsType(source, R.id.fee, "field 'fee'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
    target.oil = Utils.findRequiredViewAsType(source, R.id.oil, "field 'oil'", TextView.class);
    target.distance2 = Utils.findRequiredViewAsType(source, R.id.distance_2, "field 'distance2'", TextView.class);
    target.duration2 = Utils.findRequiredViewAsType(source, R.id.duration_2, "field 'duration2'", TextView.class);
    target.fee2 = Utils.findRequiredViewAsType(source, R.id.fee_2, "field 'fee2'", TextView.class);
    target.speed2 = Utils.findRequiredViewAsType(source, R.id.speed_2, "field 'speed2'", TextView.class);
    target.oil2 = Utils.findRequiredViewAsType(source, R.id.oil_2, "field 'oil2'", TextView.class);
    target.traceTotalNum = Utils.findRequiredViewAsType(source, R.id.trace_total_num, "field 'traceTotalNum'", TextView.class);
    // Bound only for its click; the view itself is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.header_right_icon, "method 'search'");
    view7f090278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    TraceReportActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind throw instead of
    // nulling fields on the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mPullToRefreshScrollView = null;
    target.mRecyclerView = null;
    target.day = null;
    target.mRadioGroup = null;
    target.column_layout = null;
    target.total_max_layout = null;
    target.no_record = null;
    target.trace_total_layout = null;
    target.mTraceList = null;
    target.tDistance = null;
    target.tDuration = null;
    target.tFee = null;
    target.tSpeed = null;
    target.tOil = null;
    target.title = null;
    target.distance = null;
    target.duration = null;
    target.fee = null;
    target.speed = null;
    target.oil = null;
    target.distance2 = null;
    target.duration2 = null;
    target.fee2 = null;
    target.speed2 = null;
    target.oil2 = null;
    target.traceTotalNum = null;

    // The listeners capture target, so they are removed from the kept views; otherwise taps after
    // unbind would still call into the activity.
    view7f0905bd.setOnClickListener(null);
    view7f0905bd = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
