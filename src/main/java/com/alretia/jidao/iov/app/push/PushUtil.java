/*
 * Helpers for NotifyManager's per-sound notification channels on Android O and later.
 * deleteNoNumberNotification removes each channel, other than the one about to be used, that has
 * no active notification, counting them through getNotificationNumbers. isExistChannel reports
 * whether a channel with a given id is already registered. Both map an empty id to "no_sound" to
 * match how channels are named, and neither touches channels before O.
 */
package com.alretia.jidao.iov.app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;

import java.util.List;

public class PushUtil {
    private static final String TAG = "PushUtil";

    /**
     * 删除没有消息数量的通知
     */
    public static void deleteNoNumberNotification(NotificationManager mNotificationManager
            , String newChannelId) {
        if (MyTextUtils.isEmpty(newChannelId)) {
            newChannelId = NotifyManager.MSG_EXTRA_NO_SOUND;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
            // With no channels registered there is nothing to compare or delete.
            if (channels.isEmpty()) {
                return;
            }
            for (NotificationChannel channel : channels) {
                // For channels "default", "ding" and "no_sound" and new id "ding": "ding" is
                // skipped, "default" with no active notifications is deleted, and "no_sound" with
                // two is kept.
                if (channel.getId() != null && !channel.getId().equals(newChannelId)) {
                    int notificationNumbers = getNotificationNumbers(mNotificationManager, channel.getId());
                    Log.i(TAG, "notificationNumbers: " + notificationNumbers + " channelId:" + channel.getId());
                    // A count of -1 from a null manager or an empty id never equals 0, so such a
                    // channel is kept.
                    if (notificationNumbers == 0) {
                        Log.i(TAG, "deleteNoNumberNotification: " + channel.getId());
                        mNotificationManager.deleteNotificationChannel(channel.getId());
                    }
                }
            }
        }
    }

    /**
     * 当前是否存在该id的通知
     *
     * @param mNotificationManager NotificationManager
     * @param newChannelId         id
     * @return
     */
    public static boolean isExistChannel(NotificationManager mNotificationManager
            , String newChannelId) {
        if (MyTextUtils.isEmpty(newChannelId)) {
            newChannelId = NotifyManager.MSG_EXTRA_NO_SOUND;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
            if (channels.isEmpty()) {
                return false;
            }
            for (NotificationChannel channel : channels) {
                // A channel with a null id also counts as a match, so true is returned as soon as
                // one is met.
                if (channel.getId() == null || channel.getId().equals(newChannelId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前id有多少个通知
     *
     * @param mNotificationManager NotificationManager
     * @param channelId            id
     * @return
     */
    private static int getNotificationNumbers(NotificationManager mNotificationManager, String channelId) {
        if (mNotificationManager == null || TextUtils.isEmpty(channelId)) {
            // -1 marks an unusable query, so callers can tell it apart from a real count of zero.
            return -1;
        }
        int num = 0;
        // getActiveNotifications lists only this app's notifications that are still shown, so the
        // count covers this app alone.
        StatusBarNotification[] activeNotifications = mNotificationManager.getActiveNotifications();
        for (StatusBarNotification statusBarNotification : activeNotifications) {
            Notification notification = statusBarNotification.getNotification();
            if (notification != null && channelId.equals(notification.getChannelId())) {
                num++;
            }
        }
        return num;
    }
}
