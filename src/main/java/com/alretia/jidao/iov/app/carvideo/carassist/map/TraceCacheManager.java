package com.alretia.jidao.iov.app.carvideo.carassist.map;

import android.content.Context;

/**
 * Singleton; create() must run before instance(). Keeps the app context and how many traces the
 * cache may hold.
 */
public class TraceCacheManager {
    private static TraceCacheManager sIns;
    private final Context mContext;
    private final int mMaxSize;

    private TraceCacheManager(Context context, int maxSize) {
        mContext = context.getApplicationContext();
        mMaxSize = maxSize;
    }

    public static void create(Context context, int maxSize) {
        sIns = new TraceCacheManager(context, maxSize);
    }

    public static TraceCacheManager instance() {
        return sIns;
    }
}
