// Stand-in for the AMap SDK search (its search calls the maker's servers): a place of the stand-in's place list as a search result.
package com.amap.api.services.core;

import com.amap.api.standin.StandIn;

public class PoiItem {
    private final StandIn.Place mPlace;

    /** Made by the stand-in's searches. */
    public PoiItem(StandIn.Place place) {
        mPlace = place;
    }

    public String getTitle() {
        return mPlace.name;
    }

    /** The street address. */
    public String getSnippet() {
        return mPlace.street + mPlace.number;
    }

    public String getCityName() {
        return mPlace.city;
    }

    public String getAdName() {
        return mPlace.district;
    }

    /** The place list has no business areas. */
    public String getBusinessArea() {
        return "";
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(mPlace.latitude, mPlace.longitude);
    }

    /** The place list has no entrances. */
    public LatLonPoint getEnter() {
        return null;
    }

    /** The place list has no exits. */
    public LatLonPoint getExit() {
        return null;
    }

    @Override
    public String toString() {
        return mPlace.name;
    }
}
