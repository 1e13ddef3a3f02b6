// Stand-in for the AMap SDK trace correction (it calls the maker's servers): one point of a trace to correct.
package com.amap.api.trace;

public class TraceLocation {
    private double mLatitude, mLongitude;
    private float mSpeed, mBearing;
    private long mTime;

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
    }

    public void setBearing(float bearing) {
        mBearing = bearing;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
