// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): a calculated route (none is calculated here).
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private final List<NaviLatLng> mCoordList = new ArrayList<>();
    private int mAllLength, mAllTime;

    /** Length in metres. */
    public int getAllLength() {
        return mAllLength;
    }

    /** Travel time in seconds. */
    public int getAllTime() {
        return mAllTime;
    }

    public List<NaviLatLng> getCoordList() {
        return mCoordList;
    }
}
