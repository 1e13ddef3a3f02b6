/*
 * Connects ChooseTimeActivity to its layout. The constructor finds the three TextViews by id,
 * stores them in the activity's fields, and wires the search view to call search. unbind reverses
 * all of this and may run only once per binding.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ChooseTimeActivity_ViewBinding implements Unbinder {
    private ChooseTimeActivity target;

    /**
     * Holds the search view so unbind can detach its click listener.
     */
    private View view7f0904a3;

    public ChooseTimeActivity_ViewBinding(ChooseTimeActivity target) {
        // Without an explicit source, views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ChooseTimeActivity_ViewBinding(final ChooseTimeActivity target, View source) {
        this.target = target;

        View view;
        target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeTv'", TextView.class);
        target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTv'", TextView.class);
        target.dayNum = Utils.findRequiredViewAsType(source, R.id.day_num, "field 'dayNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.search, "method 'search'");
        view7f0904a3 = view;
        // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
        // double tap does not run search twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseTimeActivity target = this.target;
        // The first call clears target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startTimeTv = null;
        target.endTimeTv = null;
        target.dayNum = null;

        view7f0904a3.setOnClickListener(null);
        view7f0904a3 = null;
    }
}
