/*
 * Passes tag and message on to android.util.Log at the matching level, but only while the
 * process-wide flag is on; every method checks it before printing.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;

/**
 * The app's log: hands on to android.util.Log while printing is switched on by init.
 */
public final class Log {

    /**
     * Starts true, so messages logged before init runs are printed.
     */
    private static boolean sEnabled = true;

    private Log() {
    }

    /**
     * Switches printing on or off for the whole process.
     */
    public static void init(Context context, boolean enabled) {
        // Only the flag is stored, and it holds for every later call in the process.
        sEnabled = enabled;
    }

    public static void v(String tag, String msg) {
        if (sEnabled) {
            // String.valueOf prints a null message as the text "null" instead of passing null on.
            android.util.Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sEnabled) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (sEnabled) {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (sEnabled) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (sEnabled) {
            android.util.Log.e(tag, String.valueOf(msg), throwable);
        }
    }
}
