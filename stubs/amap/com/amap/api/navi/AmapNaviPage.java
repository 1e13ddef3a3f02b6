// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): the navigation screen can't start here,
// so showRouteActivity reports onInitNaviFailure to the callback on the main looper.
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.standin.StandIn;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, final INaviInfoCallback callback) {
        StandIn.remember(context);
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onInitNaviFailure();
                }
            }
        }, 0);
    }
}
