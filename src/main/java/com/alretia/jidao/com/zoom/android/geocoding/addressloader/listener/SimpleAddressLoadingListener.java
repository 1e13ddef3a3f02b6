/*
 * Implements each AddressLoadingListener callback with an empty body, so a subclass overrides only
 * the events it needs and the rest are ignored.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader.listener;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;

/**
 * An AddressLoadingListener that does nothing; override what is needed.
 */
public class SimpleAddressLoadingListener implements AddressLoadingListener {

    @Override
    public void onLoadingStarted(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware) {
    }

    /**
     * A failure and its reason are dropped unless overridden; nothing is logged.
     */
    @Override
    public void onLoadingFailed(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware, CharSequence address) {
    }

    @Override
    public void onLoadingCancelled(double latitude, double longitude, CoordinateType coordinateType, TextAware textAware) {
    }
}
