/*
 * Answers whether this build is the yoloka flavor; the match ignores case, so "YoloKa" counts too.
 */
package com.alretia.jidao.iov.app.util;

import com.alretia.jidao.BuildConfig;

/**
 * Which product flavor this build is (BuildConfig.FLAVOR).
 */
public final class FlavorUtils {

    private static final String FLAVOR_YOLO_KA = "yoloka";

    private FlavorUtils() {
    }

    public static boolean isYoloKa() {
        return FLAVOR_YOLO_KA.equalsIgnoreCase(BuildConfig.FLAVOR);
    }
}
