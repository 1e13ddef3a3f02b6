/*
 * Requests one battery-saving location fix as soon as it is constructed, delivering the result to
 * the AMapLocationListener passed in. The client and its options stay reachable through public
 * fields after construction.
 */
package com.alretia.jidao.iov.app.bmap.location;

import android.app.Activity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class OnceLocationHelper {
    public AMapLocationClient mLocationClient = null;//定位发起端
    public AMapLocationClientOption mLocationOption = null;//定位参数

    public OnceLocationHelper(Activity activity, AMapLocationListener listener) {
        // The application context is used, so the client does not keep the Activity.
        mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        mLocationClient.setLocationListener(listener);
        mLocationOption = new AMapLocationClientOption();
        if (null != mLocationClient){
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setOnceLocationLatest(true);
            //设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            // 停止定位后，本地定位服务并不会被销毁
            mLocationClient.stopLocation();
            // 启动定位
            mLocationClient.startLocation();
        }
    }
}
