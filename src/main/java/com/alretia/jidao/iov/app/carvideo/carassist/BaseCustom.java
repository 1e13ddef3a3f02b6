/*
 * Default build-time settings plus startup hooks: attachBaseContext installs MultiDex, and
 * getTabIndex and isEnable look up an id in the tab list to tell whether a bottom tab is enabled.
 */
package com.alretia.jidao.iov.app.carvideo.carassist;

import android.content.Context;

import androidx.multidex.MultiDex;

public class BaseCustom {
    public static final boolean FORCE_USE_GOOGLE_MAP = false;
    // MDVR设置删除项
    public static final String DVR_SETTINGS_REMOVE = "";
    // 应用默认是否运行在后台
    public static final boolean DEFAULT_HEADLESS = false;
    // 启用的底部菜单项
    public static final int[] TAB_LIST = {};
    // 车享 SOS 是否可用
    public static final boolean ECAR_SOS_ENABLE = false;

    public static void init(Context context) {

    }

    public static void attachBaseContext(Context context) {
        MultiDex.install(context);
    }

    /**
     * Linear search returning the first position of id in Custom.TAB_LIST, or -1 if absent. Custom
     * declares no TAB_LIST, so this reads the inherited empty array and returns -1 for every id.
     */
    public static int getTabIndex(int id) {
        for (int i = 0; i < Custom.TAB_LIST.length; i++) {
            if (Custom.TAB_LIST[i] == id) {
                return i;
            }
        }
        return -1;
    }

    static boolean isEnable(int homeFragmentId) {
        return getTabIndex(homeFragmentId) != -1;
    }
}
