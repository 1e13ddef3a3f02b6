/*
 * Sets the app icon badge count by picking a vendor-specific BaseBadge from Build.MANUFACTURER.
 * Checks run in a fixed order and the first match wins. The chosen badge receives the context, the
 * notification and the count. Manufacturers that match no check fall back to
 * ShortcutBadger.applyCount, which is given only the context and the count.
 */
package com.alretia.jidao.iov.app.badge;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.alretia.jidao.iov.app.util.Log;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgeManager {

    public static final String TAG = "BadgeManager";

    public static void setBadgeCount(Context context, Notification notification, int badgeCount) {
        BaseBadge instance;
        // Order matters: a manufacturer string containing both "huawei" and "honor" is sent to
        // HuaweiBadge, because that check comes first.
        if (isSonyDevice()) {
            instance = new SonyBadge();
        } else if (isSamsungDevice()) {
            instance = new SamsungBadge();
        } else if (isHuaWeiDevice()) {
            instance = new HuaweiBadge();
        } else if (isHonorDevice()) {
            instance = new HonorBadge();
        } else if (isXiaoMiDevice()) {
            instance = new XiaomiBadge();
        } else if (isVivoDevice()) {
            instance = new VivoBadge();
        } else {
            Log.v(TAG, "no support badge");
            instance = null;
        }
        if (instance != null) {
            instance.setBadgeCount(context, notification, badgeCount);
        } else {
            ShortcutBadger.applyCount(context, badgeCount);
        }
    }

    /**
     * 是否是索尼设备
     *
     * @return true表示是索尼设备
     */
    private static boolean isSonyDevice() {
        // The vendor checks lower-case the manufacturer and match substrings, so "Sony Mobile"
        // counts as Sony.
        return Build.MANUFACTURER.toLowerCase().contains("sony");
    }

    /**
     * 是否是三星设备
     *
     * @return true表示是三星设备
     */
    private static boolean isSamsungDevice() {
        return Build.MANUFACTURER.toLowerCase().contains("samsung");
    }

    /**
     * 是否是华为设备
     *
     * @return true表示是华为设备
     */
    private static boolean isHuaWeiDevice() {
        return Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    /**
     * 是否是荣耀设备
     *
     * @return true表示是荣耀设备
     */
    private static boolean isHonorDevice() {
        return Build.MANUFACTURER.toLowerCase().contains("honor");
    }

    /**
     * 是否是小米设备
     *
     * @return true表示是小米设备
     */
    private static boolean isXiaoMiDevice() {
        return Build.MANUFACTURER.toLowerCase().contains("xiaomi");
    }

    /**
     * 是否是VIVO设备
     *
     * @return true表示是VIVO设备
     */
    private static boolean isVivoDevice() {
        // Unlike the substring checks above, this one needs the whole manufacturer string to equal
        // "vivo" in any case, so "vivo mobile" falls through to ShortcutBadger.
        return Build.MANUFACTURER.equalsIgnoreCase("VIVO");
    }
}
