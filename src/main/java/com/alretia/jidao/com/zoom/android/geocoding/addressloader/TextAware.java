package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import android.view.View;

/**
 * Represents a wrapper for address target.
 *
 * <p>Principal target of address displaying is {@link android.view.View view}. So this interface provides general API
 * for managing object-view bounds.</p>
 *
 *
 */
@SuppressWarnings("unused")
public interface TextAware {
    /**
     * Identifies the target. TextViewAware uses the view's hash, so two wrappers of one view share
     * an id; NonViewAware uses its own identity.
     */
    int getId();

    /**
     * Returns {@link View} wrapped by current TextAware.
     */
    View getWrappedView();

    /**
     * Returns whether current TextAware's collected by GC or not. If it's collected then
     * loading task for that TextAware will be cancelled.
     */
    boolean isCollected();

    /**
     * Sets text, calculated by the AddressLoader for this text-aware object.
     *
     * @return <b>true</b> - if text was set; <b>false</b> - if text wasn't set
     */
    boolean setText(CharSequence text);
}
