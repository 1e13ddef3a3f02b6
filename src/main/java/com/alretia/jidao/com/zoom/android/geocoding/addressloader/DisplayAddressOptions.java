package com.alretia.jidao.com.zoom.android.geocoding.addressloader;

import android.os.Handler;

/**
 * Configuration for address displaying. Contains all options for address display. Use
 * {@link DisplayAddressOptions.Builder} for building this
 * configuration. <br />
 *
 * <p><b>NOTE:</b> This configuration supports only values which are Java primitives (int, float, boolean etc.) or
 * immutable.</p>
 *
 */
public final class DisplayAddressOptions {

    private final int delayBeforeLoading;
    private final Object extraForDownloader;
    private final Handler handler;
    private final boolean isSyncLoading;


    private DisplayAddressOptions(Builder builder) {
        delayBeforeLoading = builder.delayBeforeLoading;
        extraForDownloader = builder.extraForDownloader;
        handler = builder.handler;
        isSyncLoading = builder.isSyncLoading;
    }

    /**
     * Zero or a negative value means no delay.
     */
    public boolean shouldDelayBeforeLoading() {
        return delayBeforeLoading > 0;
    }

    public int getDelayBeforeLoading() {
        return delayBeforeLoading;
    }

    /**
     * Extra data for the downloader task.
     *
     */
    public Object getExtraForDownloader() {
        return extraForDownloader;
    }

    public Handler getHandler() {
        // Sync loading always returns null, so no Handler is created. Otherwise, when none is set,
        // a new Handler is built on every call for the calling thread's Looper; Android throws if
        // that thread has no Looper.
        return isSyncLoading ? null : (handler == null ? new Handler() : handler);
    }

    boolean isSyncLoading() {
        return isSyncLoading;
    }


    /**
     * Builder for {@link DisplayAddressOptions}
     *
     */
    public static class Builder {
        private int delayBeforeLoading = 0;
        private Object extraForDownloader = null;
        private Handler handler = null;
        private boolean isSyncLoading = false;

        public Builder delayBeforeLoading(int delayInMillis) {
            this.delayBeforeLoading = delayInMillis;
            return this;
        }

        /**
         * Sets some additional object for the downloader task.
         *
         */
        public Builder extraForDownloader(Object extra) {
            this.extraForDownloader = extra;
            return this;
        }

        /**
         * Sets whether address loading should be synchronous or not.
         * Default value - <b>false</b> (i.e. asynchronous address loading)
         *
         */
        Builder syncLoading(boolean isSyncLoading) {
            this.isSyncLoading = isSyncLoading;
            return this;
        }

        /**
         * Sets custom {@linkplain Handler handler} for displaying address.
         * If no handler is set, a new handler attached to the current thread is created.
         */
        public Builder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Sets all options equal to incoming options
         *
         */
        public Builder cloneFrom(DisplayAddressOptions options) {
            // Copies the raw handler field rather than getHandler(), so cloning never creates a
            // Handler. A null argument throws NullPointerException.
            delayBeforeLoading = options.delayBeforeLoading;
            extraForDownloader = options.extraForDownloader;
            handler = options.handler;
            isSyncLoading = options.isSyncLoading;
            return this;
        }

        /**
         * Builds configured {@link DisplayAddressOptions} object
         *
         */
        public DisplayAddressOptions build() {
            return new DisplayAddressOptions(this);
        }
    }

    /**
     * Creates options with default values.
     */
    public static DisplayAddressOptions createSimple() {
        // No delay, no extra, asynchronous, and no handler set.
        return new Builder().build();
    }
}
