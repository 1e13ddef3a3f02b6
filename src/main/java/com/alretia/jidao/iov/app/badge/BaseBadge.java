package com.alretia.jidao.iov.app.badge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Writes the app icon's badge count through one launcher's own interface.
 */
public abstract class BaseBadge {

    public abstract void setBadgeCount(Context context, Notification notification, int badgeCount);

    /**
     * The class name of the app's launcher activity, or null when it has none.
     */
    protected String getLauncherClassName(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
