/*
 * Runs the launch screen. Once the agreement dialog is accepted, it starts the push SDKs, location
 * and usage logging, then runs a version check. After that it picks a destination: a tapped push
 * message, an external "ktrhost" link, an ad followed by home or login, or the welcome page. Most
 * navigation is posted on mHandler with LAUNCH_DELAY, so the splash stays up for a moment. While
 * an update is being offered, isNav is false and each navigation method only records its target in
 * navToWhere; doNext replays that target later. mAdCanceled and isGetAdConfigSuccess let the ad
 * path and the timed fallback skip each other's work.
 */
package com.alretia.jidao.iov.app.launch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.ad.AdvertisingDownloadTaskCallback;
import com.alretia.jidao.iov.app.bmap.location.LocationClient;
import com.alretia.jidao.iov.app.config.LocalFliePathConfig;
import com.alretia.jidao.iov.app.launch.xupdate.CustomUpdatePrompter;
import com.alretia.jidao.iov.app.launch.xupdate.OKHttpUpdateHttpService;
import com.alretia.jidao.iov.app.push.NotifyManager;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.callback.RenewPushTaskCallback;
import com.alretia.jidao.iov.app.webserver.result.AdEntity;
import com.alretia.jidao.iov.app.webserver.task.CheckVersionTask;
import com.alretia.jidao.iov.app.webview.data.GoZoomDataUtils;
import com.huawei.hms.aaid.HmsInstanceId;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.ArrayList;

import org.apache.android.commons.codec.digest.DigestUtils;

public class LaunchActivity extends BaseActivity {

    public static final String TAG = "LaunchActivity";
    /**
     * Intent extra keys read by isOtherNotificationClick; a non-empty message id switches the
     * launch to the push path.
     */
    public static final String CLICK_NOTIFY_BAR_MESSAGE_ID = "click_notify_bar_message_id";
    public static final String CLICK_NOTIFY_BAR_MESSAGE_TYPE = "click_notify_bar_message_type";
    /**
     * 外部启动打开连接Key
     */
    public static final String CLICK_NOTIFY_BAR_URL = "click_notificationbar_url";

    private Activity mActivity;
    private AppHelper mAppHelper;
    private CountDownTimer mCountTimer;


    /**
     * 第一次加载、拒绝使用获取手机状态权限、列表加载等待时间
     */
    private static final int LAUNCH_DELAY = 2000;

    /**
     * 广告展示时间总时长
     */
    private static final int AD_DISPLAY_DELAY = 4000;
    @BindView(R.id.count_down)
    TextView mCountdownTxv;
    @BindView(R.id.load_web_wv)
    WebView mWebView;
    @BindView(R.id.ad_img)
    ImageView mAdImg;
    @BindView(R.id.ad_layout)
    View mAdLayout;
    /**
     * When true, navToLogin, navToWelcome and count_down skip navigation.
     */
    private boolean mClickWebJump;
    /**
     * Set once an ad has passed isDisplayAD, so the timed fallback in showAdOrGoHome does not
     * navigate.
     */
    private boolean isGetAdConfigSuccess;
    /**
     * Set by cancelAd; a late ad response, a pending ad runnable and a fresh countdown all check
     * it.
     */
    private boolean mAdCanceled;

    private Handler mHandler = new Handler();
    private String mMessageId;
    private int mMsgType;

    //自定义广告时间
    private int mAdDisplayDur = 3000;
    /**
     * False while an update prompt is pending; the navigation methods then store their target in
     * navToWhere instead of leaving.
     */
    private boolean isNav = true;

    public static final String NAV_TO_HOME = "nav_to_home";
    public static final String NAV_TO_WELCOME = "nav_to_welcome";
    public static final String NAV_TO_LOGIN = "nav_to_login";
    public static final String NAV_TO_PUSH = "nav_to_push";
    /**
     * Deferred destination replayed by doNext. It starts empty and is only ever set to one of the
     * NAV_TO_ constants, so the switch on it never sees null.
     */
    private String navToWhere = "";

    //启动类型
    private enum LaunchMode {
        /**
         * 普通模式
         */
        NOAMAL,
        /**
         * 外开模式
         */
        OUTTER_OPEN
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launch_activity);
        ButterKnife.bind(this);
        mActivity = this;
        mAppHelper = AppHelper.getInstance();
        hideBottomUiMenu();

        // The layout params are changed in place before the first layout pass. This pushes the
        // skip button below the status bar plus 5 dp.
        RelativeLayout.LayoutParams countDownParams = (RelativeLayout.LayoutParams) mCountdownTxv.getLayoutParams();
        countDownParams.topMargin = ViewUtils.getStatusBarHeight(mActivity) + ViewUtils.dip2px(mActivity, 5);

