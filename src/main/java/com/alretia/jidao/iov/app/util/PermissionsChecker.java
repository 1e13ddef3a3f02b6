/*
 * Checks runtime permissions one by one against the context given at construction.
 */
package com.alretia.jidao.iov.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Tells whether the app still lacks some of the given permissions.
 */
public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context;
    }

    public boolean lacksPermissions(String... permissions) {
        // Stops at the first permission that is not granted, while an empty argument list returns
        // false, meaning nothing is lacking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
