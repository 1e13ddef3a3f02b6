/*
 * Sends the count in a BADGE_COUNT_UPDATE broadcast that carries the count, the package name and
 * the launcher activity's class name. The notification argument is not used.
 */
package com.alretia.jidao.iov.app.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * Samsung's launcher takes the count as a broadcast naming the app's launcher activity.
 */
public class SamsungBadge extends BaseBadge {

    @Override
    public void setBadgeCount(Context context, Notification notification, int badgeCount) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", badgeCount);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // This is null when the package has no launch intent or component, and the extra is then
        // sent as null.
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        context.sendBroadcast(intent);
    }
}
