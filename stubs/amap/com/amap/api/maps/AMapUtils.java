// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): distance computed for real; handing a
// navigation to the AMap app fails, because that app is not installed here.
package com.amap.api.maps;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.standin.StandIn;

public final class AMapUtils {
    private AMapUtils() {
    }

    /** Great-circle distance between the two points in metres. */
    public static float calculateLineDistance(LatLng start, LatLng end) {
        return (float) StandIn.distance(start.latitude, start.longitude, end.latitude, end.longitude);
    }

    public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
        throw new AMapException("AMap app is not installed");
    }

    /** Would open the app's download page; the stand-in fetches nothing. */
    public static void getLatestAMapApp(Context context) {
    }
}
