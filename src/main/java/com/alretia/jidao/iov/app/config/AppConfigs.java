package com.alretia.jidao.iov.app.config;

import android.content.Context;

import com.alretia.jidao.R;

/**
 * The app's fixed settings, read once at start by init: the WeChat app id (a setting,
 * R.string.weixin_app_id) and the authority of the app's temp file provider.
 */
public final class AppConfigs {

    private static AppConfigs sInstance;

    private final String mWeiXinAppId;
    private final String mTempFileProviderAuthorities;

    private AppConfigs(Context context) {
        mWeiXinAppId = context.getString(R.string.weixin_app_id);
        mTempFileProviderAuthorities = context.getPackageName() + ".tempfileprovider";
    }

    public static void init(Context context) {
        sInstance = new AppConfigs(context.getApplicationContext());
    }

    /**
     * Null before init.
     */
    public static AppConfigs getInstance() {
        return sInstance;
    }

    public String getWeiXinAppId() {
        return mWeiXinAppId;
    }

    public String getTempFileProviderAuthorities() {
        return mTempFileProviderAuthorities;
    }
}
