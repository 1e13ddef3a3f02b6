// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): a point of a route request.
package com.amap.api.navi.model;

public class NaviLatLng {
    private final double mLatitude, mLongitude;

    public NaviLatLng(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
