package com.alretia.jidao.iov.app.carvideo.common;

import android.content.Context;

import java.io.File;

/**
 * The folder where video thumbnails are cached, under the app's cache folder. initialize() must
 * run first.
 */
public class ThumbnailCacheManager {
    private static File sCacheDir;

    private ThumbnailCacheManager() {
    }

    public static void initialize(Context context) {
        sCacheDir = new File(context.getCacheDir(), "thumbnail");
        if (!sCacheDir.exists()) {
            sCacheDir.mkdirs();
        }
    }
}
