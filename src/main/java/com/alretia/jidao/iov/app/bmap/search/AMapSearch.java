/*
 * Implements ISearch on the AMap search services. Each request builds an AMap query from the app's
 * option object and starts it asynchronously, and a listener adapter turns the AMap callback into
 * the app's models such as GpsLatLng, SuggestionSearchResult, PoiSearchResult, GeoCodeResult and
 * RegeocodeAddress. POI requests create a fresh PoiSearch in mPoiSearch and attach their listener
 * right away. Geocode and reverse geocode share the one GeocodeSearch made in the constructor, so
 * the matching listener must be set before the request.
 */
package com.alretia.jidao.iov.app.bmap.search;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.RouteSearch;
import com.alretia.jidao.iov.app.bmap.model.GeoCodeOption;
import com.alretia.jidao.iov.app.bmap.model.GeoCodeResult;
import com.alretia.jidao.iov.app.bmap.model.PoiCityOption;
import com.alretia.jidao.iov.app.bmap.model.PoiNearbyOption;
import com.alretia.jidao.iov.app.bmap.model.PoiRangeSearchOption;
import com.alretia.jidao.iov.app.bmap.model.PoiSearchResult;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeQuery;
import com.alretia.jidao.iov.app.bmap.model.RoutePlanOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapSearch implements ISearch {

    /**
     * Replaced on every suggestion or nearby request, because a PoiSearch is built around one
     * query; the listener setters act on whichever instance is current.
     */
    private PoiSearch mPoiSearch;
    /**
     * Made once and used for both forward and reverse geocoding. Each listener setter gives it an
     * adapter with one working callback and one empty callback.
     */
    private GeocodeSearch mGeocodeSearch;
    private RouteSearch mRouteSearch;

    public AMapSearch() {
        mGeocodeSearch = new GeocodeSearch(AppHelper.getInstance().getContext());
    }

    @Override
    public void requestSuggestion(SuggestionOption option, OnSuggestionSearchListener l) {
        // The empty string is passed as the POI category. The query asks for a single page of 10
        // items, so at most 10 suggestions come back.
        PoiSearch.Query query = new PoiSearch.Query(option.getKeyword(), "", option.getCity());
        query.setPageSize(10);
        query.setPageNum(0);
        mPoiSearch = new PoiSearch(AppHelper.getInstance().getContext(), query);
        // Must run after mPoiSearch is replaced and before searchPOIAsyn; otherwise the new
        // instance has no callback when results arrive.
        setOnSuggestionSearchListener(l);
        mPoiSearch.searchPOIAsyn();
    }

    /**
     * Dereferences mPoiSearch, so it only works once a request has created one; requestSuggestion
     * calls it itself.
     */
    @Override
    public void setOnSuggestionSearchListener(final OnSuggestionSearchListener l) {
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                List<PoiItem> poiItems = null;
                List<SuggestionSearchResult> results = null;
                // Any code other than CODE_AMAP_SUCCESS reports onSuggestionSearchFailed with no
                // list.
                if (i == com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS) {
                    poiItems = poiResult.getPois();
                    // results stays null when the response has no POI list, so the listener then
                    // gets null rather than an empty list.
                    if (poiItems != null) {
                        results = new ArrayList<>();
                        for (PoiItem poiItem : poiItems) {
                            SuggestionSearchResult result = new SuggestionSearchResult();
                            result.setCity(poiItem.getCityName());
                            // District and key string both get the item's toString text.
                            result.setDistrict(poiItem.toString());
                            result.setKeyString(poiItem.toString());
                            // City, area name and snippet are joined with no separator.
                            result.setAddress(poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet());
                            result.setBuilding(poiItem.getBusinessArea());
                            // The location falls back from entrance to exit to the POI's own
                            // point; for example, an item with no entrance but with an exit gets
                            // the exit coordinate.
                            if (poiItem.getEnter() != null) {
                                result.setLocation(new GpsLatLng(poiItem.getEnter().getLatitude(), poiItem.getEnter().getLongitude()));
                                results.add(result);
                                continue;
                            }
                            if (poiItem.getExit() != null) {
                                result.setLocation(new GpsLatLng(poiItem.getExit().getLatitude(), poiItem.getExit().getLongitude()));
                                results.add(result);
                                continue;
                            }
                            // An item with none of the three points is left out of results.
                            if (poiItem.getLatLonPoint() != null) {
                                result.setLocation(new GpsLatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                                results.add(result);
                            }
                        }
                    }
                    if (l != null) {
                        l.onSuggestionSearch(results);
                    }
                } else {
                    if (l != null) {
                        l.onSuggestionSearchFailed();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    @Override
    public void requestNearbyPoi(PoiNearbyOption option, OnPoiSearchListener l) {
        // No city is given; the circular bound set below limits the area instead.
        PoiSearch.Query query = new PoiSearch.Query(option.getKeyword(), "", "");
        query.setPageSize(10);
        query.setPageNum(0);
        // Without a location nothing is searched and the listener is never called back.
        if (option.getLocation() != null) {
            mPoiSearch = new PoiSearch(AppHelper.getInstance().getContext(), query);
            setOnPoiSearchListener(l);
            // The search area is a circle around the option's location with the option's radius.
            mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(option.getLocation().latitude, option.getLocation().longitude), option.getRadius(), true));
            mPoiSearch.searchPOIAsyn();
        }
    }

    /**
     * Like the suggestion setter, this needs mPoiSearch to exist already.
     */
    @Override
    public void setOnPoiSearchListener(final OnPoiSearchListener l) {
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                List<PoiItem> poiItems = null;
                // Unlike suggestions, the list starts empty, so a success with no POIs reports an
                // empty list, not null.
                List<PoiSearchResult> results = new ArrayList<>();
                if (i == com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS) {
                    poiItems = poiResult.getPois();
                    if (poiItems != null) {

                        for (PoiItem poiItem : poiItems) {
                            PoiSearchResult result = new PoiSearchResult();
                            result.setAddress(poiItem.getSnippet());
                            result.setCity(poiItem.getCityName());
                            // Only the POI's own point is used, with no entrance or exit fallback.
                            result.setLocation(new GpsLatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
                            result.setName(poiItem.getTitle());
                            results.add(result);
                        }

                    }
                    if (l != null) {
                        l.onPoiSearch(results);
                    }
                } else {
                    if (l != null) {
                        l.onPoiSearchFailed();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
    }

    /**
     * The result reaches the app only through the adapter from setOnGeocodeListener, which must be
     * the one on mGeocodeSearch when the answer comes back.
     */
    @Override
    public void requestGeocode(GeoCodeOption option) {
        GeocodeQuery query = new GeocodeQuery(option.getAddress(), option.getCity());
        mGeocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * The result code is ignored. A non-null listener always gets a GeoCodeResult, and onFail is
     * not called from here.
     */
    @Override
    public void setOnGeocodeListener(final OnGeocodeListener l) {
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                GeoCodeResult result = new GeoCodeResult();
                // Only the first candidate is used; a null response or an empty list leaves
                // address and latLng null.
                if (geocodeResult != null && !geocodeResult.getGeocodeAddressList().isEmpty()) {
                    GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                    result.setAddress(address.getFormatAddress());
                    result.setLatLng(new GpsLatLng(address.getLatLonPoint().getLatitude(), address.getLatLonPoint().getLongitude()));
                }
                if (l != null) {
                    l.onGeoCodeResult(result);
                }
            }

            // Empty, so while this adapter is installed, reverse-geocode results are dropped.
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }
        });
    }

    /**
     * option.getLatLng() must be non-null. The query searches within radius 200 of the point,
     * taken as AMap coordinates.
     */
    @Override
    public void requestRegeocode(RegeocodeQuery option) {
        LatLonPoint latLonPoint = new LatLonPoint(option.getLatLng().latitude, option.getLatLng().longitude);
        com.amap.api.services.geocoder.RegeocodeQuery query = new com.amap.api.services.geocoder.RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(query);
    }

    /**
     * Its geocode callback is empty, so calling this after setOnGeocodeListener stops
     * forward-geocode results from reaching that listener.
     */
    @Override
    public void setOnReverseGeocodeListener(final OnReverseGeocodeListener l) {
        mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                RegeocodeAddress result = null;
                // Only result code 1000 builds an address; for any other code the listener gets
                // null, and onFail is not called.
                if (resultCode == 1000) {
                    result = new RegeocodeAddress();
                    com.amap.api.services.geocoder.RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                    result.setAddress(regeocodeAddress.getFormatAddress());
                    result.setProvince(regeocodeAddress.getProvince());
                    result.setCity(regeocodeAddress.getCity());
                    result.setDistrict(regeocodeAddress.getDistrict());
                    // Street and street number both come from the nested StreetNumber object.
                    result.setStreet(regeocodeAddress.getStreetNumber().getStreet());
                    result.setStreetNumber(regeocodeAddress.getStreetNumber().getNumber());
                    result.setBuilding(regeocodeAddress.getBuilding());
                    result.setTownship(regeocodeAddress.getTownship());
                    // Only the first nearby POI is kept, as its toString text.
                    if (regeocodeAddress.getPois() != null && !regeocodeAddress.getPois().isEmpty()) {
                        result.setPoi(regeocodeAddress.getPois().get(0).toString());
                    }
                }
                if (l != null) {
                    l.onReverseGeoCodeResult(result);
                }
            }
        });
    }

    @Override
    public boolean requestBoundByPoi(PoiRangeSearchOption option) {
        return false;
    }

    @Override
    public boolean requestInCityPoi(PoiCityOption option) {
        return false;
    }

    @Override
    public boolean requestRoutePlan(RoutePlanOption option) {
        return false;
    }

    @Override
    public void setOnRoutePlanSearchListener(final OnRoutePlanSearchListener l) {
    }

    @Override
    public void destroy() {

    }
}
