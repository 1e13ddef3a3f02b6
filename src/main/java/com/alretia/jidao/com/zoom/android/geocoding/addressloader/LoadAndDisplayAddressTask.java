/*
 * Runs on a worker thread and ends in exactly one of three outcomes: a cancel, a failure with its
 * reason, or a DisplayAddressTask. Each is delivered through the handler, or inline when there is
 * none. The whole lookup runs under the engine's per-key lock. A found address is put into the
 * memory cache, so a second task for the same key, waiting on that lock, stops at the first step.
 * Searching converts Baidu coordinates first and blocks the worker for a bounded time.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.util.L;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.util.LoadedFrom;
import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Loads the address of one point and hands it to a DisplayAddressTask: from the memory cache,
 * else from the addresses stored in the settings, else by a reverse geocoding search (whose
 * result is stored under the same key), then formatted for the coordinate type.
 */
final class LoadAndDisplayAddressTask implements Runnable {

    /**
     * After this wait, search returns whatever its result holds, which is null when no answer
     * came; the caller then fails with GEOCODING_ERROR.
     */
    private static final long SEARCH_TIMEOUT_SECONDS = 15;

    private final AddressLoaderEngine engine;
    private final AddressLoadingInfo info;
    /**
     * Null means every callback runs directly on the worker thread.
     */
    private final Handler handler;

    LoadAndDisplayAddressTask(AddressLoaderEngine engine, AddressLoadingInfo info, Handler handler) {
        this.engine = engine;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Blocks while the engine is paused; on interrupt the task ends without calling the
        // listener.
        if (!engine.waitIfPaused()) {
            return;
        }
        // No sleep when loading synchronously, even if a delay is set.
        if (info.options.shouldDelayBeforeLoading() && !info.options.isSyncLoading()) {
            try {
                Thread.sleep(info.options.getDelayBeforeLoading());
            } catch (InterruptedException e) {
                // An interrupted delay, as after stop, ends the task silently.
                return;
            }
        }
        // Checked after the pause and the delay, because the target may have been given another
        // point or been collected meanwhile.
        if (isTaskNotActual()) {
            post(new Runnable() {
                @Override
                public void run() {
                    info.listener.onLoadingCancelled(info.lat, info.lng, info.coordinateType, info.textAware);
                }
            });
            return;
        }

        String address;
        LoadedFrom loadedFrom;
        FailReason failReason = null;
        ReentrantLock lock = info.loadFromUriLock;
        // Held across all three sources, so concurrent tasks for one key do not search twice; the
        // later one finds the cached text.
        lock.lock();
        try {
            address = engine.getCachedAddress(info.memoryCacheKey);
            loadedFrom = LoadedFrom.MEMORY_CACHE;
            if (address == null) {
                Context context = AppHelper.getInstance().getContext();
                GeoCodingAddressDO stored = SharedPreferencesUtils.getAddress(context, info.memoryCacheKey);
                loadedFrom = LoadedFrom.DISC_CACHE;
                if (stored == null) {
                    loadedFrom = LoadedFrom.NETWORK;
                    // With network denied and nothing stored, the load fails rather than
                    // searching.
                    if (engine.isNetworkDenied()) {
                        failReason = new FailReason(FailReason.FailType.NETWORK_DENIED, null);
                    } else if (Looper.myLooper() == Looper.getMainLooper()) {
                        // The search answers on the main looper, so it can't be waited for here.
                        failReason = new FailReason(FailReason.FailType.UNKNOWN,
                                new IllegalStateException("synchronous address loading on the main thread"));
                    } else {
                        // Blocks this worker for up to SEARCH_TIMEOUT_SECONDS.
                        stored = search();
                        if (stored == null) {
                            failReason = new FailReason(FailReason.FailType.GEOCODING_ERROR, null);
                        } else {
                            // Stored with its key and time, so later tasks find it in the settings
                            // without searching.
                            stored.locationKey = info.memoryCacheKey;
                            stored.updateTime = System.currentTimeMillis();
                            SharedPreferencesUtils.addAddress(context, stored);
                        }
                    }
                }
                // Formatted for this task's coordinate type; only non-null text enters the memory
                // cache.
                address = stored == null ? null : format(stored, info.coordinateType);
                if (address != null) {
                    engine.cacheAddress(info.memoryCacheKey, address);
                }
            }
        } finally {
            // Released in finally so that an exception while reading or searching cannot leave the
            // key locked for later tasks.
            lock.unlock();
        }

        if (failReason != null) {
            final FailReason reason = failReason;
            post(new Runnable() {
                @Override
                public void run() {
                    info.listener.onLoadingFailed(info.lat, info.lng, info.coordinateType, info.textAware, reason);
                }
            });
            return;
        }
        L.d("Address loaded from %s [%s]", loadedFrom, info.memoryCacheKey);
        // Success path: the text and its source go to DisplayAddressTask on the handler's thread.
        post(new DisplayAddressTask(address, info, engine, loadedFrom));
    }

