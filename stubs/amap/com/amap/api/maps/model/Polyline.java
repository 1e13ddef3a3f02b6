// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a polyline kept by the stand-in map.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final AMap mMap;
    private List<LatLng> mPoints;
    private final int mColor;
    private final float mWidth;
    private boolean mVisible = true;

    /** Made by AMap.addPolyline. */
    public Polyline(AMap map, PolylineOptions options) {
        mMap = map;
        mPoints = new ArrayList<>(options.points);
        mColor = options.color;
        mWidth = options.width;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(mPoints);
    }

    public void setPoints(List<LatLng> points) {
        mPoints = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        mMap.overlayChanged();
    }

    public int getColor() {
        return mColor;
    }

    public float getWidth() {
        return mWidth;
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
