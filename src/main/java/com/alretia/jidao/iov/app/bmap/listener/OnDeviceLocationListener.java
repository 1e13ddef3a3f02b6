/*
 * Callback interface that receives a raw AMap location fix, possibly null.
 */
package com.alretia.jidao.iov.app.bmap.listener;

import com.amap.api.location.AMapLocation;

public interface OnDeviceLocationListener {
    public void onDeviceLocationLoaded(AMapLocation AMapLocation);
}
