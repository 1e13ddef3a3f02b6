/*
 * Target for loads whose result goes only to a listener. It never reports being collected, and it
 * discards the text while returning true, so DisplayAddressTask always treats it as displayed.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import android.view.View;

import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;

/**
 * A wrapper for target address/text.
 *
 */
public class NonViewAware implements TextAware {

    protected final double lat;
    protected final double lng;
    protected final CoordinateType coordinateType;

    public NonViewAware(double lat, double lng, CoordinateType coordinateType) {
        this.lat = lat;
        this.lng = lng;
        this.coordinateType = coordinateType;
    }

    @Override
    public int getId() {
        // hashCode is not overridden, so this is Object's identity hash: each instance normally
        // gets its own id, even for identical coordinates.
        return hashCode();
    }

    @Override
    public View getWrappedView() {
        // no view is wrapped
        return null;
    }

    @Override
    public boolean isCollected() {
        return false;
    }

    @Override
    public boolean setText(CharSequence text) {
        // do nothing, no view to show the text
        return true;
    }
}
