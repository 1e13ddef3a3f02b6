/*
 * Takes single high-accuracy location fixes on demand with an AMapLocationClient. Each usable fix
 * is cached in shared preferences, and its address is then looked up through a reverse-geocoding
 * search whose result is cached too. startLocation lazily builds the client and an inner listener,
 * which both saves the fix and passes it to the caller's OnDeviceLocationListener. cancelLocation
 * tears the client down and clears both fields. Set the listener before starting, since results
 * and failures are reported only through it.
 */
package com.alretia.jidao.iov.app.bmap.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.bmap.listener.OnDeviceLocationListener;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeQuery;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public class LocationClient {
    /**
     * Only the application context is kept, so neither the SDK client nor the async geocoding
     * callback holds the caller's Activity.
     */
    private final Context mContext;
    private final boolean needUpload;

    private AMapLocationClient mAMapLocationClient;

    private MyMapLocationListener myLocationListener;
    private OnDeviceLocationListener mDeviceLocationListener;
    private boolean isRealTimeLoc;

    public void setOnDeviceLocationListener(OnDeviceLocationListener listener) {
        mDeviceLocationListener = listener;
    }

    public LocationClient(final Context context, final boolean needUpload, final boolean isRealTimeLoc) {
        mContext = context.getApplicationContext();
        this.needUpload = needUpload;
        this.isRealTimeLoc = isRealTimeLoc;
    }

    public void startLocation() {
        try {
            // The client is built on the first call, or again after cancelLocation cleared it.
            // Options request one fix per start, so startLocation must be called again for each
            // new fix.
            if (mAMapLocationClient == null) {
                mAMapLocationClient = new AMapLocationClient(mContext.getApplicationContext());
                AMapLocationClientOption mOption =
                        new AMapLocationClientOption();
                mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mOption.setOnceLocation(true);
                mOption.setOnceLocationLatest(!isRealTimeLoc);
                mAMapLocationClient.setLocationOption(mOption);
            }

            if (myLocationListener == null) {
                myLocationListener = new MyMapLocationListener();
            }
            mAMapLocationClient.setLocationListener(myLocationListener);

            mAMapLocationClient.startLocation();
        } catch (Exception e) {
            // An SDK failure is reported as a null location, so the caller still hears back
            // instead of waiting for a fix that never comes.
            Log.e("BDLocation", "startLocation failed: " + e);
            if (mDeviceLocationListener != null) {
                mDeviceLocationListener.onDeviceLocationLoaded(null);
            }
        }
    }

    public void cancelLocation() {
        // This acts only once startLocation has created both objects. Clearing them lets the next
        // start build a new client; if the SDK throws first, the fields stay set.
        if (mAMapLocationClient != null && myLocationListener != null) {
            try {
                mAMapLocationClient.unRegisterLocationListener(myLocationListener);
                mAMapLocationClient.stopLocation();
                mAMapLocationClient.onDestroy();

                myLocationListener = null;
                mAMapLocationClient = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * The raw fix is cached first, then an asynchronous reverse-geocode starts for the same point.
     * lat and lng are final so the callback stores the exact queried values.
     */
    private void saveLocationData(final AMapLocation location) {
        final double lat = location.getLatitude();
        final double lng = location.getLongitude();
        final float bearing = location.getBearing();
        final String address = location.getAddress();

        SharedPreferencesUtils.saveLastLoc(mContext, lat, lng, bearing, address);
        Log.e("BDLocation", "" + lat + "," + lng);

        final GpsLatLng gpsLatLng = new GpsLatLng(lat, lng);

        // A new search object is made per fix and is destroyed in both the result and failure
        // callbacks.
        final ZoomMapSearch mZoomMapSearch = new ZoomMapSearch();

        mZoomMapSearch.setOnReverseGeocodeListener(new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress regeocodeAddress) {
                if (regeocodeAddress != null) {
                    // Address data is written only when the lookup returned a result; a null
                    // result writes nothing.
                    SharedPreferencesUtils.saveLocationData(mContext, GeoCodingAddressDO.createGeocodingAddressDO(lat, lng, regeocodeAddress));
                    Log.d("BDLocation", "从baidu获取到地址数据  位置:（" + lat + ", " + lng
                            + "）" + " 信息:" + MyJsonUtils.beanToJson(SharedPreferencesUtils.getLocationData(mContext)));
                } else {
                    Log.d("BDLocation", "从baidu获取到地址数据  位置:（" + lat + ", " + lng + "）" + " 失败！");
                }
                mZoomMapSearch.destroy();
            }

            @Override
            public void onFail() {
                mZoomMapSearch.destroy();
            }
        });

        RegeocodeQuery query = new RegeocodeQuery();
        query.setLatLng(gpsLatLng);
        mZoomMapSearch.requestRegeocode(query);
    }


    private class MyMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Only fixes with both coordinates above 1 degree are cached and geocoded. For
                // example, (31.2, 121.5) passes and a failed (0.0, 0.0) fix does not.
                if (aMapLocation.getLatitude() > 1 && aMapLocation.getLongitude() > 1) {
                    saveLocationData(aMapLocation);
                }
            }
            // 返回给定位的界面
            if (mDeviceLocationListener != null) {
                // The caller is notified even for null or filtered fixes, so it must check the
                // location itself.
                mDeviceLocationListener.onDeviceLocationLoaded(aMapLocation);
            }

        }
    }
}
