/*
 * Serves as an AMap location source, feeding the map the device position with a heading taken from
 * ZoomSensorManager's orientation angle. After setUpMap registers this object, the map calls
 * activate and deactivate, which create and destroy a high-accuracy location client. Each valid
 * fix updates the shared current-location fields, is cached in shared preferences, may recenter
 * the map once, and is pushed to the map through setLocationData. Orientation and zoom changes
 * push the same position again with a new heading or accuracy. startLocate and stopLocate pause
 * and resume both the client and the sensor.
 */
package com.alretia.jidao.iov.app.bmap.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.alretia.jidao.iov.app.bmap.ZoomBaseMap;
import com.alretia.jidao.iov.app.bmap.ZoomSensorManager;
import com.alretia.jidao.iov.app.bmap.listener.OnDeviceLocationLoadedListener;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public class ZoomMapLocation implements LocationSource {

    private AMap mAMap;

    private ZoomBaseMap mBaseMap;
    private AMapLocationClient mAMapLocationClient;
    private AMapLocationClientOption mAMapLocationClientOption = null;
    private Context mContext;
    private OnLocationChangedListener mOnLocationChangedListener;
    private MyLocationListener mMyLocationListener = new MyLocationListener();
    // 最新的传感器方向角度
    private float mXDirection;
    private boolean mIsShowAccuracy = true;
    private float mLocationAccuracy;
    /**
     * These stay 0 until the first valid fix, and setLocationData relies on that to push nothing
     * before a position is known.
     */
    private double mCurLat, mCurLng;
    /**
     * A single instance is mutated by every fix. getCurrDeviceLocation and the callback hand out
     * this same object, so holders see later updates.
     */
    private GpsLatLng mCurrLocation = new GpsLatLng();

    private ZoomSensorManager mSensorManager;

    /**
     * This is overwritten by animToLocation; while true, the map is centred on the next valid fix,
     * after which it becomes false.
     */
    private boolean mShouldDisplayInMapCenterFirst = true;

    public ZoomMapLocation(Context context, AMap aMap, ZoomBaseMap baseMap, boolean animToLocation) {
        this.mContext = context;
        this.mAMap = aMap;
        this.mBaseMap = baseMap;

        this.mSensorManager = new ZoomSensorManager(context);
        this.mSensorManager.setOnOrientationListener(new ZoomSensorManager.OnOrientationListener() {

            @Override
            public void onOrientationChanged(float x) {
                // Each heading change re-pushes the last position with the new bearing, so the
                // heading shown turns without waiting for a new fix.
                mXDirection = x;
                setLocationData();
            }
        });
        this.mShouldDisplayInMapCenterFirst = animToLocation;
        // Without a map nothing is registered, so no location client exists unless activate is
        // called directly; startLocate then only runs the sensor.
        if (aMap != null) {
            setUpMap();
        }
    }

    private void setUpMap() {
        mAMap.setLocationSource(this);
        // 属性开启定位按钮
        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 开启定位
        mAMap.setMyLocationEnabled(true);
        // 设置定位模式
        mAMap.setMyLocationType(1);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mOnLocationChangedListener = onLocationChangedListener;
        // The client is created once per activation; a repeated activate only replaces the map's
        // listener. deactivate destroys and clears it, so the next activate builds a new one.
        if (mAMapLocationClient == null) {
            mAMapLocationClient = new AMapLocationClient(mContext.getApplicationContext());
            mAMapLocationClientOption = new AMapLocationClientOption();
            // 设置定位监听
            mAMapLocationClient.setLocationListener(mMyLocationListener);
            mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            mAMapLocationClient.setLocationOption(mAMapLocationClientOption);
            // 启动定位
            mAMapLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mOnLocationChangedListener = null;
        if (mAMapLocationClient != null) {
            mAMapLocationClient.stopLocation();
            mAMapLocationClient.onDestroy();
        }
        mAMapLocationClient = null;
    }

    public void startLocate() {
        // The client exists only between activate and deactivate; the sensor is started
        // regardless.
        if (this.mAMapLocationClient != null) {
            this.mAMapLocationClient.startLocation();
        }

        if (mSensorManager != null) {
            mSensorManager.start();
        }
    }

    public void stopLocate() {
        if (this.mAMapLocationClient != null) {
            this.mAMapLocationClient.stopLocation();
        }

        if (mSensorManager != null) {
            mSensorManager.stop();
        }
    }

    public GpsLatLng getCurrDeviceLocation() {
        return mCurrLocation;
    }

    public float getXDirection() {
        return mXDirection;
    }

    private OnDeviceLocationLoadedListener mDeviceLocationCallback = null;

    public void addDeviceLocationCallback(final OnDeviceLocationLoadedListener listener) {
        this.mDeviceLocationCallback = listener;
    }

    private class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Fixes are ignored until the map has activated this source, and so are coordinates
            // below 1 degree, such as a failed 0,0 fix.
            if (mOnLocationChangedListener != null && aMapLocation != null
                    && !(aMapLocation.getLatitude() < 1) && !(aMapLocation.getLongitude() < 1)
                    && mAMap != null && mBaseMap != null) {
                float bearing = aMapLocation.getBearing();

                mCurLat = aMapLocation.getLatitude();
                mCurLng = aMapLocation.getLongitude();
                mLocationAccuracy = aMapLocation.getAccuracy();

                mCurrLocation.latitude = mCurLat;
                mCurrLocation.longitude = mCurLng;
                mCurrLocation.address = aMapLocation.getAddress();

                SharedPreferencesUtils.saveLastLoc(mContext, mCurLat, mCurLng, bearing, aMapLocation.getAddress());

                if (mDeviceLocationCallback != null) {
                    mDeviceLocationCallback.onDeviceLocationLoaded(mCurrLocation);
                }

                if (mBaseMap == null) {
                    return;
                }

                if (mShouldDisplayInMapCenterFirst) {
                    // If setCenter throws, the flag stays true and centring is retried on the next
                    // fix.
                    try {
                        mBaseMap.setCenter(mCurrLocation);
                        mShouldDisplayInMapCenterFirst = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                setLocationData();

                if (mDeviceLocationCallback != null) {
                    mDeviceLocationCallback.onDeviceLocationLoaded(mCurrLocation);
                }

            }
        }
    }

    private void setLocationData() {
        // A fresh AMapLocation is built from the cached fields, with the sensor angle as bearing
        // instead of the fix's own bearing. Nothing is pushed while both coordinates are within
        // 1e-6 of zero.
        if (mBaseMap != null && (Math.abs(mCurLat) > 1e-6 || Math.abs(mCurLng) > 1e-6)) {
            // Accuracy is sent as 0 whenever showAccuracy has switched it off.
            final float accuracy = mIsShowAccuracy ? mLocationAccuracy : 0;
            final AMapLocation location = new AMapLocation("gps");
            location.setAccuracy(accuracy);
            location.setBearing(mXDirection);
            location.setLatitude(mCurLat);
            location.setLongitude(mCurLng);
            try {
                // The map's listener is null after deactivate; the catch stops a heading or zoom
                // update arriving then from throwing.
                mOnLocationChangedListener.onLocationChanged(location);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showAccuracy(float zoom) {
        // accuracy circle is shown only from zoom level 16 on
        mIsShowAccuracy = zoom >= 16.0F;

        // The position is pushed again at once with the new accuracy; zooming from 16 to 15.5, for
        // example, sends accuracy 0.
        setLocationData();
    }
}
