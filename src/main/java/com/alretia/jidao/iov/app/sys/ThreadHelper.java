/*
 * Shares one Handler bound to the main looper so any thread can post work to the UI thread.
 */
package com.alretia.jidao.iov.app.sys;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return mMainHandler;
    }
}
