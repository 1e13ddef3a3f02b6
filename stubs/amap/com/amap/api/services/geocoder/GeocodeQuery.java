// Stand-in for the AMap SDK search (its search calls the maker's servers): an address to look up, optionally in a city.
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName, city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}
