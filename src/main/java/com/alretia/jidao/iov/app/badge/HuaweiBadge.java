/*
 * Sets the badge number on a Huawei launcher by calling its content provider method "change_badge"
 * with a Bundle. The Bundle holds the launcher class name, the package name and the count. A
 * version check on the launcher package gates the call. Every exception is caught and logged, so a
 * badge failure never reaches the caller.
 */
package com.alretia.jidao.iov.app.badge;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.alretia.jidao.iov.app.util.Log;

public class HuaweiBadge extends BaseBadge {
    public static final String TAG = "HuaweiBadge";

    @Override
    public void setBadgeCount(Context context, Notification notification, int badgeCount) {
        try {
            // Returning here leaves the badge untouched on launchers that fail the version check.
            if (!isSupportByVersion(context)) {
                Log.v(TAG, "this hua wei phone not support badge");
                return;
            }
            Bundle extra = new Bundle();
            extra.putString("class", getLauncherClassName(context));
            extra.putString("package", context.getPackageName());
            extra.putInt("badgenumber", badgeCount);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "华为角标异常");
        }
    }

    /**
     * 判断华为设备是否支持角标功能，部分老版本手机不支持
     *
     * @param context 上下文
     */
    public boolean isSupportByVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo("com.huawei.android.launcher", 0);
            if (info != null) {
                // Only launcher builds with versionCode 63029 or higher pass; a launcher with
                // versionCode 63028 returns false.
                return info.versionCode >= 63029;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the launcher package is not installed, the check returns false instead of
            // throwing.
            Log.e(TAG, e.getMessage());
            return false;
        }
        return false;
    }
}
