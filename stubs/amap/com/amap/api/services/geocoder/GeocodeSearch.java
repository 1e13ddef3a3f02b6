// Stand-in for the AMap SDK search (its search calls the maker's servers): address <-> coordinates over the stand-in's
// small place list, answered on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.StandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeocodeSearch {
    /** Coordinates in the map's own system (GCJ-02). */
    public static final String AMAP = "autonavi";
    /** Result code when the place list is empty. */
    private static final int CODE_NO_DATA = 1901;
    private OnGeocodeSearchListener mListener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    public GeocodeSearch(Context context) {
        StandIn.remember(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    /** The places of the query's city whose name or address matches the address. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final List<GeocodeAddress> addresses = new ArrayList<>();
        for (StandIn.Place place : StandIn.places()) {
            if (place.inCity(query.city) && query.locationName != null && !query.locationName.isEmpty()
                    && place.matches(query.locationName)) {
                addresses.add(new GeocodeAddress(place));
            }
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGeocodeSearched(new GeocodeResult(addresses), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        }, 0);
    }

    /** The address of the nearest place; the places within the query's radius, nearest first, are its POIs. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final double lat = query.point.getLatitude(), lng = query.point.getLongitude();
        StandIn.Place nearest = StandIn.nearest(lat, lng);
        List<StandIn.Place> near = new ArrayList<>();
        for (StandIn.Place place : StandIn.places()) {
            if (place.distanceTo(lat, lng) <= query.radius) {
                near.add(place);
            }
        }
        Collections.sort(near, (a, b) -> Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng)));
        List<PoiItem> pois = new ArrayList<>();
        for (StandIn.Place place : near) {
            pois.add(new PoiItem(place));
        }
        final RegeocodeResult result = nearest == null ? null
                : new RegeocodeResult(new RegeocodeAddress(nearest, !near.isEmpty(), pois));
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRegeocodeSearched(result,
                            result == null ? CODE_NO_DATA : AMapException.CODE_AMAP_SUCCESS);
                }
            }
        }, 0);
    }
}
