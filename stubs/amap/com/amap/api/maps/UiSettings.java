// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): the map's control and gesture settings; the
// stand-in draws no controls, and its map scrolls on drags unless gestures are switched off.
package com.amap.api.maps;

public final class UiSettings {
    private boolean mScrollGestures = true, mZoomGestures = true, mRotateGestures = true, mTiltGestures = true;
    private boolean mZoomControls = true, mScaleControls, mMyLocationButton;
    private int mLogoPosition = AMapOptions.LOGO_POSITION_BOTTOM_LEFT;
    /** Where the zoom buttons sit: 2, right bottom. */
    private int mZoomPosition = 2;

    UiSettings() {
    }

    boolean isScrollGesturesEnabled() {
        return mScrollGestures;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mScrollGestures = mZoomGestures = mRotateGestures = mTiltGestures = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        mZoomGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        mTiltGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControls = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControls = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButton = enabled;
    }

    public int getZoomPosition() {
        return mZoomPosition;
    }

    public void setLogoPosition(int position) {
        mLogoPosition = position;
    }
}
