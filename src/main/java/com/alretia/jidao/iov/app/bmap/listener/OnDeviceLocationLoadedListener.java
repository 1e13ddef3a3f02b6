/*
 * Callback interface that receives a device location as a GpsLatLng.
 */
package com.alretia.jidao.iov.app.bmap.listener;

import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public interface OnDeviceLocationLoadedListener {
    void onDeviceLocationLoaded(GpsLatLng location);
}
