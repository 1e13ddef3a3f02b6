/*
 * Implements the AMap navigation page callback. The only active behaviour is a toast when
 * navigation fails to initialise. The toast uses the application context from AppHelper, because
 * this class holds no activity. All other navigation, route, speech and mode events are accepted
 * and ignored. The three custom-view getters return null, so this callback supplies no custom
 * views to the page.
 */
package com.alretia.jidao.iov.app.bmap;

import android.view.View;

import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.ToastUtils;

/**
 * Description：导航view的回调接口
 */
public class AmapINaviInfoCallback implements INaviInfoCallback {
    @Override
    public void onInitNaviFailure() {
        // The message shown says navigation initialisation failed.
        ToastUtils.show(AppHelper.getInstance().getContext(),"导航初始化失败");
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {

    }

    @Override
    public void onStrategyChanged(int i) {

    }

    /**
     * Returning null here, and in the two getters below, means this callback adds nothing to the
     * navigation page's bottom, whole or middle view.
     */
    @Override
    public View getCustomNaviBottomView() {

        return null;
    }

    @Override
    public View getCustomNaviView() {

        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }
}
