package com.alretia.jidao.com.zoom.android.geocoding.addressloader.listener;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;

/**
 * Follows one address load. Started is called on the caller's thread, the others on the
 * options' handler thread.
 */
public interface AddressLoadingListener {

    void onLoadingStarted(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware);

    void onLoadingFailed(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, FailReason failReason);

    void onLoadingComplete(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, CharSequence address);

    void onLoadingCancelled(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware);
}
