// Stand-in for the AMap SDK search (its search calls the maker's servers): keyword and nearby search over the stand-in's
// small place list, answered on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.StandIn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        private final String mKeyword, mType, mCity;
        private int mPageSize = 20, mPageNum;

        public Query(String keyword, String type, String city) {
            mKeyword = keyword;
            mType = type;
            mCity = city;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        /** Page 0 and page 1 both are the first page. */
        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;
        private final boolean mDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            mCenter = center;
            mRadius = radiusInMeters;
            mDistanceSort = isDistanceSort;
        }
    }

    public PoiSearch(Context context, Query query) {
        StandIn.remember(context);
        mQuery = query;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    /** Places whose name or address holds the keyword, in the query's city or within the bound. */
    public void searchPOIAsyn() {
        List<StandIn.Place> found = new ArrayList<>();
        for (StandIn.Place place : StandIn.places()) {
            // A bound replaces the city filter, and the query's type is never read, unlike the
            // SDK, which limits results to that POI category.
            boolean inArea = mBound != null
                    ? place.distanceTo(mBound.mCenter.getLatitude(), mBound.mCenter.getLongitude()) <= mBound.mRadius
                    : place.inCity(mQuery.mCity);
            if (inArea && place.matches(mQuery.mKeyword)) {
                found.add(place);
            }
        }
        if (mBound != null && mBound.mDistanceSort) {
            final double lat = mBound.mCenter.getLatitude(), lng = mBound.mCenter.getLongitude();
            Collections.sort(found, (a, b) -> Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng)));
        }
        final ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(mQuery.mPageNum - 1, 0) * mQuery.mPageSize;
        for (int i = from; i < found.size() && page.size() < mQuery.mPageSize; i++) {
            page.add(new PoiItem(found.get(i)));
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onPoiSearched(new PoiResult(page), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        }, 0);
    }
}
