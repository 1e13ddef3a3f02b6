package com.alretia.jidao.iov.app.activity.listener;

import com.amap.api.navi.AMapNaviListener;

/**
 * An AMapNaviListener that does nothing, so a screen overrides only the route results it needs.
 */
public class MyAMapNaviListener implements AMapNaviListener {

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }
}
