/*
 * Binds the views of DayTraceReportActivity's layout into its fields through ButterKnife's Utils
 * lookups, and clears them again in unbind. The one-argument constructor searches the window's
 * decor view. The two-argument constructor accepts any root view, so the same lookups also work
 * for a caller that supplies its own container. Every lookup is required, so a missing id or a
 * view of the wrong class fails during construction instead of leaving a null field. Each instance
 * can be unbound only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.radar.RadarView;

public class DayTraceReportActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; unbind nulls this field, and that null is how a second unbind is
   * detected.
   */
  private DayTraceReportActivity target;

  public DayTraceReportActivity_ViewBinding(DayTraceReportActivity target) {
    // Searching the decor view finds ids anywhere in the activity's window, so the content view
    // must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DayTraceReportActivity_ViewBinding(DayTraceReportActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming its field, which the Utils helper puts in its error
    // message when the id is absent or the view has a different class.
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.trace_data, "field 'mListView'", ListView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.mYesFee = Utils.findRequiredViewAsType(source, R.id.yes_fee, "field 'mYesFee'", TextView.class);
    target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'mTrackTimeTv'", TextView.class);
    target.mAveSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed_tv, "field 'mAveSpeed'", TextView.class);
    target.mTrackOilTv = Utils.findRequiredViewAsType(source, R.id.track_oil_tv, "field 'mTrackOilTv'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    // The six ProgressBar fields from here on pair with the six TextView fields further down that
    // share their name plus the suffix _t.
    target.phjs = Utils.findRequiredViewAsType(source, R.id.phjs, "field 'phjs'", ProgressBar.class);
    target.zylzy = Utils.findRequiredViewAsType(source, R.id.zylzy, "field 'zylzy'", ProgressBar.class);
    target.pljs = Utils.findRequiredViewAsType(source, R.id.pljs, "field 'pljs'", ProgressBar.class);
    target.xssd = Utils.findRequiredViewAsType(source, R.id.xssd, "field 'xssd'", ProgressBar.class);
    target.jssj = Utils.findRequiredViewAsType(source, R.id.jssj, "field 'jssj'", ProgressBar.class);
    target.dlfxzs = Utils.findRequiredViewAsType(source, R.id.dlfxzs, "field 'dlfxzs'", ProgressBar.class);
    target.phjs_t = Utils.findRequiredViewAsType(source, R.id.phjs_t, "field 'phjs_t'", TextView.class);
    target.zylzy_t = Utils.findRequiredViewAsType(source, R.id.zylzy_t, "field 'zylzy_t'", TextView.class);
    target.pljs_t = Utils.findRequiredViewAsType(source, R.id.pljs_t, "field 'pljs_t'", TextView.class);
    target.xssd_t = Utils.findRequiredViewAsType(source, R.id.xssd_t, "field 'xssd_t'", TextView.class);
    target.jssj_t = Utils.findRequiredViewAsType(source, R.id.jssj_t, "field 'jssj_t'", TextView.class);
    target.dlfxzs_t = Utils.findRequiredViewAsType(source, R.id.dlfxzs_t, "field 'dlfxzs_t'", TextView.class);
    // top_view is stored as a plain View, so no class check is made for it, unlike every other
    // field here.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
  }

  @Override
  public void unbind() {
    DayTraceReportActivity target = this.target;
    // The field is copied into a local and nulled before any clearing, so a repeated unbind throws
    // instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that still touches these fields sees null.
    target.mRadarView = null;
    target.mListView = null;
    target.time = null;
    target.distance = null;
    target.mYesFee = null;
    target.mTrackTimeTv = null;
    target.mAveSpeed = null;
    target.mTrackOilTv = null;
    target.value = null;
    target.phjs = null;
    target.zylzy = null;
    target.pljs = null;
    target.xssd = null;
    target.jssj = null;
    target.dlfxzs = null;
    target.phjs_t = null;
    target.zylzy_t = null;
    target.pljs_t = null;
    target.xssd_t = null;
    target.jssj_t = null;
    target.dlfxzs_t = null;
    target.top_view = null;
  }
}
