/*
 * Sends the count in an UPDATE_BADGE broadcast that names the launcher activity and the package
 * and carries the count as text. The notification argument is ignored.
 */
package com.alretia.jidao.iov.app.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * Sony's launcher takes the count as a broadcast; a count of 0 hides the badge.
 */
public class SonyBadge extends BaseBadge {

    @Override
    public void setBadgeCount(Context context, Notification notification, int badgeCount) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", getLauncherClassName(context));
        // A count of 0 or below gives false and hides the badge. A count of 3 gives true, with
        // MESSAGE set to "3".
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", badgeCount > 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(badgeCount));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
