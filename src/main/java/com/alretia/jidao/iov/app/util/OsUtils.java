/*
 * Produces a human-readable ROM version string. It reads the EMUI version property on Huawei
 * devices and the MIUI version name on Xiaomi devices, both through a reflective call to the
 * hidden android.os.SystemProperties.get. Every other manufacturer gets "Android " plus the system
 * version reported by AppHelper. The manufacturer checks are case-insensitive substring matches on
 * Build.MANUFACTURER.
 */
package com.alretia.jidao.iov.app.util;

import android.os.Build;

import com.alretia.jidao.iov.app.sys.AppHelper;

import java.lang.reflect.Method;

public final class OsUtils {
    private static final String TAG = "OsUtils";

    // MiOS 版本号
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    // MiOS 版本名字
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    // MiOS 内部开发版本号
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    // EMUI版本号
    private static final String KEY_EMUI_VERSION_CODE = "ro.build.version.emui";
    // EMUI API LEVEL
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    // EMUI sub system version
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";

    private static final String KEY_FLYME_ID_FALG_KEY = "ro.build.display.id";
    private static final String KEY_FLYME_ID_FALG_VALUE_KEYWORD = "Flyme";
    private static final String KEY_FLYME_ICON_FALG = "persist.sys.use.flyme.icon";
    private static final String KEY_FLYME_SETUP_FALG = "ro.meizu.setupwizard.flyme";
    private static final String KEY_FLYME_PUBLISH_FALG = "ro.flyme.published";

    /**
     * 判断sdk版本
     * @param sdk
     * @return
     */
    public static boolean isSdkVersionNoLessThan(int sdk) {
        return android.os.Build.VERSION.SDK_INT >= sdk;
    }

    /**
     * Falls back to the plain Android string when the vendor lookup gives an empty result. This
     * can only come from getEMUI: getMIUI always returns at least "MIUI ", so it is never empty.
     */
    public static String getRomVersion() {
        String version = "";
        if (isHuaWeiDevice()) {
            version = getEMUI();
        } else if (isXiaoMiDevice()) {
            version = getMIUI();
        } else {
            Log.v(TAG, "no support badge");
            version = "Android " + AppHelper.getInstance().getSystemVersion();
        }
        if (MyTextUtils.isEmpty(version)) {
            version = "Android " + AppHelper.getInstance().getSystemVersion();
        }
        return version;
    }

    /**
     * 判断是不是华为设备
     * @return true if is hw, else false
     */
    private static boolean isHuaWeiDevice() {
        // Lowercasing makes a manufacturer such as "HUAWEI" match, and contains accepts any name
        // that includes "huawei".
        String deviceManufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        return deviceManufacturer.contains("huawei");
    }

    /**
     * 判断是不是小米设备
     * @return true if is xiaomi, else false
     */
    private static boolean isXiaoMiDevice() {
        String deviceManufacturer = android.os.Build.MANUFACTURER.toLowerCase();
        return deviceManufacturer.contains("xiaomi");
    }

    /**
     * The receiver passed to invoke is ignored because SystemProperties.get is static. Any
     * reflection failure is printed and leaves the result null.
     */
    public static String getEMUI(){
        String emui = null;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            emui = (String) get.invoke(systemProperties, KEY_EMUI_VERSION_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return emui;
    }

    public static String getMIUI() {
        // If reflection fails, miui stays "", and the method returns "MIUI " with a trailing space
        // instead of a blank string.
        String miui = "";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            miui = (String) get.invoke(systemProperties, KEY_MIUI_VERSION_NAME);
            String miuiCode = (String) get.invoke(systemProperties, KEY_MIUI_VERSION_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "MIUI " + miui;
    }
}
