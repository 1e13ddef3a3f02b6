/*
 * Connects ReportTraceHolder's annotated fields to views in a trip row layout and clears them
 * again. ButterKnife.bind finds this class from the target's class name and runs its constructor.
 * Every lookup is required, so a layout missing any of these ids fails at bind time with an error
 * that names the field. After unbind the holder's view fields are null, and unbind may run only
 * once.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ReportTraceHolder_ViewBinding implements Unbinder {
  private ReportTraceHolder target;

  public ReportTraceHolder_ViewBinding(ReportTraceHolder target, View source) {
    this.target = target;

    // findRequiredView returns a plain View. The AsType variant also casts to the given class and
    // fails if the view has a different type.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.dateLayout = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.trace_total_num = Utils.findRequiredViewAsType(source, R.id.trace_total_num, "field 'trace_total_num'", TextView.class);
    target.trackMileTv = Utils.findRequiredViewAsType(source, R.id.track_mile_tv, "field 'trackMileTv'", TextView.class);
    target.beginPlaceTv = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'beginPlaceTv'", TextView.class);
    target.endPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'endPlaceTv'", TextView.class);
    target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'mTrackTimeTv'", TextView.class);
    target.mYesFee = Utils.findRequiredViewAsType(source, R.id.yes_fee, "field 'mYesFee'", TextView.class);
    target.mAveSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed_tv, "field 'mAveSpeed'", TextView.class);
    target.mTrackOilTv = Utils.findRequiredViewAsType(source, R.id.track_oil_tv, "field 'mTrackOilTv'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    ReportTraceHolder target = this.target;
    // The target reference doubles as the bound flag, so a second unbind finds it null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references into the row's view tree.
    target.itemView = null;
    target.dateLayout = null;
    target.date = null;
    target.trace_total_num = null;
    target.trackMileTv = null;
    target.beginPlaceTv = null;
    target.endPlaceTv = null;
    target.mTrackTimeTv = null;
    target.mYesFee = null;
    target.mAveSpeed = null;
    target.mTrackOilTv = null;
    target.icon = null;
    target.progress = null;
  }
}
