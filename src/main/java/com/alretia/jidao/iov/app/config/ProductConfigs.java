/*
 * Reads the package name, then asks the package manager for that package's version name and code
 * and keeps all three in static fields; if that lookup fails, the version fields keep their
 * defaults, null and 0.
 */
package com.alretia.jidao.iov.app.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed product's identity, read once at start: its package, version name and code.
 */
public final class ProductConfigs {

    private static String sPackageName;
    private static String sVersionName;
    private static int sVersionCode;

    private ProductConfigs() {
    }

    public static void init(Context context) {
        sPackageName = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(sPackageName, 0);
            sVersionName = info.versionName;
            sVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed, and sPackageName was already set before the lookup.
            e.printStackTrace();
        }
    }
}
