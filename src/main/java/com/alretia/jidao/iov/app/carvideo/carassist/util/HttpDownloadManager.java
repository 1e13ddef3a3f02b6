package com.alretia.jidao.iov.app.carvideo.carassist.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Singleton; create() must run before instance(). Downloads from the dash cam run on one
 * background thread.
 */
public class HttpDownloadManager {
    private static HttpDownloadManager sIns;
    private final HandlerThread mWorkThread;
    private final Handler mWorkHandler;

    private HttpDownloadManager() {
        mWorkThread = new HandlerThread("HttpDownload");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    public static void create() {
        sIns = new HttpDownloadManager();
    }

    public static HttpDownloadManager instance() {
        return sIns;
    }
}
