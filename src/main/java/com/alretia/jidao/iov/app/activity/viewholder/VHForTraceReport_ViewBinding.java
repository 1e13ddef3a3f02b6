/*
 * ButterKnife view binding for VHForTraceReport. The constructor finds each required view by id in
 * the row and assigns it to the holder's package-private field, and unbind sets those fields back
 * to null. A required lookup fails at once if the id is missing or the view has the wrong type, so
 * a field is never silently left null.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.radar.RadarView;

public class VHForTraceReport_ViewBinding implements Unbinder {
    private VHForTraceReport target;

    public VHForTraceReport_ViewBinding(VHForTraceReport target, View source) {
        this.target = target;

        // A plain View lookup with no cast, because the holder only attaches a click listener to
        // this container.
        target.traceReportItem = Utils.findRequiredView(source, R.id.trace_report_item, "field 'traceReportItem'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @Override
    public void unbind() {
        VHForTraceReport target = this.target;
        // Unbinding works only once: the first call nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.traceReportItem = null;
        target.time = null;
        target.title = null;
        target.distance = null;
        target.address = null;
        target.mRadarView = null;
        target.value = null;
    }
}
