// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): target of a navigation handed to the AMap app (which is not installed here).
package com.amap.api.maps.model;

public final class NaviPara {
    private LatLng mTargetPoint;
    private int mNaviStyle;

    public void setTargetPoint(LatLng targetPoint) {
        mTargetPoint = targetPoint;
    }

    public void setNaviStyle(int naviStyle) {
        mNaviStyle = naviStyle;
    }
}
