/*
 * Starts driving navigation to a GpsLatLng through AMap in two ways. The public three-argument
 * overload opens the in-app AMap route page with a named destination and AmapINaviInfoCallback.
 * The two-argument overload passes the target point and style 4 to AMapUtils.openAMapNavi, and on
 * AMapException calls getLatestAMapApp. Only that second path checks loc for null.
 */
package com.alretia.jidao.iov.app.bmap;

import android.app.Activity;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

/**
 * Description：导航工作类
 */
public class ZoomMapNavigation {

    public static void openAMapNavi(final Activity activity, String endString, GpsLatLng loc) {

        // Start and waypoint parameters are null, and the destination Poi gets an empty id.
        AmapNaviPage.getInstance().showRouteActivity(activity,
                new AmapNaviParams(null, null,new Poi(endString,new LatLng(loc.latitude,loc.longitude),""), AmapNaviType.DRIVER),
                new AmapINaviInfoCallback());
    }
    public static void openAMapNavi(final Activity activity, GpsLatLng loc) {
        openAMapNavi(activity,loc, 4 );
    }

    private static void openAMapNavi(final Activity activity, GpsLatLng loc, int style ) {

        // A null location shows an error toast and stops before any navigation is attempted.
        if (loc == null ) {
            ToastUtils.showFailure(activity, "位置点错误");
            return;
        }

        NaviPara naviPara = new NaviPara();
        naviPara.setTargetPoint(new LatLng(loc.latitude,loc.longitude));
        naviPara.setNaviStyle(style );
        try {
            AMapUtils.openAMapNavi(naviPara, activity);
        } catch (AMapException e) {
            AMapUtils.getLatestAMapApp(activity);
        }
    }
}
