/*
 * Binds and releases HomeMapFragment's function panel. The constructor finds R.id.function_layout
 * in the inflated view as a HomeMapDetailFunctionView. unbind clears that field once and throws
 * IllegalStateException on a second call.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class HomeMapFragment_ViewBinding implements Unbinder {
    private HomeMapFragment target;

    public HomeMapFragment_ViewBinding(HomeMapFragment target, View source) {
        this.target = target;

        target.mFunctionView = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'mFunctionView'", HomeMapDetailFunctionView.class);
    }

    @Override
    public void unbind() {
        HomeMapFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFunctionView = null;
    }
}
