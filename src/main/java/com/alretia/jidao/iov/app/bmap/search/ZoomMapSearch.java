/*
 * Wraps one search backend, built in the constructor, and forwards each overridden ISearch call to
 * it unchanged, so results arrive through whatever listener was registered with the matching
 * setter. The instance methods that build options fill in fixed paging values and turn null text
 * into empty strings, so callers need only pass keywords and places. The static reverse-geocode
 * helpers create a new instance for each request, register the listener and then issue the query,
 * so the answer goes to the listener that was passed in.
 */
package com.alretia.jidao.iov.app.bmap.search;

import com.alretia.jidao.iov.app.bmap.model.GeoCodeOption;
import com.alretia.jidao.iov.app.bmap.model.PoiCityOption;
import com.alretia.jidao.iov.app.bmap.model.PoiNearbyOption;
import com.alretia.jidao.iov.app.bmap.model.PoiRangeSearchOption;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeQuery;
import com.alretia.jidao.iov.app.bmap.model.RoutePlanOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionOption;
import com.alretia.jidao.iov.app.bmap.model.ZoomLatLngBounds;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * PoiCityOption
 * 在城市内根据关键字检索
 * PoiNearbyOption
 * 周边检索
 * PoiRangeSearchOption;
 * 区域检索
 */
public class ZoomMapSearch implements ISearch {

    /**
     * Backend that receives every forwarded call; it is set once in the constructor and never
     * replaced.
     */
    private ISearch mSearch;

    public ZoomMapSearch() {
        mSearch = new AMapSearch();
    }

    @Override
    public void destroy() {
        mSearch.destroy();
    }

    @Override
    public void requestSuggestion(SuggestionOption option, OnSuggestionSearchListener listener) {
        mSearch.requestSuggestion(option, listener);
    }

    @Override
    public void setOnSuggestionSearchListener(OnSuggestionSearchListener listener) {
        mSearch.setOnSuggestionSearchListener(listener);
    }
    @Override
    public void requestNearbyPoi(PoiNearbyOption option, OnPoiSearchListener listener) {
        mSearch.requestNearbyPoi(option, listener);
    }

    @Override
    public boolean requestInCityPoi(PoiCityOption option) {
        return mSearch.requestInCityPoi(option);
    }

    @Override
    public boolean requestBoundByPoi(PoiRangeSearchOption option) {
        return mSearch.requestBoundByPoi(option);
    }

    @Override
    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mSearch.setOnPoiSearchListener(listener);
    }

    @Override
    public void setOnRoutePlanSearchListener(OnRoutePlanSearchListener listener) {
        mSearch.setOnRoutePlanSearchListener(listener);
    }

    @Override
    public boolean requestRoutePlan(RoutePlanOption option) {
        return mSearch.requestRoutePlan(option);
    }

    @Override
    public void requestGeocode(GeoCodeOption option) {
        mSearch.requestGeocode(option);
    }

    @Override
    public void setOnGeocodeListener(OnGeocodeListener listener) {
        mSearch.setOnGeocodeListener(listener);
    }

    @Override
    public void requestRegeocode(RegeocodeQuery option) {
        mSearch.requestRegeocode(option);
    }

    @Override
    public void setOnReverseGeocodeListener(OnReverseGeocodeListener listener) {
        mSearch.setOnReverseGeocodeListener(listener);
    }

    /**
     * 构建周边检索请求对象
     *
     * @param key 搜索条件
     * @return 请求对象
     */
    public PoiNearbyOption getPoiNearbyOption(String key, GpsLatLng location) {
        PoiNearbyOption option = new PoiNearbyOption();
        option.setLocation(location);
        option.setKeyword(key);
        // Fixed page size of 50 results; the radius is 150 * 1000 = 150000 in whatever unit
        // PoiNearbyOption uses.
        option.setPageCapacity(50);
        option.setRadius(150 * 1000);
        return option;
    }

    /**
     * 构建城市检索对象
     */
    public PoiCityOption getPoiCityOption(String key, String city) {
        PoiCityOption option = new PoiCityOption();
        option.setCity(city);
        option.setKeyword(key);
        option.setPageCapacity(50);
        // The page index starts at 0, so one call to this builder covers only the first page of
        // 50.
        option.setPageNum(0);
        return option;
    }

    /**
     * 构建区域检索对象
     */
    public PoiRangeSearchOption getPoiBoundOption(String key, GpsLatLng northeastLatLng, GpsLatLng southwestLatLng) {
        ZoomLatLngBounds bounds = new ZoomLatLngBounds();
        // A null corner is left unset on the bounds rather than replaced with a default, so the
        // range request gets whatever ZoomLatLngBounds holds by default.
        if(northeastLatLng != null) {
            bounds.setNortheast(northeastLatLng);
        }
        if(southwestLatLng != null) {
            bounds.setSouthwest(southwestLatLng);
        }
        PoiRangeSearchOption option = new PoiRangeSearchOption();
        option.setLatLngBounds(bounds);
        option.setKeyword(key);
        option.setPageCapacity(50);
        option.setPageNum(0);
        return option;
    }

    /**
     * 构建位置检索请求
     */
    public SuggestionOption getSuggestionOption(String key, String city, GpsLatLng location) {
        SuggestionOption option = new SuggestionOption();
        // Null city and keyword become empty strings so the option never holds null text; location
        // is passed through as given and may be null.
        if(city == null) {
            city = "";
        }
        if(key == null) {
            key = "";
        }
        option.setCity(city);
        option.setKeyword(key);
        option.setLocation(location);
        return option;
    }

    /**
     * Coordinates are used exactly as given, with no datum conversion; use the boolean overload
     * when the input is raw WGS84.
     */
    public static void regeocodeAdd(double lat, double lng, OnReverseGeocodeListener onReverseGeocodeListener) {
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery();
        regeocodeQuery.setLatLng(new GpsLatLng(lat, lng));
        ZoomMapSearch zoomMapSearch = new ZoomMapSearch();
        // The listener must be registered before the request so the backend has somewhere to
        // deliver the reply.
        zoomMapSearch.setOnReverseGeocodeListener(onReverseGeocodeListener);
        zoomMapSearch.requestRegeocode(regeocodeQuery);
    }

    /**
     * 坐标返回地址
     */
    public static void regeocodeAdd(boolean isNeedCoordinate,
                                    double lat,
                                    double lng,
                                    OnReverseGeocodeListener onReverseGeocodeListener) {
        GpsLatLng gpsLatLng = new GpsLatLng(lat, lng);
        // When set, the point is converted in place from WGS84 to the AMap coordinate system
        // before the query is built.
        if(isNeedCoordinate) {
            ZoomMapUtils.changeFromWgs84ToGaoDe(gpsLatLng);
        }
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery();
        regeocodeQuery.setLatLng(gpsLatLng);
        ZoomMapSearch zoomMapSearch = new ZoomMapSearch();
        zoomMapSearch.setOnReverseGeocodeListener(onReverseGeocodeListener);
        zoomMapSearch.requestRegeocode(regeocodeQuery);
    }

}
