package com.alretia.jidao.com.zoom.android.geocoding.addressloader.util;

import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;

import java.util.Locale;

/**
 * Cache keys of addresses: a point, to about a metre, in a coordinate type. The same key names
 * the address in the memory cache and the stored address in the settings.
 */
public final class MemoryCacheUtil {

    private MemoryCacheUtil() {
    }

    public static String generateKey(double lat, double lng, CoordinateType coordinateType) {
        String type = coordinateType == null ? CoordinateType.WGS84_LL.getName() : coordinateType.getName();
        return String.format(Locale.US, "address_%.5f_%.5f_%s", lat, lng, type);
    }
}
