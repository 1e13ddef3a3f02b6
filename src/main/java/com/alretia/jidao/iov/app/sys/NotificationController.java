/*
 * Process-wide wrapper around the system NotificationManager that removes all of the app's posted
 * notifications.
 */
package com.alretia.jidao.iov.app.sys;

import android.app.NotificationManager;
import android.content.Context;

import com.alretia.jidao.iov.app.util.Log;

public final class NotificationController {
    private final NotificationManager mNotificationManager;
    private static volatile NotificationController sInstance;

    public void cancelAllNotifications() {
        try {
            mNotificationManager.cancelAll();
        } catch (SecurityException securityException) {
            Log.e("NotificationController", "cancelAllNotifications() " + securityException.getMessage());
        }
    }

    private NotificationController(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The instance is built once from the application context; later context arguments are
     * ignored.
     */
    public static synchronized NotificationController getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new NotificationController(context.getApplicationContext());
        }
        return sInstance;
    }
}
