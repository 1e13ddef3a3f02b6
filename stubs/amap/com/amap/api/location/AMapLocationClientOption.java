// Stand-in for the AMap SDK location (location is a device): how often the client reports.
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mOnceLocation, mOnceLocationLatest;
    private long mInterval = 2000;

    public enum AMapLocationMode {
        Battery_Saving, Hight_Accuracy
    }

    /**
     * Only stored; in the AMap SDK the mode picks which sources locate the device.
     */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        mLocationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        mOnceLocation = once;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLatest) {
        mOnceLocationLatest = onceLatest;
        return this;
    }

    boolean isOnce() {
        return mOnceLocation || mOnceLocationLatest;
    }

    long getInterval() {
        return mInterval;
    }
}
