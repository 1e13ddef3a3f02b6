package com.alretia.jidao.iov.app.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * Vivo's launcher takes the count as a broadcast naming the app's launcher activity.
 */
public class VivoBadge extends BaseBadge {

    @Override
    public void setBadgeCount(Context context, Notification notification, int badgeCount) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", getLauncherClassName(context));
        intent.putExtra("notificationNum", badgeCount);
        context.sendBroadcast(intent);
    }
}
