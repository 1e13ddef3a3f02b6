package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Singleton; create() must run before instance(). Requests to the dash cam run on one
 * background thread.
 */
public class HttpRequestManager {
    private static HttpRequestManager sIns;
    private final HandlerThread mWorkThread;
    private final Handler mWorkHandler;

    private HttpRequestManager() {
        mWorkThread = new HandlerThread("HttpRequest");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    public static void create() {
        sIns = new HttpRequestManager();
    }

    public static HttpRequestManager instance() {
        return sIns;
    }
}
