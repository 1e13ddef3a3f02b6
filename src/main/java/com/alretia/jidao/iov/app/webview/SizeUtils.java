package com.alretia.jidao.iov.app.webview;

import android.content.res.Resources;

/**
 * Converts sizes given in dp to pixels of this device's screen.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
