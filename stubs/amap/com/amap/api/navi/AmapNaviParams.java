// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): start, way points and end of a navigation.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

import java.util.List;

public class AmapNaviParams {
    private final Poi mStart, mEnd;
    private final List<Poi> mWays;
    private final AmapNaviType mType;

    public AmapNaviParams(Poi start, List<Poi> ways, Poi end, AmapNaviType type) {
        mStart = start;
        mWays = ways;
        mEnd = end;
        mType = type;
    }
}
