/*
 * Connects each view field of a TraceListAdapter.Holder to the matching view in a list row, and
 * later releases those fields. The constructor looks up every id under the given row view and
 * stores the result in the holder; Utils raises an error naming the field when a required view is
 * missing. unbind nulls the same fields and may run only once per binding.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class TraceListAdapter$Holder_ViewBinding implements Unbinder {

    /**
     * Holder being filled; unbind sets this to null, which is how a second unbind is detected.
     */
    private TraceListAdapter.Holder target;

    /**
     * The quoted field names only feed the error message when a lookup fails; every id must exist
     * in the row layout passed as source.
     */
    public TraceListAdapter$Holder_ViewBinding(TraceListAdapter.Holder target, View source) {
        this.target = target;

        // dateLayout and progress are only shown or hidden, so they are kept as plain View with no
        // type check.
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
        TraceListAdapter.Holder target = this.target;

        // Calling unbind twice on one binding throws here instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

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
