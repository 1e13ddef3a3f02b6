// Stand-in for the AMap SDK search (its search calls the maker's servers): a place found for an address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.StandIn;

public class GeocodeAddress {
    private final StandIn.Place mPlace;

    GeocodeAddress(StandIn.Place place) {
        mPlace = place;
    }

    public String getFormatAddress() {
        return mPlace.address() + mPlace.name;
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(mPlace.latitude, mPlace.longitude);
    }
}