    /**
     * Searches the point's address and waits for the answer; null on failure or timeout.
     */
    private GeoCodingAddressDO search() {
        // Count of one: whichever callback comes first releases the waiting worker.
        final CountDownLatch latch = new CountDownLatch(1);
        // One-element array lets the anonymous listener hand its result out of the callback.
        final GeoCodingAddressDO[] result = new GeoCodingAddressDO[1];
        double lat = info.lat;
        double lng = info.lng;
        // Types whose name starts with WGS84 are flagged to the search as such.
        boolean isWgs84 = info.coordinateType.getName().startsWith("WGS84");
        // Both BD-09 types are converted to GCJ-02 before searching; other types are passed
        // unchanged.
        if (info.coordinateType == CoordinateType.BD09_LL || info.coordinateType == CoordinateType.BD09_LL_STREET) {
            double[] gcj = bd09ToGcj02(lat, lng);
            lat = gcj[0];
            lng = gcj[1];
        }
        ZoomMapSearch.regeocodeAdd(isWgs84, lat, lng, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress address) {
                if (address != null) {
                    // Built with the original, unconverted coordinates of the task.
                    result[0] = GeoCodingAddressDO.createGeocodingAddressDO(info.lat, info.lng, address);
                }
                latch.countDown();
            }

            @Override
            public void onFail() {
                latch.countDown();
            }
        });
        try {
            // A false return means no answer within the timeout; it is only logged.
            if (!latch.await(SEARCH_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                L.w("Address search timed out [%s]", info.memoryCacheKey);
            }
        } catch (InterruptedException e) {
            return null;
        }
        return result[0];
    }

    /**
     * The street-matching types show the most precise of street, district, city and province; the
     * district-and-street type shows both; the others show the whole address.
     */
    private static String format(GeoCodingAddressDO data, CoordinateType type) {
        // Street types pick the most precise level, the district-and-street type joins those two
        // units, and every other type falls to the full formatted address.
        switch (type) {
            case BD09_LL_STREET:
            case GCJ02_LL_STREET:
            case WGS84_LL_STREET:
                return GeoCodingAddressDO.createAddressByStreetDynamic(data);
            case WGS84_LL_DISTRICT_STREET:
                return GeoCodingAddressDO.createAddress(data, new GeoCodingAddressDO.FormatUnit[]{
                        GeoCodingAddressDO.FormatUnit.DISTRICT, GeoCodingAddressDO.FormatUnit.STREET});
            default:
                return data.addressFormatted;
        }
    }

    /**
     * Baidu (BD-09) to the map's GCJ-02 coordinates; answers {lat, lng}.
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // Polar z and theta converted back to Cartesian: sine gives latitude and cosine gives
        // longitude, in {lat, lng} order.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private boolean isTaskNotActual() {
        // Stale when the target was collected, or when its recorded key differs. For example, a
        // row reused for another point holds a different key, and a cancelled target holds null,
        // so equals is false.
        return info.textAware.isCollected()
                || !info.memoryCacheKey.equals(engine.getCacheKeyForView(info.textAware));
    }

    private void post(Runnable runnable) {
        // Without a handler the runnable runs at once on the current thread.
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
