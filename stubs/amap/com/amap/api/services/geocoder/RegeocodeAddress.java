// Stand-in for the AMap SDK search (its search calls the maker's servers): the address of a point, from the nearest
// place of the stand-in's place list; its building and POIs are the places within the query's radius.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.StandIn;

import java.util.List;

public class RegeocodeAddress {
    private final StandIn.Place mNearest;
    private final boolean mNear;
    private final List<PoiItem> mPois;

    RegeocodeAddress(StandIn.Place nearest, boolean near, List<PoiItem> pois) {
        mNearest = nearest;
        mNear = near;
        mPois = pois;
    }

    public String getFormatAddress() {
        return mNearest.address() + getBuilding();
    }

    public String getProvince() {
        return mNearest.province;
    }

    public String getCity() {
        return mNearest.city;
    }

    public String getDistrict() {
        return mNearest.district;
    }

    /** The place list has no townships. */
    public String getTownship() {
        return "";
    }

    public StreetNumber getStreetNumber() {
        return new StreetNumber(mNearest.street, mNearest.number);
    }

    public String getBuilding() {
        return mNear ? mNearest.name : "";
    }

    public List<PoiItem> getPois() {
        return mPois;
    }
}
