/*
 * Process-wide singleton that turns coordinates into address text and delivers it either to a
 * TextView or only to a listener, with the work done by an engine that init() creates. Every
 * public load method ends in the private displayAddress, which fills in defaults and builds a
 * cache key from the coordinates and coordinate type. It then registers that key for the target
 * with the engine, notifies the listener, and either runs a LoadAndDisplayAddressTask on the
 * calling thread or submits it to the engine. init() must come before any load; destroy() stops
 * the engine and clears it, so a later init() builds a new one.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import android.widget.TextView;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.listener.SimpleAddressLoadingListener;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.util.L;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.util.MemoryCacheUtil;
import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;

public class AddressLoader {

    public static final String TAG = AddressLoader.class.getSimpleName();
    /**
     * Fallback text that DisplayAddressTask writes whenever a resolved address is blank.
     */
    public static final String ADDRESS_UNKNOWN = "未知";
    static final String LOG_INIT_CONFIG = "Initialize AddressLoader with configuration";
    static final String LOG_DESTROY = "Destroy AddressLoader";

    private static final String WARNING_RE_INIT_CONFIG = "Try to initialize AddressLoader which had already been initialized before. "
                            + "To re-init AddressLoader with new configuration call AddressLoader.destroy() at first.";
    private static final String ERROR_WRONG_ARGUMENTS = "Wrong arguments were passed to displayAddress() method (TextAware reference must not be null)";
    private static final String ERROR_NOT_INIT = "AddressLoader must be init with configuration before using";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile AddressLoader instance;

    /**
     * Null until init() and again after destroy(); checkConfiguration throws IllegalStateException
     * while it is null.
     */
    private AddressLoaderEngine engine;

    /**
     * Shared no-op listener that replaces a null listener, so displayAddress and the tasks can
     * call listener methods without null checks.
     */
    private final AddressLoadingListener emptyListener = new SimpleAddressLoadingListener();

    /**
     * The unlocked first check skips locking once the instance exists; the second check inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static AddressLoader getInstance() {
        if (instance == null) {
            synchronized (AddressLoader.class) {
                if (instance == null) {
                    instance = new AddressLoader();
                }
            }
        }
        return instance;
    }

    protected AddressLoader() {
    }

    /**
     * Synchronized so two concurrent calls cannot both see a null engine; a repeated call only
     * logs a warning and keeps the existing engine and its settings.
     */
    public synchronized void init() {
        if (this.engine == null) {
            L.d(LOG_INIT_CONFIG);
            engine = new AddressLoaderEngine();
        } else {
            L.w(WARNING_RE_INIT_CONFIG);
        }
    }

    public boolean isInited() {
        return engine != null;
    }

    /**
     * The TextView is held weakly by TextViewAware; null options and listener are replaced with
     * defaults in displayAddress.
     */
    public void displayAddress(double lat, double lng, CoordinateType coordinateType, TextView textView) {
        displayAddress(lat, lng, coordinateType, new TextViewAware(textView), null, null);
    }

    /**
     * The target is a NonViewAware, which discards the text, so the result reaches the caller only
     * through the listener.
     */
    public void loadAddress(double lat, double lng, CoordinateType coordinateType, AddressLoadingListener listener) {
        loadAddress(lat, lng, coordinateType, null, listener);
    }

    private void loadAddress(double lat, double lng, CoordinateType coordinateType, DisplayAddressOptions options,
                             AddressLoadingListener listener) {
        checkConfiguration();
        displayAddress(lat, lng, coordinateType, new NonViewAware(lat, lng, coordinateType), options, listener);
    }

    public String loadAddressSync(double lat, double lng, CoordinateType coordinateType) {
        return loadAddressSync(lat, lng, coordinateType, null);
    }

    /**
     * Copies the given or default options with syncLoading forced on, so the task runs on the
     * calling thread and the listener holds the result when loadAddress returns. Returns "" if
     * completion is never reported (the listener starts at "") or if it reports null.
     */
    private String loadAddressSync(double lat, double lng, CoordinateType coordinateType, DisplayAddressOptions options) {
        if (options == null) {
            options = DisplayAddressOptions.createSimple();
        }
        // Options are immutable, so a changed copy is built; syncLoading also makes getHandler
        // return null.
        options = new DisplayAddressOptions.Builder().cloneFrom(options).syncLoading(true).build();
        SyncAddressLoadingListener listener = new SyncAddressLoadingListener();
        loadAddress(lat, lng, coordinateType, options, listener);
        CharSequence loadedAddress = listener.getLoadedAddress();
        return loadedAddress == null ? "" : loadedAddress.toString();
    }

    private void displayAddress(double lat, double lng, CoordinateType coordinateType, TextAware textAware,
                                DisplayAddressOptions options, AddressLoadingListener listener) {
        checkConfiguration();
        if (textAware == null) throw new IllegalArgumentException(ERROR_WRONG_ARGUMENTS);

        if (listener == null) {
            listener = emptyListener;
        }
        if (options == null) {
            options = DisplayAddressOptions.createSimple();
        }

        // The default is applied before the key is generated, so the key, the listener callback
        // and the task all use the same coordinate type.
        if (coordinateType == null) {
            coordinateType = CoordinateType.WGS84_LL;
        }

        String memoryCacheKey = MemoryCacheUtil.generateKey(lat, lng, coordinateType);
        // Records this key as the current one for the target before the task exists;
        // DisplayAddressTask later compares the engine's key for the view with its own and cancels
        // if a newer request replaced it.
        engine.prepareDisplayTaskFor(textAware, memoryCacheKey);

        listener.onLoadingStarted(lat, lng, coordinateType, textAware);

        AddressLoadingInfo addressLoadingInfo = new AddressLoadingInfo(lat, lng, coordinateType, textAware,
                memoryCacheKey, options, listener, engine.getLockForCacheKey(memoryCacheKey));
        LoadAndDisplayAddressTask displayTask = new LoadAndDisplayAddressTask(engine, addressLoadingInfo,
                options.getHandler());
        // In sync mode run() executes on the caller's thread; otherwise the engine receives the
        // task.
        if (options.isSyncLoading()) {
            displayTask.run();
        } else {
            engine.submit(displayTask);
        }
    }


    /**
     * Checks AddressLoader's configuration state
     *
     * @throws IllegalStateException If {@link #init()} method wasn't called before
     */
    private void checkConfiguration() {
        if (engine == null) {
            throw new IllegalStateException(ERROR_NOT_INIT);
        }
    }

    public void cancelDisplayTask(TextAware textAware) {
        engine.cancelDisplayTaskFor(textAware);
    }

    public void denyNetworkDownloads(boolean denyNetworkDownloads) {
        engine.denyNetworkDownloads(denyNetworkDownloads);
    }

    public void pause() {
        engine.pause();
    }

    public void resume() {
        engine.resume();
    }

    public void stop() {
        engine.stop();
    }


    /**
     * After this, every load throws IllegalStateException until init() is called again.
     */
    public void destroy() {
        L.d(LOG_DESTROY);
        stop();
        engine = null;
    }

    /**
     * Listener which keeps the loaded address for synchronous loading.
     */
    private static class SyncAddressLoadingListener extends SimpleAddressLoadingListener {

        /**
         * Starts as "" so a load that never reports completion yields an empty string.
         */
        private CharSequence loadedAddress = "";

        @Override
        public void onLoadingComplete(double lat, double lng, CoordinateType coordinateType, TextAware textAware, CharSequence loadedAddress) {
            this.loadedAddress = loadedAddress;
        }

        public CharSequence getLoadedAddress() {
            return loadedAddress;
        }
    }
}
