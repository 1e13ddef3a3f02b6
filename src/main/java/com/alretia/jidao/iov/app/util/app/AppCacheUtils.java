/*
 * Empties the image loader's disc cache, then its memory cache, in one static call.
 */
package com.alretia.jidao.iov.app.util.app;

import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;

public final class AppCacheUtils {
    public static void clearAllImageCache() {
        ImageLoaderHelper.clearDiscCache();
        ImageLoaderHelper.clearMemoryCache();
    }
}
