// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): hears the result of a route calculation.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);
}
