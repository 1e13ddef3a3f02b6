/*
 * Wires ShowPicActivity's pager and indicator fields to views found in a source view, and follows
 * Butterknife's Unbinder contract so the activity can release them later.
 */
package com.alretia.jidao.iov.app.util;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Binds mViewPager and mIndicator of ShowPicActivity by view id, and clears them on unbind.
 */
public class ShowPicActivity_ViewBinding implements Unbinder {
    private ShowPicActivity target;

    public ShowPicActivity_ViewBinding(ShowPicActivity target) {
        // Without an explicit source, the activity's window decor view is searched, so both ids
        // must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public ShowPicActivity_ViewBinding(ShowPicActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_indicator, "field 'mIndicator'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShowPicActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
    }
}
