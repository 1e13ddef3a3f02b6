/*
 * Immutable bundle of one address request (coordinates, target, cache key, options, listener and
 * per-key lock), built in AddressLoader.displayAddress and passed to the load task.
 * DisplayAddressTask copies its fields; the class has no behaviour of its own.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Information for load'n'display address task
 *
 */
final class AddressLoadingInfo {

    final double lat;
    final double lng;
    final CoordinateType coordinateType;
    final TextAware textAware;

    final String memoryCacheKey;
    final DisplayAddressOptions options;
    final AddressLoadingListener listener;

    /**
     * Comes from engine.getLockForCacheKey for this request's memoryCacheKey.
     */
    final ReentrantLock loadFromUriLock;

    public AddressLoadingInfo(double lat, double lng, CoordinateType coordinateType, TextAware textAware,
            String memoryCacheKey, DisplayAddressOptions options, AddressLoadingListener listener,
            ReentrantLock loadFromUriLock) {
        this.lat = lat;
        this.lng = lng;
        this.coordinateType = coordinateType;
        this.textAware = textAware;
        this.options = options;
        this.listener = listener;
        this.loadFromUriLock = loadFromUriLock;
        this.memoryCacheKey = memoryCacheKey;
    }

}
