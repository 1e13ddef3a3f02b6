// Stand-in for the AMap SDK search (its search calls the maker's servers): the places found for an address.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> mAddresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        mAddresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return mAddresses;
    }
}
