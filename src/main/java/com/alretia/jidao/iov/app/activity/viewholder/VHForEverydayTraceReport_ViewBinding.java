/*
 * Fills the seven view fields of VHForEverydayTraceReport from a root view and clears them on
 * unbind. Each field is found by its R.id; a missing id throws with the field name in the message,
 * and unbind throws if called twice.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.radar.RadarView;

public class VHForEverydayTraceReport_ViewBinding implements Unbinder {
    private VHForEverydayTraceReport target;

    public VHForEverydayTraceReport_ViewBinding(VHForEverydayTraceReport target, View source) {
        this.target = target;

        target.traceEverdayReportItem = Utils.findRequiredView(source, R.id.trace_everday_report_item, "field 'traceEverdayReportItem'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
        target.traceCount = Utils.findRequiredViewAsType(source, R.id.trace_count, "field 'traceCount'", TextView.class);
        // The radarView id must resolve to a RadarView, since the AsType lookup casts to that
        // class.
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
    }

    @Override
    public void unbind() {
        VHForEverydayTraceReport target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first is what makes a second unbind fail fast; the field resets drop the
        // references to the views.
        this.target = null;

        target.traceEverdayReportItem = null;
        target.time = null;
        target.title = null;
        target.distance = null;
        target.traceCount = null;
        target.mRadarView = null;
        target.value = null;
    }
}
