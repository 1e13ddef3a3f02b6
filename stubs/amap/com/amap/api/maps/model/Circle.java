// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a circle (radius in metres) kept by the stand-in map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap mMap;
    private LatLng mCenter;
    private double mRadius;
    private final int mFillColor, mStrokeColor;
    private final float mStrokeWidth;
    private boolean mVisible = true;

    /** Made by AMap.addCircle. */
    public Circle(AMap map, CircleOptions options) {
        mMap = map;
        mCenter = options.center;
        mRadius = options.radius;
        // Fill colour, stroke colour and stroke width are fixed when the circle is made here; the
        // SDK's Circle also has setters for them.
        mFillColor = options.fillColor;
        mStrokeColor = options.strokeColor;
        mStrokeWidth = options.strokeWidth;
    }

    public LatLng getCenter() {
        return mCenter;
    }

    public void setCenter(LatLng center) {
        mCenter = center;
        mMap.overlayChanged();
    }

    public double getRadius() {
        return mRadius;
    }

    public void setRadius(double radius) {
        mRadius = radius;
        mMap.overlayChanged();
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        mMap.overlayChanged();
    }

    public void remove() {
        mMap.removeOverlay(this);
    }
}
