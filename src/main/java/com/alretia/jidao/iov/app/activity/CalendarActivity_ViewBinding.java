/*
 * ButterKnife binding that finds the required recycler_view under the root as a TouchRecyclerView
 * and stores it in the activity's mRecyclerView. unbind sets that field back to null and throws on
 * a second call. The one-argument constructor searches the activity's decor view, so the layout
 * must already be set.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.calendar.TouchRecyclerView;

/**
 * Assigns the month list of a CalendarActivity.
 */
public class CalendarActivity_ViewBinding implements Unbinder {
    private CalendarActivity target;

    public CalendarActivity_ViewBinding(CalendarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", TouchRecyclerView.class);
    }

    @Override
    public void unbind() {
        CalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
