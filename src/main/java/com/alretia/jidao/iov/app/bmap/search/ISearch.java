/*
 * Declares the map search contract that the app codes against, which AMapSearch implements. Each
 * kind of search pairs a request method with a listener. Suggestion and nearby requests take their
 * listener directly. The geocode, reverse-geocode and route-plan listeners are set by separate
 * calls, which need to come before the matching request.
 */
package com.alretia.jidao.iov.app.bmap.search;

import com.alretia.jidao.iov.app.bmap.model.GeoCodeOption;
import com.alretia.jidao.iov.app.bmap.model.GeoCodeResult;
import com.alretia.jidao.iov.app.bmap.model.PoiCityOption;
import com.alretia.jidao.iov.app.bmap.model.PoiNearbyOption;
import com.alretia.jidao.iov.app.bmap.model.PoiRangeSearchOption;
import com.alretia.jidao.iov.app.bmap.model.PoiSearchResult;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeQuery;
import com.alretia.jidao.iov.app.bmap.model.RoutePlanLine;
import com.alretia.jidao.iov.app.bmap.model.RoutePlanOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionOption;
import com.alretia.jidao.iov.app.bmap.model.SuggestionSearchResult;

import java.util.List;

public interface ISearch {
    /**
     * 请求搜索建议
     */
    void requestSuggestion(SuggestionOption option, OnSuggestionSearchListener l);

    void setOnSuggestionSearchListener(OnSuggestionSearchListener l);

    /**
     * 请求逆地理编码
     */
    void requestRegeocode(RegeocodeQuery option);

    void setOnReverseGeocodeListener(OnReverseGeocodeListener l);

    /**
     * 请求地理编码
     */
    void requestGeocode(GeoCodeOption option);

    void setOnGeocodeListener(OnGeocodeListener l);

    /**
     * 路径规划
     */
    boolean requestRoutePlan(RoutePlanOption option);

    void setOnRoutePlanSearchListener(OnRoutePlanSearchListener l);

    /**
     * 周边检索
     */
    void requestNearbyPoi(PoiNearbyOption option, OnPoiSearchListener l);

    /**
     * 范围检索
     */
    boolean requestBoundByPoi(PoiRangeSearchOption option);

    /**
     * 城市内检索
     */
    boolean requestInCityPoi(PoiCityOption option);

    void setOnPoiSearchListener(OnPoiSearchListener l);

    void destroy();

    /**
     * AMapSearch passes null here when a successful response carries no POI list.
     */
    public interface OnSuggestionSearchListener {
        void onSuggestionSearch(List<SuggestionSearchResult> result);

        void onSuggestionSearchFailed();
    }

    /**
     * In AMapSearch a failed reverse geocode arrives as a null result, not as onFail.
     */
    public interface OnReverseGeocodeListener {
        void onReverseGeoCodeResult(RegeocodeAddress result);

        void onFail();
    }

    /**
     * In AMapSearch a geocode with no match arrives as a result with null fields, not as onFail.
     */
    public interface OnGeocodeListener {
        void onGeoCodeResult(GeoCodeResult result);

        void onFail();
    }

    public interface OnRoutePlanSearchListener {
        void onRoutePlanSearch(RoutePlanLine routePlanLine);
    }

    /**
     * On success AMapSearch always passes a non-null list, which may be empty.
     */
    public interface OnPoiSearchListener {
        public void onPoiSearch(List<PoiSearchResult> poiSearchResults);

        public void onPoiSearchFailed();
    }
}
