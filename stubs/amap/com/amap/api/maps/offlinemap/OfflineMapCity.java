// Stand-in for the AMap SDK offline maps (offline map data comes from the maker's servers): a city of the offline list.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
    private final String mCity;
    private int mState = OfflineMapStatus.CHECKUPDATES, mCompleteCode;

    OfflineMapCity(String city) {
        mCity = city;
    }

    public String getCity() {
        return mCity;
    }

    /** Size of the city's offline package in bytes; no package is available here. */
    public long getSize() {
        return 0;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public int getcompleteCode() {
        return mCompleteCode;
    }

    public void setCompleteCode(int completeCode) {
        mCompleteCode = completeCode;
    }
}