        agreeList();
        //登录日志上传
        UserWebService.getInstance().addLoginLog(null);

    }

    /**
     * Agreement gate. Once agreement has been stored, the dialog is skipped and startup goes
     * straight on.
     */
    private void agreeList() {
        if (!SharedPreferencesUtils.isAgreeList(mActivity)) {
            DialogUtils.showAgreeDialog(mActivity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        // The negative button records agreement and continues startup. The
                        // positive button closes the screen without storing anything.
                        case DialogInterface.BUTTON_NEGATIVE:
                            SharedPreferencesUtils.agreeList(mActivity);
                            dialog.dismiss();
                            permissions();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            finish();
                            break;
                    }
                }
            });
        } else {
            permissions();
        }
    }

    private void permissions() {
        openApp();
    }

    /**
     * initOtherSDK runs before checkVersion, so XUpdate is configured before update() builds a
     * prompt. The push check comes first, and deep-link or normal handling runs only when there is
     * no notification message id.
     */
    private void openApp() {
        initOtherSDK();
        new LocationClient(this, true, false).startLocation();
        //app打开统计
        UserWebService.getInstance().appUse(true, null);
        //检测版本更新
        checkVersion();
        //检测推送
        if (!isOtherNotificationClick(getIntent())) {
            //检测其他启动
            otherAppLaunch(getIntent());
        }
    }

    /**
     * Errors and failures are ignored. In those cases isNav stays true and the normal timed
     * navigation goes ahead.
     */
    private void checkVersion() {
        UserWebService.getInstance().checkVersion(true, new MyAppServerCallBack<CheckVersionTask.ResJO>() {
            @Override
            public void onSucceed(CheckVersionTask.ResJO data) {
                if (data != null) {
                    if (data.isUpdate()) {
                        update(data);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    private void update(CheckVersionTask.ResJO data) {
        // Cleared before the prompt is shown, so any navigation timer that fires during the update
        // flow is only recorded for doNext.
        isNav = false;
        if (!mActivity.isFinishing()) {
            XUpdate.newBuild(mActivity)
                    .supportBackgroundUpdate(true)
                    .updatePrompter(new CustomUpdatePrompter())
                    .build()
                    .update(new UpdateEntity()
                            .setHasUpdate(data.isUpdate())
                            .setIsIgnorable(data.isIgnorable())
                            .setForce(data.isForce())
                            .setVersionCode(data.versionCode())
                            .setVersionName(data.versionName)
                            .setUpdateContent(data.description)
                            .setDownloadUrl(data.updateUrl)
                            .setMd5(data.apkMd5));
        }
    }

    /**
     * The JPush setup is wrapped in a catch of Throwable, so an SDK failure does not abort launch.
     * Huawei push is registered only on EMUI devices.
     */
    private void initOtherSDK() {
        Log.e(tag,"注释==第三方推送注册");
        try {
            // 极光推送init
            Log.e("PushReceiver", "【极光】开始注册");
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (AppHelper.getInstance().isEMUI()) {
            Log.e(tag,"注释==第三方华为推送注册");
            hwPush();
        }
        //初始化检测更新
        Log.e(tag,"注释==第三方检测更新初始化");
        initXUpdate();
    }

    /**
     * Configures update checks as GET requests carrying versionCode and the package name as
     * appKey, with manual rather than automatic mode. Requests go through OKHttpUpdateHttpService.
     */
    private void initXUpdate() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(false)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {
                        error.printStackTrace();
                        // Every error is printed. The "下载失败" toast is shown for all codes except
                        // 2004.
                        if (error.getCode() != 2004) {           //对不同错误进行处理
                            ToastUtils.show(mActivity, "下载失败");
                        }
                    }
                })
                .supportSilentInstall(false)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(getApplication());
    }

    /**
     * 华为推送需要提前初始化
     */
    private void hwPush() {
        // The HMS token call blocks, so it runs on a separate thread. An empty token is ignored,
        // and any exception is only logged.
        new Thread() {
            @Override
            public void run() {
                try {

                    String token = HmsInstanceId.getInstance(mActivity).getToken("YOUR_HMS_APP_ID", "HCM");
                    if (!TextUtils.isEmpty(token)) {
                        // 传给后台，用于后台推送
                        Log.e(TAG, "【华为】获取token成功");
                        UserWebService.getInstance().renewPush(true, token, 2, new RenewPushTaskCallback());
                    }
                } catch (Exception e) {
                    Log.e(TAG, "getToken failed.", e);
                }
            }
        }.start();
    }

    /**
     * 通知点击跳转
     */
    private void pushNotifyJump() {
        // A logged-in user reaches the push target after LAUNCH_DELAY, or has NAV_TO_PUSH recorded
        // if an update is pending. A logged-out user goes to login after the same delay.
        if (AppHelper.getInstance().existLoginUser()) {
            Log.v("notify_jump", "用户已经登陆调用startHomeActivityWithUrl");
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isNav) {
                        navToWhere = NAV_TO_PUSH;
                    } else {
                        ActivityNav.home().startHomeActivityFromPush(mActivity, mMessageId, mMsgType);
                        finish();
                    }
                }
            }, LAUNCH_DELAY);
        } else {
            //未登陆，直接跳转登陆注册页面
            Log.v("notify_jump", "用户尚未登录，直接跳转登录页");
            mHandler.postDelayed(mNavToLoginRunnable, LAUNCH_DELAY);
        }
    }

    /**
     * 判断其他推送通知过来的启动
     *
     * @param intent 启动的 Intent
     */
    private boolean isOtherNotificationClick(Intent intent) {
        // Reads from the activity's own launch intent rather than the parameter. The message type
        // defaults to 0, and only a non-empty message id counts as a push launch.
        mMessageId = (String) getIntent().getSerializableExtra(CLICK_NOTIFY_BAR_MESSAGE_ID);
        mMsgType = getIntent().getIntExtra(CLICK_NOTIFY_BAR_MESSAGE_TYPE,0);
        if (MyTextUtils.isNotEmpty(mMessageId)) {
            pushNotifyJump();
            return true;
        }
        return false;
    }

    private void otherAppLaunch(Intent intent) {
        LaunchMode mode = LaunchMode.NOAMAL;
        // Only an ACTION_VIEW intent whose URI host is exactly "ktrhost" selects the external
        // mode. A missing URI, a missing host or any other host falls through to the normal
        // launch.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                String host = uri.getHost();
                if (host != null) {
                    switch (host) {
                        case "ktrhost":
                            //启动外开的模式
                            mode = LaunchMode.OUTTER_OPEN;
                            break;
                        default:
                            mode = LaunchMode.NOAMAL;
                            break;
                    }
                }
            }
        }

        switch (mode) {

            case OUTTER_OPEN:
                openLaunch(intent);
                break;
            case NOAMAL:
            default:
                normalLaunch();
                break;
        }
    }

    void openLaunch(Intent intent) {
        // The URI is non-null here because OUTTER_OPEN is only chosen after a null check. For
        // example, a ktrhost URI with path "/open" is parsed further, while "/other" shows the
        // parameter-error toast and closes the screen.
        Uri uri = intent.getData();
        String path = uri.getPath();
        if ("/open".equals(path)) {
            //解析
            String urlOut = uri.toString();
            // The whole URI string is passed on. A recognised link opens straight in the home
            // screen; otherwise launch falls back to normalLaunch.
            if (GoZoomDataUtils.isGoZoomUrl(urlOut)) {
                //直接打开h5界面
                notifyJump(0, urlOut);
            } else {
                normalLaunch();
            }
        } else {
            // 外开的路偏不对
            ToastUtils.showFailure(this, getString(R.string.param_error));
            finish();
        }
    }

    void normalLaunch() {
        // A logged-in user refreshes their own info and goes through the ad path. Otherwise the
        // welcome page opens after LAUNCH_DELAY.
        if (AppHelper.getInstance().existLoginUser()) {
            UserWebService.getInstance().getOwnInfo(true, null);
            //获取广告
            showAdOrGoHome();
        } else {
            //第一次启动，跳转欢迎页
            mHandler.postDelayed(nNavToWelcomeRunnable, LAUNCH_DELAY);
        }
    }

    /**
     * 外开路径跳转
     *
     * @param msgType
     * @param url
     */
    public void notifyJump(int msgType, String url) {
        // A logged-in user navigates at once, with no delay and no isNav check. A logged-out user
        // is sent to login after LAUNCH_DELAY.
        if (AppHelper.getInstance().existLoginUser()) {
            Log.v("notify_jump", "用户已经登陆调用startHomeActivityWithUrl");
            ActivityNav.home().startHomeActivityWithUrl(mActivity, url);
            finish();
        } else {
            //未登陆，直接跳转登陆注册页面
            Log.v("notify_jump", "用户尚未登录，直接跳转登录页");
            mHandler.postDelayed(mNavToLoginRunnable, LAUNCH_DELAY);
        }
    }


    void showAdOrGoHome() {
        // The request start time is taken so the ad appears LAUNCH_DELAY after the request began.
        // For example, a 600 ms fetch posts the ad after 1400 ms. A fetch longer than 2000 ms
        // gives a negative delay, which Handler treats as zero.
        long startGetTime = System.currentTimeMillis();
        CarWebService.getInstance().getAd(true, 1, new MyAppServerCallBack<ArrayList<AdEntity>>() {
            @Override
            public void onSucceed(ArrayList<AdEntity> data) {
                if (!mAdCanceled && data != null) {
                    if (data.size() > 0) {
                        // Only the first ad is considered. If isDisplayAD rejects it, the ad is
                        // downloaded under keyId_updateTimestamp instead and nothing is shown this
                        // time.
                        AdEntity adEntity = data.get(0);
                        //图片判断
                        if (mAppHelper.getAdvertisingController().isDisplayAD(adEntity)) {
                            isGetAdConfigSuccess = true;
                            mLoadAdRunnable.mStartAd = adEntity;
                            long timeAfterGetEnd = System.currentTimeMillis();

                            long timeDuration = timeAfterGetEnd - startGetTime;
                            long timeDistanceForShowAd = LAUNCH_DELAY - timeDuration;

                            mHandler.postDelayed(mLoadAdRunnable, timeDistanceForShowAd);
                        } else {
                            //下载图片
                            AppHelper.getInstance().getAdvertisingController().saveHtmlToFile(adEntity.faceUrl, adEntity.keyId + "_" + adEntity.updateTimestamp, new AdvertisingDownloadTaskCallback());
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
        // The fallback is posted alongside the request and runs after LAUNCH_DELAY whether or not
        // the response has arrived. An ad accepted after it runs cannot stop its navigation.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //未获取到可展示的广告，使用默认的跳转逻辑
                if (!mAdCanceled && !isGetAdConfigSuccess) {
                    if (AppHelper.getInstance().existLoginUser()) {
                        mHandler.post(mNavToHomeRunnable);
                    } else {
                        mHandler.post(mNavToLoginRunnable);
                    }
                }
            }
        }, LAUNCH_DELAY);
    }

    /**
     * The navigation runnables are kept in fields so the ad click and onDestroy can remove them
     * from mHandler.
     */
    private Runnable nNavToWelcomeRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "第一次启动，跳转到欢迎页" + AppHelper.getInstance().getUserData().getLoginUserData());
            navToWelcome();
        }
    };

    private Runnable mNavToHomeRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "用户已登录，跳转到首页，帐户信息：" + AppHelper.getInstance().getUserData().getLoginUserData());
            navToHome();
        }
    };


    private Runnable mNavToLoginRunnable = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "用户未登录，跳转到登录页（首页未登录状态）");
            navToLogin();
        }
    };

    private LoadAdRunnable mLoadAdRunnable = new LoadAdRunnable();

    /**
     * mStartAd must be set before the runnable is posted; showAdOrGoHome does this just before
     * postDelayed.
     */
    private class LoadAdRunnable implements Runnable {
        private AdEntity mStartAd;

        @Override
        public void run() {
            ViewUtils.visible(mAdLayout);
            // The file name is the MD5 hex of faceUrl joined with keyId and updateTimestamp, plus
            // ".png", under the ad save path.
            String saveImgName = DigestUtils.md5Hex(mStartAd.faceUrl);
            // 保存在s/ad/目录下
            String adSaveFile = saveImgName + "_" + mStartAd.keyId + "_" + mStartAd.updateTimestamp + ".png";
            String adFile = LocalFliePathConfig.getADSavePath() + File.separator + adSaveFile;
            Log.e("ad", "显示广告");
            File file = new File(adFile);
            mAdImg.setImageURI(Uri.fromFile(file));
            mAdImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click records the ad with 2 and cancels the ad. It then drops the pending
                    // home and login runnables, opens home or login with the ad's web page on top,
                    // and closes this screen.
                    CarWebService.getInstance().recordAd(true, mStartAd.keyId, 2);
                    cancelAd();
                    // 取消前面还未到时间执行的任务
                    mHandler.removeCallbacks(mNavToHomeRunnable);
                    mHandler.removeCallbacks(mNavToLoginRunnable);
                    if (AppHelper.getInstance().existLoginUser()) {
                        ActivityNav.home().startHomeActivity(mActivity);
                        ActivityNav.common().startCommonWebView(mActivity, mStartAd.url,null);
                        finish();
                    } else {
                        ActivityNav.user().startLogin(mActivity);
                        ActivityNav.common().startCommonWebView(mActivity, mStartAd.url,null);

                        finish();
                    }

                }
            });


            // Skipped if the ad was already cancelled, so no countdown can navigate after a skip.
            if (!mAdCanceled) {
                mCountdownTxv.setText(String.format("跳过广告 %d", mAdDisplayDur / 1000));
                // The extra 100 ms offsets integer division. Ticks near 3100, 2100 and 1100 ms
                // show 3, 2 and 1 instead of 2, 1 and 0, and onFinish shows 0 and then navigates.
                mCountTimer = new CountDownTimer(mAdDisplayDur + 100, 1000) {//多100ms
                    public void onTick(long millisUntilFinished) {
                        mCountdownTxv.setText(String.format("跳过广告 %d", millisUntilFinished / 1000));
                    }

                    public void onFinish() {
                        mCountdownTxv.setText(String.format("跳过广告 %d", 0));
                        if (AppHelper.getInstance().existLoginUser()) {
                            navToHome();
                        } else {
                            navToLogin();
                        }
                    }
                }.start();
            }
            // Runs after setup whether or not the countdown started, recording the display with 1.
            CarWebService.getInstance().recordAd(true, mStartAd.keyId, 1);
        }
    }

    /**
     * Stops the ad in three ways: a flag for late callbacks, removal of the posted ad runnable,
     * and a timer cancel so onFinish cannot navigate. Calling it again has no further effect.
     */
    private void cancelAd() {
        mAdCanceled = true;
        // 取消广告显示
        mHandler.removeCallbacks(mLoadAdRunnable);
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消前面还未到时间执行的任务
        mHandler.removeCallbacks(nNavToWelcomeRunnable);
        mHandler.removeCallbacks(mNavToLoginRunnable);
        mHandler.removeCallbacks(mNavToHomeRunnable);
        // Clears everything still posted, including the anonymous runnables from pushNotifyJump
        // and showAdOrGoHome.
        mHandler.removeCallbacksAndMessages(null);
        // 取消广告
        cancelAd();

        System.gc();
    }

    /**
     * Records NAV_TO_LOGIN while an update is pending; otherwise opens login unless mClickWebJump
     * is set.
     */
    void navToLogin() {
        if (!isNav) {
            navToWhere = NAV_TO_LOGIN;
        } else {
            if (!mClickWebJump) {
                ActivityNav.user().startLogin(mActivity);
                finish();
            }
        }
    }

    //跳转欢迎页
    private void navToWelcome() {
        if (!isNav) {
            navToWhere = NAV_TO_WELCOME;
        } else {
            if (!mClickWebJump) {
                ActivityNav.user().startIntroduceLogin(mActivity, null);
                finish();
            }
        }
    }

    @Override
    protected boolean getTranslate() {
        return true;
    }

    /**
     * Skip-button handler. It cancels the ad first so the countdown cannot navigate a second time.
     */
    @OnClick(R.id.count_down)
    void count_down() {
        cancelAd();
        if (!mClickWebJump) {
            if (AppHelper.getInstance().existLoginUser()) {
                navToHome();
            } else {
                navToLogin();
            }
        }
    }


    /**
     * Removes any pending home runnable and cancels the ad before leaving, so a queued home
     * navigation or countdown finish does not start home again.
     */
    private void navToHome() {
        if (!isNav) {
            navToWhere = NAV_TO_HOME;
        } else {
            mHandler.removeCallbacks(mNavToHomeRunnable);
            cancelAd();
            ActivityNav.home().startHomeActivity(mActivity);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, clearing the unread count and all shown notifications.
        NotifyManager.clearUnreadMsgNumber();
        AppHelper.getInstance().getNotificationController().cancelAllNotifications();
    }

    /**
     * 版本更新处理后继续执行被挂起的跳转
     */
    public void doNext(UpdateEntity event) {
        // A non-null event whose download did not succeed closes the screen. A null event
        // continues to the deferred navigation.
        if (event != null && !event.isDownloadSuccess()) {
            finish();
            return;
        }
        if (isNav) {
            return;
        }
        // Set before replaying, so navToHome and navToLogin actually leave instead of recording
        // again. If navToWhere is still empty, no case matches and later timed navigation proceeds
        // normally.
        isNav = true;
        switch (navToWhere) {
            case NAV_TO_WELCOME:
                ActivityNav.user().startIntroduceLogin(mActivity, null);
                finish();
                break;
            case NAV_TO_PUSH:
                ActivityNav.home().startHomeActivityFromPush(mActivity, mMessageId, mMsgType);
                finish();
                break;
            case NAV_TO_HOME:
                navToHome();
                break;
            case NAV_TO_LOGIN:
                navToLogin();
                break;
        }
    }
}
