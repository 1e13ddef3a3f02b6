// Stand-in for the AMap SDK location (location is a device): a position fix with the address the stand-in's place list gives for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String mAddress = "", mCity = "", mPoiName = "";
    private int mErrorCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    void setAddressFields(String address, String city, String poiName) {
        mAddress = address;
        mCity = city;
        mPoiName = poiName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCity() {
        return mCity;
    }

    public String getPoiName() {
        return mPoiName;
    }

    /** 0: located. */
    public int getErrorCode() {
        return mErrorCode;
    }
}
