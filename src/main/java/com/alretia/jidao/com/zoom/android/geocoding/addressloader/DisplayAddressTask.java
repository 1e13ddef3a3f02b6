/*
 * Writes a loaded address into its target and reports the outcome to the listener. When it runs,
 * it cancels if the target's view has been garbage collected or if the engine now maps the target
 * to a different cache key, reporting onLoadingCancelled without writing anything. Otherwise it
 * sets the text, cancels the target's display task in the engine, and reports onLoadingComplete
 * with the address it wrote.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.util.L;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.util.LoadedFrom;
import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;

/**
 * Displays address task. Display address to {@link android.widget.TextView}.
 *
 */
final class DisplayAddressTask implements Runnable {

    private static final String LOG_DISPLAY_IMAGE_IN_IMAGEAWARE = "Display image in ImageAware (loaded from %1$s) [%2$s]";
    private static final String LOG_TASK_CANCELLED_IMAGEAWARE_REUSED = "ImageAware is reused for another image. Task is cancelled. [%s]";
    private static final String LOG_TASK_CANCELLED_IMAGEAWARE_COLLECTED = "ImageAware was collected by GC. Task is cancelled. [%s]";

    private final String address;
    private final double lat;
    private final double lng;
    private final CoordinateType coordinateType;
    private final TextAware textAware;

    private final String memoryCacheKey;
    private final AddressLoadingListener listener;
    private final AddressLoaderEngine engine;
    private final LoadedFrom loadedFrom;

    public DisplayAddressTask(String address, AddressLoadingInfo addressLoadingInfo, AddressLoaderEngine engine,
            LoadedFrom loadedFrom) {
        // A blank address is replaced by ADDRESS_UNKNOWN, so both the target and the listener
        // receive the fallback text instead of nothing.
        if(MyTextUtils.isBlank(address)) {
            address = AddressLoader.ADDRESS_UNKNOWN;
        }
        this.address = address;
        this.lat = addressLoadingInfo.lat;
        this.lng = addressLoadingInfo.lng;
        this.coordinateType = addressLoadingInfo.coordinateType;
        this.textAware = addressLoadingInfo.textAware;
        this.memoryCacheKey = addressLoadingInfo.memoryCacheKey;
        this.listener = addressLoadingInfo.listener;
        this.engine = engine;
        this.loadedFrom = loadedFrom;
    }

    @Override
    public void run() {
        // Collection is checked first; a collected view cannot have its key compared meaningfully.
        if (textAware.isCollected()) {
            L.d(LOG_TASK_CANCELLED_IMAGEAWARE_COLLECTED, memoryCacheKey);
            listener.onLoadingCancelled(lat, lng, coordinateType, textAware);
        } else if (isViewWasReused()) {
            L.d(LOG_TASK_CANCELLED_IMAGEAWARE_REUSED, memoryCacheKey);
            listener.onLoadingCancelled(lat, lng, coordinateType, textAware);
        } else {
            L.d(LOG_DISPLAY_IMAGE_IN_IMAGEAWARE, loadedFrom, memoryCacheKey);
            Log.d(AddressLoader.TAG, "设置textView，地址:" + address);
            textAware.setText(address);
            // Reached only after the text is written; the two cancelled branches above leave the
            // engine's entry for the target untouched.
            engine.cancelDisplayTaskFor(textAware);
            listener.onLoadingComplete(lat, lng, coordinateType, textAware, address);
        }
    }

    /** Checks whether memory cache key (for {@link com.alretia.jidao.com.zoom.android.geocoding.addressloader.TextAware})
     * is actual */
    private boolean isViewWasReused() {
        // Example: if the same TextView is passed again with new coordinates,
        // prepareDisplayTaskFor stores the newer key, so this older task's key no longer matches
        // and it cancels. A null key from the engine also fails equals and counts as reused.
        String cacheKeyForView = engine.getCacheKeyForView(textAware);
        return !memoryCacheKey.equals(cacheKeyForView);
    }
}
