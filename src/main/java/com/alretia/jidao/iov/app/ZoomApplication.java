/*
 * Application subclass that runs the process-wide startup. It installs MultiDex in
 * attachBaseContext, then in onCreate stores itself as the static instance. After that onCreate
 * initializes logging, crash handling, environment URLs, the web services, configuration, image
 * and address loaders, sounds and the recognition token, and finally several managers and the
 * local directories. Order matters where one step reads another's result: TempFileProvider.init
 * takes its authorities from AppConfigs, so AppConfigs.init must run before it.
 */
package com.alretia.jidao.iov.app;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alretia.jidao.com.zoom.android.geocoding.addressloader.AddressLoader;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.carvideo.carassist.Config;
import com.alretia.jidao.iov.app.carvideo.carassist.Custom;
import com.alretia.jidao.iov.app.carvideo.carassist.map.TraceCacheManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.DownloadPathManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpDeleteManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpDownloadManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.carvideo.common.ThumbnailCacheManager;
import com.alretia.jidao.iov.app.config.AppConfigs;
import com.alretia.jidao.iov.app.config.InitManager;
import com.alretia.jidao.iov.app.config.ProductConfigs;
import com.alretia.jidao.iov.app.data.TempFileProvider;
import com.alretia.jidao.iov.app.manager.SoundPoolManager;
import com.alretia.jidao.iov.app.ocr.RecognizeService;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.image.ServerImageLoader;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.CommonDataWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.url.EnvUrlManager;

public class ZoomApplication extends MultiDexApplication {
    /**
     * Public static flag shared across the app; this class never writes it after its false
     * default.
     */
    public static boolean isAppOnForeground = false;

    /**
     * Also a public static flag that is only read or written by other code.
     */
    public static boolean isLoginByCodeOrPsw = false;
    private static ZoomApplication mInstance;

    /**
     * Returns null until onCreate has assigned mInstance, so anything that runs earlier, such as
     * attachBaseContext, cannot use it.
     */
    public static ZoomApplication getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded during the startup that follows.
        super.attachBaseContext(base);
        /**
         * multidex support libray for android
         */
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any initializer below, so those that call getInstance() already get this
        // object.
        mInstance = this;

        /**
         * 初始化日志打印开关
         */
        Log.init(this, true);
        /**
         * 初始化Crash handler
         */
        CrashHandler.getInstance().init();
        /**
         * 加载环境变量
         */
        EnvUrlManager.init();
        /**
         * 初始化WebService
         */
        initWebService();
        /**
         * 加载app configs
         */
        AppConfigs.init(this);

        /**
         * 加载product configs
         */
        ProductConfigs.init(this);

        /**
         * 初始化信息系统
         */
        InitManager.getInstance().init(this);
        /**
         * 监听Activity生命周期
         */
        AppHelper.init(this);
        /**
         * 加载图片imageloader
         */
        ImageLoaderHelper.init(this);
        /**
         * 资源图片加载器
         */
        ServerImageLoader.init(this);
        /**
         * 地址加载器
         */
        AddressLoader.getInstance().init();

        /**
         * 加载TempFileProvider 条件
         */
        TempFileProvider.init(AppConfigs.getInstance().getTempFileProviderAuthorities());
        /**
         * 加载通知音
         */
        SoundPoolManager.init(this);
        /**
         * 加载识别引擎
         */
        RecognizeService.initAccessToken();

        /**
         * 清除缓存数据
         */
        AppSharedPreferencesUtils.clearMap(this);

        // Custom.init and the manager create() calls run after the configuration and service setup
        // above.
        Custom.init(this);

        HttpDownloadManager.create();
        HttpDeleteManager.create();
        DownloadPathManager.create();
        HttpRequestManager.create();
        TraceCacheManager.create(this, 1024);
        // 初始化缩略图缓存
        ThumbnailCacheManager.initialize(this);
        // 设置本地存储文件夹
        Config.mkDirs();
    }

    /**
     * 初始化WebService
     */
    private void initWebService() {
        // Runs right after EnvUrlManager.init in onCreate, so the environment URLs are loaded
        // before the three web services are set up.
        UserWebService.init(this);
        CarWebService.init(this);
        CommonDataWebService.init(this);
    }
}
