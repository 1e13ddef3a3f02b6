/*
 * Binds the five annotated view fields of TraceListActivity by looking up each one by id in a root
 * view, and clears them again in unbind.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TraceListActivity_ViewBinding implements Unbinder {
    private TraceListActivity target;

    public TraceListActivity_ViewBinding(TraceListActivity target) {
        // This form uses the activity window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public TraceListActivity_ViewBinding(TraceListActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted field name goes
        // into the error raised when it does not.
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TraceListActivity target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLayout = null;
        target.mDataLayout = null;
        target.mListView = null;
        target.startTimeTv = null;
        target.endTimeTv = null;
    }
}
