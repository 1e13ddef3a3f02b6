// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): how the stand-in map shows the device location.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    /** Shows the location and follows it without moving the map centre. */
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 5;
    private BitmapDescriptor mIcon;
    private int mStrokeColor, mFillColor, mType = LOCATION_TYPE_FOLLOW_NO_CENTER;
    private float mStrokeWidth;
    private boolean mShowMyLocation = true;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        mStrokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        mStrokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        mFillColor = color;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        mShowMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        mType = type;
        return this;
    }

    public BitmapDescriptor getMyLocationIcon() {
        return mIcon;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public int getRadiusFillColor() {
        return mFillColor;
    }

    public boolean isMyLocationShowing() {
        return mShowMyLocation;
    }

    public int getMyLocationType() {
        return mType;
    }
}
