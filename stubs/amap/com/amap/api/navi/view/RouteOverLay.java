// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): draws a route on the stand-in map as a
// polyline with start and end markers.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap mMap;
    private final AMapNaviPath mPath;
    private RouteOverlayOptions mOptions = new RouteOverlayOptions();
    private Bitmap mStartBitmap, mEndBitmap;
    private boolean mLightsVisible = true, mTrafficLine = true;
    private Polyline mLine;
    private Marker mStart, mEnd;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        mMap = map;
        mPath = path;
    }

    /**
     * Only stored: addToMap reads neither flag, so no traffic lights or traffic colours are drawn,
     * unlike the SDK overlay.
     */
    public void setLightsVisible(boolean visible) {
        mLightsVisible = visible;
    }

    public void setTrafficLine(boolean show) {
        mTrafficLine = show;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        mStartBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        mEndBitmap = bitmap;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        mOptions = options;
    }

    public void addToMap() {
        removeFromMap();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng point : mPath.getCoordList()) {
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        if (points.isEmpty()) {
            return;
        }
        // Only the options' width is used here; the normal-route bitmap is ignored and the colour
        // is fixed, unlike the SDK, which draws that texture.
        mLine = mMap.addPolyline(new PolylineOptions().addAll(points).width(mOptions.getLineWidth()).color(0xFF3C8CFF));
        mStart = mMap.addMarker(new MarkerOptions().position(points.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(mStartBitmap)));
        mEnd = mMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(mEndBitmap)));
    }

    public void removeFromMap() {
        if (mLine != null) {
            mLine.remove();
            mStart.remove();
            mEnd.remove();
            mLine = null;
        }
    }
}
