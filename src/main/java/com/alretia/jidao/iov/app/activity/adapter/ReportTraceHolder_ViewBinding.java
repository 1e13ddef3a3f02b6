/*
 * Connects the fields of ReportTraceHolder to views in an item layout and disconnects them again.
 * The constructor looks up each view by its R.id inside the source view and assigns it to the
 * matching field. unbind sets them all back to null and can run only once per binding.
 */
package com.alretia.jidao.iov.app.activity.adapter;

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

        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field in that error; the AsType variant also casts the view to the given class.
        target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
        target.dateLayout = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
        target.space_view = Utils.findRequiredView(source, R.id.space_view, "field 'space_view'");
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.trace_total_num = Utils.findRequiredViewAsType(source, R.id.trace_total_num, "field 'trace_total_num'", TextView.class);
        target.trackMileTv = Utils.findRequiredViewAsType(source, R.id.track_mile_tv, "field 'trackMileTv'", TextView.class);
        target.beginPlaceTv = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'beginPlaceTv'", TextView.class);
        target.endPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'endPlaceTv'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields, so a second unbind sees null and throws instead
        // of running twice.
        ReportTraceHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.itemView = null;
        target.dateLayout = null;
        target.space_view = null;
        target.date = null;
        target.trace_total_num = null;
        target.trackMileTv = null;
        target.beginPlaceTv = null;
        target.endPlaceTv = null;
        target.icon = null;
        target.progress = null;
    }
}
