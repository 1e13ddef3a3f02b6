// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): a named point (navigation start or end).
package com.amap.api.maps.model;

public final class Poi {
    private final String mName;
    private final LatLng mCoordinate;
    private final String mPoiId;

    public Poi(String name, LatLng coordinate, String poiId) {
        mName = name;
        mCoordinate = coordinate;
        mPoiId = poiId;
    }
}
