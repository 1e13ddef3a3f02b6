package com.alretia.jidao.iov.app.badge;

import android.app.Notification;
import android.content.Context;

import com.alretia.jidao.iov.app.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * MIUI's launcher counts the notification itself: the count is set on the notification's MIUI
 * extra before it is posted. Without a notification, or off MIUI, nothing is set.
 */
public class XiaomiBadge extends BaseBadge {
    public static final String TAG = "XiaomiBadge";

    @Override
    public void setBadgeCount(Context context, Notification notification, int badgeCount) {
        if (notification == null) {
            return;
        }
        try {
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, badgeCount);
        } catch (Exception e) {
            Log.e(TAG, "小米角标异常");
        }
    }
}
