/*
 * Binds SdcardActivity's views: the constructor looks up the use button and the clear view in the
 * given root, failing if either is missing, and routes clear clicks to clear; unbind undoes this.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class SdcardActivity_ViewBinding implements Unbinder {
    private SdcardActivity target;

    private View clearView;

    public SdcardActivity_ViewBinding(SdcardActivity target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public SdcardActivity_ViewBinding(final SdcardActivity target, View source) {
        this.target = target;
        target.use = Utils.findRequiredViewAsType(source, R.id.use, "field 'use'", FullListHorizontalButton.class);
        clearView = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
        // A debouncing listener, so taps in quick succession don't each call clear.
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
    }

    @Override
    public void unbind() {
        SdcardActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.use = null;

        clearView.setOnClickListener(null);
        clearView = null;
    }
}
