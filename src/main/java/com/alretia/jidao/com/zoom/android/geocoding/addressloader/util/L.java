/*
 * Writes every address loader message under one tag, at debug, info, warning or error level; the
 * first three format their arguments before logging.
 */
package com.alretia.jidao.com.zoom.android.geocoding.addressloader.util;

import android.util.Log;

/**
 * The address loader's log; messages are String.format patterns.
 */
public final class L {

    private static final String TAG = "AddressLoader";

    private L() {
    }

    public static void d(String message, Object... args) {
        Log.d(TAG, format(message, args));
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    public static void e(Throwable ex) {
        Log.e(TAG, ex.getMessage(), ex);
    }

    private static String format(String message, Object... args) {
        // Without arguments the message is used as is, so a stray percent sign cannot make
        // String.format throw.
        return args.length == 0 ? message : String.format(message, args);
    }
}
