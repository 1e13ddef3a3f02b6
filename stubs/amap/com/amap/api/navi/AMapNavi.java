// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): no route service is available here, so
// every route calculation fails through AMapNaviListener.onCalculateRouteFailure on the main looper and no path exists.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.standin.StandIn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    /** Error code of a failed calculation: the route service can't be reached. */
    private static final int ERROR_NO_ROUTE_SERVICE = 2;
    private static AMapNavi sInstance;
    private final List<AMapNaviListener> mListeners = new ArrayList<>();

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        StandIn.remember(context);
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The route strategy for the wishes, as bit flags of the stand-in: 1 avoid congestion, 2 avoid highways,
     * 4 avoid tolls, 8 prefer highways, 16 several routes.
     */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    /** Accepts the request; the failure arrives through the listeners. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(mListeners)) {
                    listener.onCalculateRouteFailure(ERROR_NO_ROUTE_SERVICE);
                }
            }
        }, 0);
        return true;
    }

    /** Guidance follows the calculated route; with no route calculated there is nothing to follow. */
    public boolean startNavi(int naviType) {
        return !getNaviPaths().isEmpty();
    }

    public void stopNavi() {
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return new HashMap<>();
    }

    public void destroy() {
        mListeners.clear();
        synchronized (AMapNavi.class) {
            sInstance = null;
        }
    }
}
