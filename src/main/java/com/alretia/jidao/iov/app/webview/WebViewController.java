/*
 * Hosts an Android WebView page and connects it to native features of the app: page loads, back
 * navigation, JavaScript bridge calls, photo and document capture, payments, sharing and
 * navigation to other screens. Bridge calls enter through processTestApiCall, which records the
 * page's success and fail callback names per API, parses the parameters and posts a message to
 * mHandler. The handler starts activities or calls helpers on the controller's looper thread.
 * Results come back through onActivityResult, or through upload and recognition callbacks, and are
 * returned to the page with the setAPICallback family. Page state is held in flags such as
 * mIsCurrentPageloading, isLoadStartUrl and isGoBack, which the WebViewClient, the JavaScript
 * interface and goBack all read and change.
 */
package com.alretia.jidao.iov.app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Picture;
import android.graphics.drawable.AnimationDrawable;
import android.location.Criteria;
import android.location.Location;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.config.EnvConfig;
import com.alretia.jidao.iov.app.data.TempFileProvider;
import com.alretia.jidao.iov.app.event.ChangeTeam;
import com.alretia.jidao.iov.app.location.LocationUtils;
import com.alretia.jidao.iov.app.ocr.RecognizeService;
import com.alretia.jidao.iov.app.ocr.util.FileUtil;
import com.alretia.jidao.iov.app.pay.AlipayUtil;
import com.alretia.jidao.iov.app.pay.WeiXinPayUtils;
import com.alretia.jidao.iov.app.picker.SinglePickActivity;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.share.ShareUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.PageInfo;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavHome;
import com.alretia.jidao.iov.app.team.ControlActivity;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.ActivityIntentHelper;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ImageUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.OpenMapApp;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ftp.FTPConnect;
import com.alretia.jidao.iov.app.util.ftp.FTPParam;
import com.alretia.jidao.iov.app.util.ftp.QueueInputStream;
import com.alretia.jidao.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.jidao.iov.app.util.ui.CommonActionDialog;
import com.alretia.jidao.iov.app.util.ui.CommonShareDialog;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.jidao.iov.app.webserver.CommonDataWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.DriverHistoryEntity;
import com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UploadFileTask;
import com.alretia.jidao.iov.app.webserver.task.ValidatePayTask;
import com.alretia.jidao.iov.app.webview.appcall.AppCallProcesser;
import com.alretia.jidao.iov.app.webview.data.AlipayData;
import com.alretia.jidao.iov.app.webview.data.BackWebId;
import com.alretia.jidao.iov.app.webview.data.BindServiceDvcData;
import com.alretia.jidao.iov.app.webview.data.CarInfo;
import com.alretia.jidao.iov.app.webview.data.ChooseData;
import com.alretia.jidao.iov.app.webview.data.ChooseServiceData;
import com.alretia.jidao.iov.app.webview.data.CidData;
import com.alretia.jidao.iov.app.webview.data.GoZoomDataUtils;
import com.alretia.jidao.iov.app.webview.data.HeaderUpdateData;
import com.alretia.jidao.iov.app.webview.data.IdCard;
import com.alretia.jidao.iov.app.webview.data.KickOutData;
import com.alretia.jidao.iov.app.webview.data.NavData;
import com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData;
import com.alretia.jidao.iov.app.webview.data.ParamData;
import com.alretia.jidao.iov.app.webview.data.PicComData;
import com.alretia.jidao.iov.app.webview.data.RefreshWebId;
import com.alretia.jidao.iov.app.webview.data.ResultEntity;
import com.alretia.jidao.iov.app.webview.data.RightActions;
import com.alretia.jidao.iov.app.webview.data.RightItem;
import com.alretia.jidao.iov.app.webview.data.SavePicData;
import com.alretia.jidao.iov.app.webview.data.TextData;
import com.alretia.jidao.iov.app.webview.data.TnData;
import com.alretia.jidao.iov.app.webview.data.TypeData;
import com.alretia.jidao.iov.app.webview.data.UploadPicData;
import com.alretia.jidao.iov.app.webview.data.UrlData;
import com.alretia.jidao.iov.app.webview.data.WeiXinAppPayData;
import com.alretia.jidao.iov.app.webview.data.WeiXinShareData;
import com.alretia.jidao.iov.app.webview.jsbridge.JSBridge;
import com.alretia.jidao.iov.app.webview.jsbridge.JSBridgeListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.unionpay.UPPayAssistEx;
import com.unionpay.UPQuerySEPayInfoCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Results of the activities started here reach this controller only through its public
 * onActivityResult, so the hosting activity has to forward them. goBack returns false when the
 * page has nothing to go back to, which tells the host to handle the back action itself.
 */
public class WebViewController {
    private static final String TAG = "WebViewController";

    /**
     * Holds the URL returned by the most recent successful OCR upload. uploadAndRec sets it and
     * passes it to recognize, which sends it back to the page together with the recognition text.
     */
    private String uploadUrl = "";

    /**
     * Request code takePic uses for the camera. Its result branch in onActivityResult either
     * uploads a thumbnail straight away or sends the photo to cropping, depending on
     * mPicData.crop_image.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 20121;

    /**
     * Request code choosePhoto uses for SinglePickActivity. The result branch expects result code
     * 90 with a "pictureModel" extra and then crops the picked file.
     */
    public static final int REQUEST_SELECT_IMAGE = 20122;

    /**
     * Single worker thread for ftp image requests. shouldInterceptRequest returns a stream at
     * once, and this thread fills it later, so downloads run one at a time and never block the
     * WebView's request thread.
     */
    private ExecutorService executorService;

    private String mStartUrl;

    private WebView mWebView;

    private Activity mActivity;

    private View mDataLayout;

    private ViewGroup mMainLayout;

    private ViewTipModule mViewTipModule;

    private WebViewCallback mWebViewCallback;
    private WebViewOverrideUrlCallback mOverrideUrlCallback;
    private MyWebCallback mMyWebCallback;

    private JSBridge jsBridge;

    private final Map<String, AppCallProcesser> mAppCallProcessers = new HashMap<>();

    /**
     * Shared header map sent with every load made through loadUrl. updateAdditionalHttpHeaders
     * overwrites every key before each load, so values such as the token and location are current
     * at request time.
     */
    private final Map<String, String> mAdditionalHttpHeaders = new HashMap<>();

    /**
     * Stays null when no progress bar view was passed, and every use checks for that.
     */
    private AnimationDrawable mAnimDrawable;

    /**
     * 用来标记当前网页加载的页面是不是开始页面
     */
    private boolean isLoadStartUrl;
    /**
     * Success flag for the current load. onReceivedError and onReceivedHttpError set it to false,
     * and onPageFinished then shows the fail state. Each deliberate load sets it back to true
     * first, so a failure from an earlier page does not carry over.
     */
    private boolean mIsCurrentPageloading = true;
    /**
     * Set to true only by the page calling refresh(1) through the "android" interface. It is
     * cleared when a back-id result runs script on this page. The host reads it through
     * isRefresh().
     */
    private boolean isRefresh = false;
    /**
     * Set to true when the page reports gozoom_will_do with value 1. The host reads it through
     * isWillDo() and can then call willDo().
     */
    private boolean isWillDo = false;
    /**
     * Holds a URL, not a boolean. MESSAGE_RELOAD_URL stores each URL it loads here, and the host
     * reads it through getRefreshUrl().
     */
    private String isRefreshUrl = "";
    /**
     * When false, goBack hands the back action to the page's own gozoom_nav_js function. The page
     * clears it by reporting goZoomNavBack(1), and every navigation through
     * shouldOverrideUrlLoading sets it back to true.
     */
    private boolean isGoBack = true;
    private View mLoadingLayout;
    private View mLoadingBg;
    private View mProgressBar;

    /**
     * URL of the page most recently started, updated in onPageStarted.
     */
    public String mUrl;

    public String mCarId;

    /**
     * Department ids that were chosen earlier. Their toString form is the SharedPreferences key
     * that MESSAGE_H5_GET_CHOOSE_DATA reads for type 0.
     */
    public ArrayList<String> mChooseDptId;

    /**
     * User ids that were chosen earlier. Their toString form is the key read for type 1 in
     * MESSAGE_H5_GET_CHOOSE_DATA.
     */
    public ArrayList<String> mChooseUserId;
    private BlockDialog mBlockDialog;
    /**
     * Parameters of the most recent bridge call of any API. Every later call replaces them, and
     * every callback helper sends them back, so a slow result can go back with another call's
     * parameters.
     */
    private JSONObject mStartParams;
    private String mSuccess;
    private String mFail;
    /**
     * Success callback of the most recent API whose name starts with "gozoom_ocr_".
     * setAPICallbackForRec uses it for recognition results.
     */
    private String mRecSuccess;
    /**
     * Success and fail callbacks of the latest gozoom_take_photo or gozoom_upload_pic call. Image
     * upload results go to these names.
     */
    private String mPicSuccess;
    private String mPicFail;
    /**
     * 记录要返回的webviewid
     */
    private int mWebId;

    /**
     * Success callback name for each API name, with the last call winning. setAPICallback looks
     * names up here, so a result for an API the page never called goes out with a null name.
     */
    private final Map<String,String> mSuccessMap = new HashMap<>();
    private final Map<String,String> mFailMap = new HashMap<>();

    /**
     * Optional back targets for the current page. onPageStarted clears both, so a value only
     * applies to the page that was showing when it was set. goBack tries mGoBackUrl before the
     * history delta.
     */
    private String mHistoryGoDelta;
    private String mGoBackUrl;

    /**
     * Picture parameters shared by the capture, crop, upload and OCR flows: crop_image,
     * server_type, face, fileName and fileSize. Handlers replace the whole object, and because
     * UploadPicData is assigned here it must be a subtype of PicComData.
     */
    private PicComData mPicData = new PicComData();
    /**
     * Page to load once after REQUEST_ADD_CAR returns OK. It is cleared after one use.
     */
    private String mAddCarBackUrl;

    /**
     * Mode string passed to the payment SDK. It starts as "01" and becomes "00" when a payment is
     * started in the release environment, then stays "00" for the life of the controller.
     */
    private String mMode = "01";

    /**
     * The order of steps matters. Views and the callback are stored first, the animation drawable
     * is taken from the progress bar, then the tip module, the bridge and the app-call handlers
     * are set up, all of which use mWebView and mActivity. setupWebView then attaches the clients.
     * The executor is created last and is first needed when an ftp resource is intercepted.
     */
    public WebViewController(Activity activity, ViewGroup mainLayout,
                             View dataLayot, WebView webView, View loadingLayout,
                             View loadingBg, View progressBar,
                             String startUrl, WebViewCallback webViewCallback) {
        mActivity = activity;
        mMainLayout = mainLayout;
        mDataLayout = dataLayot;
        mWebView = webView;
        mLoadingLayout = loadingLayout;
        mLoadingBg = loadingBg;
        mProgressBar = progressBar;
        mStartUrl = startUrl;
        mWebViewCallback = webViewCallback;

        if (progressBar != null) {
            // The progress bar's background must be an AnimationDrawable, otherwise this cast
            // throws during construction.
            mAnimDrawable = (AnimationDrawable) progressBar.getBackground();
        }
        // A single blocking dialog serves both uploading and recognition. recognize and
        // uploadAndRec change its text before showing it.
        mBlockDialog = new BlockDialog(mActivity, "上传中");
        initViewTip();
        initJsBridge();
        initAppCallProcessers();
        setupWebView(mWebView);
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Id this page uses to match the BackWebId in REQUEST_CODE_H5_ID_BACK results and decide
     * whether a jump stops here.
     */
    public void setWebId(int webId) {
        mWebId = webId;
    }

    public int getWebId() {
        return mWebId;
    }

    /**
     * Tells the page it is visible by running its gozoom_on_show_js function, the same as onShow.
     */
    public void mainLoadDown() {
        onShow();
    }

    public void setCurrentPageloading(boolean mIsCurrentPageloading) {
        this.mIsCurrentPageloading = mIsCurrentPageloading;
    }

    public String getRefreshUrl() {
        return isRefreshUrl;
    }

    public void setRefreshUrl(String isRefreshUrl) {
        this.isRefreshUrl = isRefreshUrl;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public boolean isWillDo() {
        return isWillDo;
    }

    public void setMyWebCallback(MyWebCallback myWebCallback) {
        this.mMyWebCallback = myWebCallback;
    }

    public void setOverrideUrlCallback(WebViewOverrideUrlCallback overrideUrlCallback) {
        this.mOverrideUrlCallback = overrideUrlCallback;
    }

    /**
     * Creates the tip module only when a main layout was given, so other code must handle
     * mViewTipModule being null. The retry callback sets the success flag before reloading the
     * current URL, so the next onPageFinished does not show the fail state again right away.
     */
    private void initViewTip() {
        if (mMainLayout != null) {
            mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, false,
                    new ViewTipModule.Callback() {
                        @Override
                        public void getData() {
                            mIsCurrentPageloading = true;
                            loadUrl(mWebView.getUrl());
                        }
                    });
            mViewTipModule.showSuccessState();
        }
    }

    /**
     * Every named API call from the page goes through processTestApiCall. Its return value is
     * always null, so results reach the page only through the callback helpers.
     */
    private void initJsBridge() {
        jsBridge = new JSBridge(mWebView, new JSBridgeListener() {
            @Override
            public JSONObject onApiCall(String apiName, JSONObject params, String success, String fail) {
                if (apiName == null) {
                    return null;
                } else {
                    return processTestApiCall(apiName, params, success, fail);
                }
            }
        });
    }

    private void initAppCallProcessers() {
        mAppCallProcessers.put("photos", new AppCallProcesser() {
            @Override
            public void process(Uri uri) {
                if (uri != null) {
                    // The "urls" query value is passed to the picture viewer as one string,
                    // unsplit. The cast requires the hosting activity to be a BaseActivity.
                    String shows = uri.getQueryParameter("urls");
                    ActivityNav.common().startShowPicture(mActivity, shows, ((BaseActivity) mActivity).getPageInfo());
                }
            }
        });

        mAppCallProcessers.put("dismiss", new AppCallProcesser() {
            @Override
            public void process(Uri uri) {
                // Finishes the hosting activity and ignores any query parameters.
                if (uri != null && mActivity != null) {
                    mActivity.finish();
                }
            }
        });
        mAppCallProcessers.put("openurl", new AppCallProcesser() {
            @Override
            public void process(Uri uri) {
                if (uri != null) {
                    String url = uri.getQueryParameter("url");
                    // topstyle "car_detect_notice" gives a warning color and "car_detect_deal" an
                    // error color, and both hide the close button. Any other value, or none, opens
                    // the new page with default colors and the close button.
                    String style = uri.getQueryParameter("topstyle");
                    PageInfo pageInfo = new PageInfo();
                    CommonWebViewActivity.CommonWebviewHeaderController controller = new CommonWebViewActivity.CommonWebviewHeaderController();
                    if (style != null) {
                        switch (style) {
                            case "car_detect_notice":
                                pageInfo.setStatus(PageInfo.ColorStatus.WARN);
                                controller.isNeedCloseBtn = false;
                                break;
                            case "car_detect_deal":
                                pageInfo.setStatus(PageInfo.ColorStatus.ERROR);
                                controller.isNeedCloseBtn = false;
                                break;
                            default:
                                break;
                        }
                    }
                    ActivityNav.common().startCommonWebView(mActivity, url, pageInfo, controller);
                }
            }
        });
    }

    /**
     * Configures the WebView: JavaScript, wide viewport, DOM storage, geolocation and no HTTP
     * cache. It also registers the two JavaScript objects and installs the WebViewClient and
     * WebChromeClient, which drive the loading flags and the tip states.
     */
    private void setupWebView(WebView webView) {
        // 开启外部滚动条显示
        webView.setVerticalScrollBarEnabled(true);
        final WebSettings settings = webView.getSettings();

        // Fixes text zoom at 100 percent so the page's font size does not follow the system font
        // scale.
        settings.setTextZoom(100);
        settings.setJavaScriptEnabled(true);

        // 打开页面时， 自适应屏幕
        // 支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);
        // 设置webview推荐使用的窗口。使用html的viewport标签或者使用wideViewport
        settings.setUseWideViewPort(true);
        // 设置webview加载的页面的模式，也设置为true
        settings.setLoadWithOverviewMode(true);

        settings.setDatabaseEnabled(true);
        // Private app directory named "database", used as the geolocation permission database path
        // below.
        final String dir = mActivity.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // Replaces the whole user agent with "Android", so pages cannot read the default browser
        // and version details from it.
        settings.setUserAgentString("Android");

        // 设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);

        // 启用DomStorage
        settings.setDomStorageEnabled(true);
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //增加JavaScript接口对象,方法名称,在js里面通过提供的方法名称，
        //来调用android里面的方法
        webView.addJavascriptInterface(new CustomJavaScriptInterface(), "android");

        // The page can set a key and value on this "czb" object. The next navigation in
        // shouldOverrideUrlLoading then sends them as one extra header and clears them, so the
        // header is used only once.
        final CustomNavigationJsObject customNavigationActivity = new CustomNavigationJsObject(mActivity);
        mWebView.addJavascriptInterface(customNavigationActivity, "czb");

        mWebView.setPictureListener(new WebView.PictureListener() {
            @Override
            public void onNewPicture(final WebView view, final Picture picture) {
                // Hides the loading overlay as soon as the WebView draws new content, which can
                // happen before onPageFinished.
                ViewUtils.gone(mLoadingLayout, mLoadingBg);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mOverrideUrlCallback != null) {
                    mOverrideUrlCallback.onOverrideUrl(url);
                }
                isGoBack = true;
                boolean result = interceptUrlLoading(url);
                if (!result) {
                    // Cookies are refreshed before the WebView performs this navigation so the new
                    // request carries them.
                    KtrCookieUtils.refreshCookie(url);
                    if (mWebViewCallback != null) {
                        mWebViewCallback.onStatsPage(url);
                    }

                    Log.e("url=", url);

                    if (url.startsWith("weixin://") || isHaveAliPayLink(url)) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));//url为支付宝或微信支付的支付请求页面
                            mActivity.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(mActivity, "未安装相应的客户端", Toast.LENGTH_LONG).show();
                        }
                        return true;
                    }

                    //带上js设置的请求头加载
                    if (customNavigationActivity != null && customNavigationActivity.getKey() != null) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put(customNavigationActivity.getKey(), customNavigationActivity.getValue());
                        webView.loadUrl(url, extraHeaders);
                        customNavigationActivity.setKey(null);
                        customNavigationActivity.setValue(null);
                        return true;
                    }
                }
                // False lets the WebView load the URL itself, with no extra headers. True means
                // the URL was handled natively or loaded by hand above.
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mHistoryGoDelta = null;
                mGoBackUrl = null;
                WebViewController.this.onPageStarted(url);
                if (mViewTipModule != null) {
                    mViewTipModule.showSuccessState();
                }
                ViewUtils.visible(mLoadingLayout, mLoadingBg);

                if (mAnimDrawable != null && !mAnimDrawable.isRunning()) {
                    mAnimDrawable.start();
                }
                if (!url.equals(mUrl)) {
                    mUrl = url;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, success or not, so the new page's back, refresh
                // and will-do flags are read as soon as it is ready.
                getAppConnectionInfo();
                if (mAnimDrawable != null) {
                    mAnimDrawable.stop();
                }
                // After a successful start-page load, history is cleared once so that back from
                // the start page does not go to earlier entries. For example, loadStartPage sets
                // isLoadStartUrl, the first finish clears history and resets the flag, and later
                // pages keep their history. A failed load shows fail state "1002" instead.
                if (mIsCurrentPageloading) {
                    if (isLoadStartUrl) {
                        isLoadStartUrl = false;
                        view.clearHistory();
                    }
                } else {
                    mViewTipModule.showFailStateNoBack("1002");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request, with no prompt to the user, so the
                // page load fails.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the current load as failed. The fail state itself is shown later in
                // onPageFinished.
                mIsCurrentPageloading = false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {
                if ("ftp".equals(Uri.parse(url).getScheme().toLowerCase())) {
                    final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    final QueueInputStream inputStream = new QueueInputStream();
                    executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            Uri uri = Uri.parse(url);
                            String userInfo = uri.getUserInfo();
                            // Credentials must come as "user:password" in the URL. Without them
                            // the stream is closed empty, so the WebView gets an empty image
                            // instead of waiting for data.
                            if (userInfo == null || !userInfo.contains(":")) {
                                inputStream.close();
                                return;
                            }
                            FTPParam p = new FTPParam(uri.getHost(), uri.getPort() + "", userInfo.split(":")[0],
                                    userInfo.split(":")[1], "", "");
                            FTPConnect f = new FTPConnect(p);
                            f.connect();
                            f.config();
                            f.login();

                            if (f.isConnected()) {
                                try {
                                    String temp = Uri.parse(url).getQueryParameter("thumb");
                                    f.retrieveFile(Uri.parse(url).getPath(), outputStream);
                                    byte[] bytes = outputStream.toByteArray();
                                    // thumb=1 swaps the downloaded bytes for a center-cropped 100
                                    // by 100 thumbnail compressed as JPEG at quality 100. Any
                                    // other value returns the original bytes.
                                    if ("1".equals(temp)) {
                                        Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(
                                                BitmapFactory.decodeByteArray(bytes, 0, bytes.length)
                                                , 100, 100);
                                        ByteArrayOutputStream thumbOut = new ByteArrayOutputStream();
                                        thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut);
                                        bytes = thumbOut.toByteArray();
                                    }

                                    inputStream.write(bytes);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Closing the stream on failure ends the response the WebView
                                    // is already reading, so it sees an empty body instead of
                                    // blocking.
                                    inputStream.close();
                                }
                            } else {
                                inputStream.close();
                            }
                            // Runs after every path that reaches login, success or failure, so the
                            // connection is released before the worker takes the next request.
                            f.disconnect();

                        }
                    });
                    // Returned before the download finishes. The WebView reads from the queue
                    // stream while the worker writes into it, and the generic image MIME type lets
                    // any image format render.
                    return new WebResourceResponse("image/*", "UTF-8", inputStream);
                }

                return null;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Any HTTP error response reported here, which can come from a sub-resource,
                // clears the success flag so onPageFinished shows the fail state.
                mIsCurrentPageloading = false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // Titles that are empty, equal to the current URL, or contain "/" are dropped,
                // because the WebView reports a URL-like title before the page's own title is
                // parsed. For example, "Orders" is forwarded, while "host/orders.html" is not.
                if (MyTextUtils.isNotEmpty(title) && !webView.getUrl().equals(title) && !title.contains("/")) {
                    Log.e("liu",title);
                    onTitleUpdate(title);
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Asks the user each time a page origin wants location. The last argument of
                // invoke is false, so the choice is not remembered and the next request from the
                // same origin asks again.
                new AlertDialog.Builder(mActivity)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setCancelable(false)
                        .show();
            }
        });
    }

    private boolean isHaveAliPayLink(String url) {
        return !TextUtils.isEmpty(url) && (
                url.startsWith("alipays:") || url.startsWith("alipay")
        );
    }

    public void setStartUrl(String url) {
        mStartUrl = url;
    }

    public void setCarId(String carId) {
        mCarId = carId;
    }

    public void setChooseDptId(ArrayList<String> chooseDptId) {
        mChooseDptId = chooseDptId;
    }

    public void setChooseUserId(ArrayList<String> chooseUserId) {
        mChooseUserId = chooseUserId;
    }

    /**
     * Reloads the start page only while the tip module is showing its exception layout. It returns
     * true when it did, so the caller can tell whether a retry happened.
     */
    public boolean emptyLoadStartPage() {
        if (mViewTipModule != null && mViewTipModule.isShowExceptionLayout()) {
            loadStartPage();
            return true;
        }
        return false;
    }

    /**
     * Does nothing when there is no start URL. Otherwise it marks this as the start load so
     * history is cleared on finish, marks the load as successful, shows the loading tip, adds a
     * scheme if needed, and loads with cookies and headers.
     */
    public void loadStartPage() {
        if (null == mStartUrl || mStartUrl.isEmpty()) {
            return;
        }
        Log.e(TAG, mStartUrl);
        isLoadStartUrl = true;
        mIsCurrentPageloading = true;
        if (mViewTipModule != null) {
            mViewTipModule.showLodingState();
        }

        setUrlScheme();
        loadUrl(mStartUrl);
    }

    /**
     * Loads an HTML string with no base URL. It sends no cookie refresh or headers, but still
     * clears history when it finishes, like a start-URL load.
     */
    public void loadStartPage(String content) {
        isLoadStartUrl = true;
        mIsCurrentPageloading = true;
        if (mViewTipModule != null) {
            mViewTipModule.showLodingState();
        }
        mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    private void setUrlScheme() {
        Uri parsedUri = Uri.parse(mStartUrl);
        if (TextUtils.isEmpty(parsedUri.getScheme())) {
            mStartUrl = "http://" + mStartUrl;
        }
    }

    /**
     * The single path for deliberate loads. Cookies are refreshed first, then headers are rebuilt,
     * so both reflect the current login, team and location.
     */
    private void loadUrl(String url) {
        KtrCookieUtils.refreshCookie(url);
        updateAdditionalHttpHeaders();
        mWebView.loadUrl(url, mAdditionalHttpHeaders);
    }

    private boolean checkCurrentPageIsStartPage() {
        String currentPageUrl = mWebView.getUrl();
        if (!MyTextUtils.isAllNotEmpty(mStartUrl, currentPageUrl)) {
            return false;
        }

        Uri targetUri = Uri.parse(mStartUrl);
        Uri currentUri = Uri.parse(currentPageUrl);

        String targetUrl = targetUri.toString();
        String currUrl = currentUri.toString();

        return null != targetUrl && targetUrl.equals(currUrl);
    }

    /**
     * Rebuilds every header value from current app state before each load. Latitude and longitude
     * come from the last saved location, and "z-car" is always sent empty.
     */
    private void updateAdditionalHttpHeaders() {
        GpsLatLng latlng = SharedPreferencesUtils.getLastLatlng(mActivity);
        mAdditionalHttpHeaders.put("x-access-token", AppHelper.getInstance().getLoginToken());
        mAdditionalHttpHeaders.put("z-car", "");
        mAdditionalHttpHeaders.put("z-team", AppHelper.getInstance().getGlobalTeamId());
        mAdditionalHttpHeaders.put("z-app", AppHelper.getInstance().getPackageName());
        mAdditionalHttpHeaders.put("z-lat", String.valueOf(latlng.latitude));
        mAdditionalHttpHeaders.put("z-lng", String.valueOf(latlng.longitude));
        mAdditionalHttpHeaders.put("z-sys", AppHelper.getInstance().getDeviceType());
        mAdditionalHttpHeaders.put("z-ver", AppHelper.getInstance().getVersionName());
        mAdditionalHttpHeaders.put("z-zone", AppHelper.getInstance().getTimeZone());
        mAdditionalHttpHeaders.put("z-sys-ver", AppHelper.getInstance().getRomVersion());
        mAdditionalHttpHeaders.put("z-model", AppHelper.getInstance().getSystemModel());
    }

    private void onHeaderUpdate(HeaderUpdateData data) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onHeaderUpdate(data);
        }
    }

    private void onTitleUpdate(String title) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onTitleUpdate(title);
        }
    }

    private void onPageStarted(String url) {
        if (mWebViewCallback != null) {
            mWebViewCallback.onPageStarted(url);
        }
    }

    //************************* javascript command listen ******************
    public void willDo() {
        mWebView.evaluateJavascript("javascript:gozoom_will_do();", null);
    }

    public void onShow() {
        mWebView.evaluateJavascript("javascript:gozoom_on_show_js();", null);
    }

    /**
     * Each line is a separate evaluation, so if one page global such as
     * __gozoom_refresh_when_visiable__ is undefined, only that call fails and the other flags are
     * still reported. The values arrive at the interface methods below, and only the value 1
     * changes a flag.
     */
    public void getAppConnectionInfo() {
        mWebView.evaluateJavascript("javascript:android.gozoom_nav_js();", null);
        mWebView.evaluateJavascript("javascript:android.goZoomNavBack(__gozoom_nav_js__);", null);
        mWebView.evaluateJavascript("javascript:android.refresh(__gozoom_refresh_when_visiable__);", null);
        mWebView.evaluateJavascript("javascript:android.gozoom_will_do(__gozoom_will_do__);", null);
    }

    /**
     * Methods called by page script through window.android. They run on the bridge thread and only
     * write the boolean flags, which the UI thread reads later.
     */
    private final class CustomJavaScriptInterface {
        @JavascriptInterface
        public void gozoom_nav_js() {

        }

        @JavascriptInterface
        public void gozoom_will_do(int value) {
            // Only the value 1 sets the flag. Other values leave it as it was, and this class
            // never clears it again.
            if (value == 1) {
                isWillDo = true;
            }
        }

        @JavascriptInterface
        public void refresh(int value) {
            if (value == 1) {
                isRefresh = true;
            }
        }

        @JavascriptInterface
        public void goZoomNavBack(int value) {
            // The value 1 makes goBack defer to the page until the next navigation resets the
            // flag.
            if (value == 1) {
                isGoBack = false;
            }
        }
    }

    /**
     * Ignores an empty number. After CALL_PHONE is granted it places the call at once with
     * ACTION_CALL instead of opening the dialer. For example, "tel:123" arrives here as "123".
     */
    private void dailInWebView(final String phoneNum) {
        if (phoneNum == null || phoneNum.isEmpty()) {
            return;
        }
        XXPermissions.with(mActivity).permission(Permission.CALL_PHONE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                mActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                ToastUtils.show(mActivity, "缺少必要权限");
            }
        });
    }

    /**
     * Registers or replaces the handler for an appcall host. Using a built-in name such as
     * "dismiss" replaces the built-in handler.
     */
    public void addAppCallProcessers(String appCallName, AppCallProcesser processer) {
        mAppCallProcessers.put(appCallName, processer);
    }

    private void processAppCall(Uri uri) {
        String appCallName = uri.getHost();
        AppCallProcesser processer = mAppCallProcessers.get(appCallName);
        if (processer != null) {
            processer.process(uri);
        }
    }

    /**
     * Checks are tried in order: empty URL, app-specific URLs recognized by GoZoomDataUtils, the
     * appcall scheme, the tel scheme, http or https, and finally anything else, which opens an app
     * chooser. It returns true when the URL was handled natively. The success flag is reset only
     * when the WebView itself will load the page.
     */
    private boolean interceptUrlLoading(String url) {
        boolean result = false;
        if (url == null || url.equals("")) {
            mIsCurrentPageloading = true;
            return result;
        }

        if (GoZoomDataUtils.isGoZoomUrl(url)) {
            GoZoomDataUtils.processZoomUrl(mActivity, "jump_mode_normal", url);
            return true;
        }

        Uri uri = Uri.parse(url);
        String urlScheme = uri.getScheme();
        if ("appcall".equals(urlScheme)) {
            processAppCall(uri);
            result = true;
        } else if ("tel".equals(urlScheme)) {
            try {
                // Drops the 4-character "tel:" prefix, so "tel:123" dials "123". Any exception is
                // swallowed and the URL still counts as handled.
                dailInWebView(url.substring(4));
            } catch (Exception e) {
                e.printStackTrace();
            }
            result = true;
        } else if ("http".equals(urlScheme) || "https".equals(urlScheme)) {
            // 普通网址交给webview加载
        } else {
            // 其他scheme的url交给外部应用打开
            Uri openUri = Uri.parse(url);
            Intent openIntent = new Intent(Intent.ACTION_VIEW, openUri);
            mActivity.startActivity(Intent.createChooser(openIntent, "请选择"));
            result = true;
        }

        if (!result) {
            mIsCurrentPageloading = true;
        }

        return result;
    }

    /**
     * Tries each back target in order and returns true once one is used. False means nothing is
     * left to go back to, and the MESSAGE_APP_BACK handler then finishes the activity.
     */
    public boolean goBack() {
        if (!isGoBack) {
            // The page has taken over back navigation, so its gozoom_nav_js function decides what
            // happens and the native side does nothing else.
            mWebView.evaluateJavascript("javascript:gozoom_nav_js();", null);
            return true;
        }
        // On the start page, back is not handled here, even if the WebView still has history.
        if (checkCurrentPageIsStartPage()) {
            return false;
        }

        if (MyTextUtils.isNotBlank(mGoBackUrl)) {
            // Uses the same routing as a tapped link, so an appcall or tel target runs natively
            // and only web URLs are loaded with headers.
            if (!interceptUrlLoading(mGoBackUrl)) {
                mIsCurrentPageloading = true;
                loadUrl(mGoBackUrl);
            }
            mGoBackUrl = null;
            return true;
        }

        if (MyTextUtils.isNotBlank(mHistoryGoDelta)) {
            mIsCurrentPageloading = true;
            // The page-supplied delta is put into the script as text. For example, "-2" becomes
            // window.history.go(-2). It is cleared so it is used only once.
            mWebView.evaluateJavascript("javascript:window.history.go(" + mHistoryGoDelta + ");", null);
            mHistoryGoDelta = null;
            return true;
        }

        if (mWebView.canGoBack()) {
            mIsCurrentPageloading = true;
            // Uses the page's own history through script instead of WebView.goBack, and marks the
            // load as successful first so the new page is not shown as failed.
            mWebView.evaluateJavascript("javascript:window.history.back();", null);
            return true;
        }

        return false;
    }

    public String getCurrentUrl() {
        return mWebView.getUrl();
    }

    public String getTitle() {
        return mWebView.getTitle();
    }

    /**
     * Pay type reported back to the page: "3" for the standard payment flow and "4" for the
     * device-pay flow. MESSAGE_TN sets it, and getTnJsonStr puts it before the result code.
     */
    private String payType = "3";

    /**
     * Works in two phases. First it switches on the request code and answers the page that started
     * the activity. Then, whatever the request code, it checks the extras for "pay_result" from
     * the payment SDK. A return inside the switch skips the second phase.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String str = "";
        ResultEntity result = new ResultEntity();
        switch (requestCode) {
            case ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String content = IntentExtra.getContent(data);
                    // Only the success callback is used here, with an empty fail name, and a
                    // cancelled scan sends nothing back.
                    setAPICallbackSuccess(mSuccessMap.get("gozoom_scan_code"), new ResultEntity(1, content));
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CAR_TYPE_CHOOSE:
                if (resultCode == Activity.RESULT_OK) {
                    String modelId = IntentExtra.getModelId(data);
                    String modelName = IntentExtra.getModelName(data);
                    String imagePath = IntentExtra.getImagePath(data);
                    int gasNum = IntentExtra.getGasNum(data);
                    // Fields are joined with the separator ','. For example, model 12, name A,
                    // image p and gasNum 4 give the string 12','A','p','4.
                    setAPICallback("gozoom_select_car_type", new ResultEntity(1, modelId + "','" + modelName + "','" + imagePath + "','" + gasNum));
                }
                break;
            case ActivityRequestCode.REQUEST_ADD_CAR:
                if (resultCode == Activity.RESULT_OK) {
                    // Loads the stored page once after the add-car screen returns OK, then clears
                    // it so a later result does not load it again.
                    if (mAddCarBackUrl != null) {
                        mIsCurrentPageloading = true;
                        loadUrl(mAddCarBackUrl);
                        mAddCarBackUrl = null;
                    }
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    //读取拍照返回的原始图片
                    File file = new File(TempFileProvider.getTempFilePath(mActivity, 101));
                    // When crop_image is 1, for example after gozoom_take_photo, the photo is
                    // shrunk to thumbnail size and uploaded at once. Any other value sends it to
                    // cropping, and the upload then happens in the REQUEST_CROP_IMAGE branch.
                    if (mPicData.crop_image == 1) {
                        Bitmap bitmap = ImageUtils.getImageThumbnail(mActivity, file.getPath(),
                                ImageUtils.dip2px(mActivity, 300), ImageUtils.dip2px(mActivity, 200), ImageUtils.dip2px(mActivity, 300), ImageUtils.dip2px(mActivity, 200));
                        // A failed decode returns from onActivityResult completely, which also
                        // skips the payment-result check below.
                        if (bitmap == null) return;
                        //保存压缩后的图片
                        ImageUtils.saveShareImageToTempFile(mActivity, bitmap);
                        uploadImage(ImageUtils.getShareImageTempFilePath(mActivity));
                    } else {
                        cropImage(Uri.fromFile(file));
                    }
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CAPTURE_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    String sourcePath = TempFileProvider.getTempFilePath(mActivity, 101);
                    String localPath = TempFileProvider.getTempFilePathForUploadImage(mActivity);
                    // Uploads only when scaling into the upload path succeeded. setImagePath
                    // returns false on any exception.
                    if (setImagePath(sourcePath, localPath)) {
                        uploadImage(localPath);
                    }
                }
                // A result code of 91 carries a list of picked pictures, and only the first one is
                // uploaded.
                if (resultCode == 91 && data != null) {
                    // 获取穿过来的图片
                    List<PictureModel> picList = data.getParcelableArrayListExtra("chooselist");
                    if (picList != null && !picList.isEmpty()) {
                        PictureModel pictureModel = picList.get(0);
                        uploadImage(pictureModel.getPicUrl());
                    }
                }
                break;
            case REQUEST_SELECT_IMAGE://裁剪图片
                if (resultCode == 90 && data != null) {
                    PictureModel pictureModel = data.getParcelableExtra("pictureModel");
                    File file = new File(pictureModel.getPicUrl());
                    // The picked file's name is kept so the later upload reports it instead of a
                    // generated IMG_ name.
                    mPicData.fileName = file.getName();
                    cropImage(Uri.fromFile(file));
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CHOOSE_IMAGE:
                if (resultCode == 91 && data != null) {
                    // 获取穿过来的图片
                    List<PictureModel> picList = data.getParcelableArrayListExtra("chooselist");
                    if (picList != null && !picList.isEmpty()) {
                        PictureModel pictureModel = picList.get(0);
                        uploadImage(pictureModel.getPicUrl());
                    }
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_VEHICLE_LICENSE:
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2102);
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_DRIVING_LICENSE:
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2103);
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_LICENSE_PLATE:
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2104);
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_SIGN:
                if (resultCode == Activity.RESULT_OK) {
                    String url = data.getStringExtra("sign_url");
                    setAPICallback("gozoom_sign", new ResultEntity(1, url));
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CARD_ID_FRONT:
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2114);
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CARD_ID_BACK:
                if (resultCode == Activity.RESULT_OK) {
                    uploadAndRec(2115);
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_H5_ID_BACK:
                if (resultCode == Activity.RESULT_OK) {
                    BackWebId backWebId = IntentExtra.getBackWebId(data);
                    // A page deeper in the stack asked to jump back to a given webId. For example,
                    // with pages 1, 2 and 3, page 3 finishes with target 1. Page 2 does not match,
                    // so it passes the result up and finishes. Page 1 matches, runs the invoke
                    // script and clears isRefresh.
                    if (backWebId.webId != mWebId) {
                        Intent intent = new Intent();
                        IntentExtra.setBackWebId(intent, backWebId);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    } else {
                        if (MyTextUtils.isNotEmpty(backWebId.invoke)) {
                            mWebView.evaluateJavascript("javascript:" + backWebId.invoke + ";", null);
                            isRefresh = false;
                        }
                    }
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_ADD_CAR_LICENSE:
                if (resultCode == Activity.RESULT_OK) {
                    String cid = "";
                    // An OK result with no data still succeeds, with an empty cid. Any other
                    // result code reports code 2.
                    if (data != null) {
                        cid = IntentExtra.getContent(data);
                    }
                    result = new ResultEntity(1, cid);
                } else {
                    result = new ResultEntity(2);
                }

                setAPICallback("gozoom_add_car_license", result);
                break;
            case ActivityRequestCode.REQUEST_CROP_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // The crop screen writes to the same save file that uploadAndRec reads, so the
                    // cropped picture is uploaded from there.
                    uploadImage(FileUtil.getSaveFile(mActivity.getApplicationContext()).getAbsolutePath());
                }
                break;
            case ActivityRequestCode.REQUEST_MAP_CHOOSE_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    String poi = IntentExtra.getContent(data);
                    result = new ResultEntity(1, poi);
                    setAPICallback("gozoom_poi", result);
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_JOIN_TEAM:
                if (resultCode == Activity.RESULT_OK) {
                    setAPICallback("gozoom_joinTeam", new ResultEntity(1, ""));
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_CREATE_TEAM:
                if (resultCode == Activity.RESULT_OK) {
                    setAPICallback("gozoom_createTeam", new ResultEntity(1, ""));
                }
                break;
            case ActivityRequestCode.REQUEST_CODE_ADD_DRIVE_LICENSE:
                // Result code 1 for OK, 2 for anything else, including cancel.
                result = new ResultEntity(resultCode == Activity.RESULT_OK ? 1 : 2);
                setAPICallback("gozoom_add_drive_license", result);
                break;
            case ActivityRequestCode.REQUEST_CODE_CHOOSE_SERVICE:
                if (resultCode == Activity.RESULT_OK) {
                    ServiceEntity entity = IntentExtra.getServiceEntity(data);
                    if (entity != null) {
                        setAPICallback("gozoom_to_service_list", new ResultEntity(1, MyJsonUtils.beanToJson(entity)));
                    }
                }
                break;
            case ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // Both outcomes report code 1. The data is "0" when the bind screen returned
                    // OK and "1" otherwise.
                    setAPICallback("gozoom_to_bind", new ResultEntity(1, "0"));
                } else {
                    setAPICallback("gozoom_to_bind", new ResultEntity(1, "1"));
                }
                break;
        }
        // The payment phase needs both an Intent and extras. Results without them, such as most
        // cancelled activities, stop here.
        if (data == null) {
            return;
        }
        result = new ResultEntity();
        if (data.getExtras() == null) {
            return;
        }
        String tn_result = data.getExtras().getString("pay_result");
        // "success" is confirmed by the server through verify, which answers the page later.
        // "fail" and "cancel" answer at once with codes "1" and "2". Any other value, or a missing
        // one, sends nothing.
        if (MyTextUtils.isNotEmpty(tn_result) && tn_result.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                String rltMsg = data.getExtras().getString("result_data");
                Log.e("LIU-Tn", rltMsg);
                verify(rltMsg);
            } else {
                verify("");
            }
        } else if (MyTextUtils.isNotEmpty(tn_result) && tn_result.equalsIgnoreCase("fail")) {
            str = "支付失败！";
            result = getTnJsonStr("1");
        } else if (MyTextUtils.isNotEmpty(tn_result) && tn_result.equalsIgnoreCase("cancel")) {
            str = "用户取消了支付";
            result = getTnJsonStr("2");
        }
        if (MyTextUtils.isNotEmpty(str)) {
            Log.e("LIU-Tn", str);
            setAPICallback("gozoom_unionpay", result);
        }
    }

    /**
     * Joins the current pay type with a result code. For example, payType "4" and result "1" give
     * the data string 4','1.
     */
    private ResultEntity getTnJsonStr(String result) {
        return new ResultEntity(1, payType + "','" + result);
    }

    /**
     * @param respCode 验证支付结果，需向商户业务服务器发起请求，获取商户后台的最终处理结果再展示。
     */
    private void verify(String respCode) {
        // Asks the server to confirm the payment and sends its result code to the page together
        // with the pay type. Errors and failures show a toast and report code 2.
        UserWebService.getInstance().validatePay(true, respCode, new MyAppServerCallBack<ValidatePayTask.ResJO>() {
            @Override
            public void onSucceed(ValidatePayTask.ResJO data) {
                setAPICallback("gozoom_unionpay", getTnJsonStr(data.result));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showFailure(mActivity, message);
                setAPICallback("gozoom_unionpay", new ResultEntity(2));
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showError(mActivity);
                setAPICallback("gozoom_unionpay", new ResultEntity(2));
            }
        });
    }

    /**
     * Uploads the file written by the recognition screen with the current server_type. Recognition
     * starts only if the first returned entry succeeded and has a non-blank URL. An empty list or
     * an unsuccessful entry just closes the dialog, and errors show a toast without calling the
     * page.
     */
    private void uploadAndRec(final int type) {
        String localPath = FileUtil.getSaveFile(mActivity.getApplicationContext()).getAbsolutePath();
        mBlockDialog.setText("上传中");
        mBlockDialog.show();
        CommonDataWebService.getInstance().uploadFile(true,
                mPicData.server_type, localPath, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {

                    @Override
                    public void onSucceed(ArrayList<UploadFileTask.ResJO> data) {
                        mBlockDialog.dismiss();
                        if (data.isEmpty()) return;
                        UploadFileTask.ResJO resJO = data.get(0);
                        if (resJO.isSuccess()) {
                            if (MyTextUtils.isNotBlank(resJO.url)) {
                                uploadUrl = resJO.url;
                                recognize(type, uploadUrl);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, message);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, mActivity.getResources().getString(R.string.uploading_failure));
                    }
                });
    }

    //type: 2102 行驶证 2103 驾驶证 2104 车牌 2114 身份证正面 2115 身份证背面
    private void recognize(int type, final String imgPath) {
        // The upload's URL is not passed to the recognizer. It is only echoed back with the
        // result, and a recognizer error sends an empty result with the same URL.
        mBlockDialog.setText("识别中");
        mBlockDialog.show();
        switch (type) {
            case 2102:
                RecognizeService.recVehicleLicense(mActivity, ((PicComData) mPicData).face, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        result(result, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        result("", imgPath);
                    }
                });
                break;
            case 2103:
                RecognizeService.recDrivingLicense(mActivity, ((PicComData) mPicData).face, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        result(result, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        result("", imgPath);
                    }
                });
                break;
            case 2104:
                RecognizeService.recLicensePlate(mActivity, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        result(result, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        result("", imgPath);
                    }
                });
                break;
            case 2114:
                RecognizeService.recIDCard(mActivity, true, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        result(result, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        result("", imgPath);
                    }
                });
                break;
            case 2115:
                RecognizeService.recIDCard(mActivity, false, new RecognizeService.ServiceListener() {
                    @Override
                    public void onResult(String result) {
                        mBlockDialog.dismiss();
                        result(result, imgPath);
                    }

                    @Override
                    public void onError(String error) {
                        mBlockDialog.dismiss();
                        result("", imgPath);
                    }
                });
                break;
        }
    }

    /**
     * Combines the recognition text and the uploaded URL. For example, "R" and "U" give R','U,
     * which goes to the OCR success callback.
     */
    private void result(String result, String imgPath) {
        Log.e("WebView", "result = " + result);
        Log.e("WebView", "imgPath = " + imgPath);
        setAPICallbackForRec(result + "','" + imgPath);
    }

    /**
     * Passes a prepared result string straight to the bridge, with no callback-name lookup.
     */
    public void setAPICallbackForH5(String result) {
        JSBridge.callAPICallback(mWebView, result);
    }

    /**
     * Uses the callback name given by the caller and an empty fail name, so any earlier call's
     * fail callback is not run.
     */
    public void setAPICallbackSuccess(String success, ResultEntity result) {
        JSONObject json = JSBridge.getJSONObject(MyJsonUtils.beanToJson(result));
        JSBridge.callAPICallback(mWebView, mStartParams, json, success,"");
    }

    /**
     * Looks up the callback names by API name. The result is turned into JSON and sent with the
     * parameters of the most recent bridge call.
     */
    public void setAPICallback(String api, ResultEntity result) {
        JSONObject json = JSBridge.getJSONObject(MyJsonUtils.beanToJson(result));
        String success = mSuccessMap.get(api);
        String fail = mFailMap.get(api);
        JSBridge.callAPICallback(mWebView, mStartParams, json, success, fail);
    }

    /**
     * Sends image upload results to the callbacks saved by the latest gozoom_take_photo or
     * gozoom_upload_pic call.
     */
    public void setAPICallbackForLoadPic(String result) {
        JSONObject json = JSBridge.getJSONObject(result);
        JSBridge.callAPICallback(mWebView, mStartParams, json, mPicSuccess, mPicFail);
    }

    private void setAPICallbackForRec(String result) {
        JSBridge.callAPICallbackSuccess(mWebView, result, mRecSuccess);
    }

    /**
     * Saves the callback names and parameters before dispatching, so later results can find them.
     * Most APIs parse their parameters into a bean and post to mHandler, which moves the work onto
     * the controller's looper thread where activities can be started. Every path returns null.
     */
    private JSONObject processTestApiCall(String apiName, JSONObject param, String success, String fail) {
        if (apiName == null) {
            return null;
        }
        mStartParams = param;
        mSuccess = success;
        mFail = fail;
        // Names such as "gozoom_ocr_id_card" match, and their success callback receives the
        // recognition result later.
        if (apiName.startsWith("gozoom_ocr_")) {
            mRecSuccess = success;
        }
        if (apiName.equals("gozoom_take_photo") || apiName.equals("gozoom_upload_pic")) {
            mPicSuccess = success;
            mPicFail = fail;
        }
        mSuccessMap.put(apiName,success);
        mFailMap.put(apiName,fail);
        Log.e("WebView", "===apiName===" + apiName);
        switch (apiName) {
            case "gozoom_jump_to":
            case "gozoom_jump_to_native":
                android.util.Log.i("WebView", "===h5 跳转到当前存在的指定webId的webview===START: " + param);
                BackWebId backWebId = null;
                try {
                    // A parse failure leaves the bean null. The message is still posted, but the
                    // handler's instanceof check then ignores it. Cases that post inside the try,
                    // such as gozoom_teamdismiss, post nothing on failure, with the same visible
                    // result.
                    backWebId = MyJsonUtils.jsonToBean(param.toString(), BackWebId.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "跳转到当前存在的指定webId解析错误");
                    e.printStackTrace();
                }
                if ("gozoom_jump_to_native".equals(apiName)) {
                    android.util.Log.i("WebView", "===h5 webview返回到最近一个原生页面===" + "START: " + param);
                    backWebId = new BackWebId();
                    // The parsed target is replaced by a fixed id. Any page whose own id is
                    // different passes it up the stack and finishes.
                    backWebId.webId = -1111;
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_JUMP_TO, backWebId));
                break;
            case "gozoom_refresh_for":
                android.util.Log.i("WebView", "===h5 刷新指定webId的webview===" + "START: " + param);
                RefreshWebId refreshWebId = null;
                try {
                    refreshWebId = MyJsonUtils.jsonToBean(param.toString(), RefreshWebId.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "刷新指定webId的webview解析错误");
                    e.printStackTrace();
                }
                // Sent on the global event bus instead of the handler, so any listener can refresh
                // the page with the given id.
                EventBusManager.global().post(refreshWebId);
                break;
            case "gozoom_open_url":
                android.util.Log.e("WebView", "===打开外部浏览器URL===" + "START: " + param);
                UrlData openHttpUrlData = null;
                try {
                    openHttpUrlData = MyJsonUtils.jsonToBean(param.toString(), UrlData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "打开外部浏览器URL数据解析出错");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OPEN_OUTSIDE_URL, openHttpUrlData));
                break;
            case "gozoom_teamdismiss":
                Log.e("WebView", "===团队解散通知==" + "START: " + param);
                KickOutData tmdData;
                try {
                    tmdData = MyJsonUtils.jsonToBean(param.toString(), KickOutData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_TEAM_DELETE, tmdData));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "app团队解散通知解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_open_h5_url":
                android.util.Log.e("WebView", "===app打开h5，指定H5——id url===" + "START: " + param);
                OpenHttpUrlData openHtmlUrlData = null;
                try {
                    openHtmlUrlData = MyJsonUtils.jsonToBean(param.toString(), OpenHttpUrlData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "app打开h5解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OPEN_H5_URL, openHtmlUrlData));
                break;
            case "gozoom_open_xufei":
                Log.e("WebView", "===续费==" + "START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_XU_FEI);
                break;
            case "gozoom_got_xufei_keyid":
                Log.e("WebView", "===获取续费keyId==" + "START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_XU_FEI_KEY_ID);
                break;
            case "gozoom_open_guanche":
                Log.e("WebView", "===手机管车==" + "START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_PHONE_CAR);
                break;
            case "gozoom_pass_value":
                Log.e("WebView", "===js传入值给app==" + "START: " + param);
                ParamData paramData = null;
                try {
                    paramData = MyJsonUtils.jsonToBean(param.toString(), ParamData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "js传入值给app解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_PARAM, paramData));
                break;
            case "gozoom_scan_code":
                Log.e("WebView", "===二维码===" + "START: " + param);
                mHandler.sendEmptyMessage(1001);
                break;
            case "gozoom_add_drive_license":
                android.util.Log.e("WebView", "===添加驾驶证===" + "START: " + param);
                PicComData picComData1 = null;
                try {
                    picComData1 = MyJsonUtils.jsonToBean(param.toString(), PicComData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "添加驾驶证解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_ADD_CAR_DRIVE_LICENSE, picComData1));
                break;
            case "gozoom_ocr_driver_license":
                Log.e("WebView", "===文字识别驾驶证===" + "START: " + param);
                PicComData picComData = null;
                try {
                    picComData = MyJsonUtils.jsonToBean(param.toString(), PicComData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "文字识别驾驶证解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OCR_DRIVER_LICENSE, picComData));
                break;
            case "gozoom_carfile":
                Log.e("WebView", "===车辆档案==" + "START: " + param);
                CidData cidData = null;
                try {
                    cidData = MyJsonUtils.jsonToBean(param.toString(), CidData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "车辆档案解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_CAR_FILE, cidData));
                break;
            case "gozoom_ocr_car_plate":
                Log.e("WebView", "===文字识别车牌===" + "START: " + param);
                PicComData picComData2 = null;
                try {
                    picComData2 = MyJsonUtils.jsonToBean(param.toString(), PicComData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "文字识别车牌解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OCR_CAR_PLATE, picComData2));
                break;
            case "gozoom_ocr_id_card":
                Log.e("WebView", "===文字识别身份证===" + "START: " + param);
                IdCard idCard = null;
                try {
                    idCard = MyJsonUtils.jsonToBean(param.toString(), IdCard.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "文字识别身份证解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OCR_ID_CARD, idCard));
                break;
            case "gozoom_sign":
                Log.e("WebView", "===手动签名===" + "START: " + param);
                PicComData picComData3 = null;
                try {
                    picComData3 = MyJsonUtils.jsonToBean(param.toString(), PicComData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "手动签名解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_SIGN, picComData3));
                break;
            case "gozoom_add_car_license":
                android.util.Log.e("WebView", "===添加行驶证===" + "START: " + param);
                CidData cidData_ = null;
                try {
                    cidData_ = MyJsonUtils.jsonToBean(param.toString(), CidData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "添加行驶证解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_ADD_CAR_LICENSE, cidData_));
                break;
            case "gozoom_ocr_vehicle_license":
                Log.e("WebView", "===文字识别行驶证===" + "START: " + param);
                PicComData picComData4 = null;
                try {
                    picComData4 = MyJsonUtils.jsonToBean(param.toString(), PicComData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "文字识别行驶证解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OCR_VEHICLE_LICENSE, picComData4));
                break;
            case "gozoom_jdcarlist":
                Log.e("WebView", "===车辆管理==" + "START: ");
                mHandler.sendEmptyMessage(MESSAGE_CAR_CONTROL);
                break;
            case "gozoom_personinfo":
                Log.e("WebView", "===获取人信息==" + "START: ");
                mHandler.sendEmptyMessage(MESSAGE_PERSON_INFO);
                break;
            case "gozoom_savetoalbum":
                Log.e("WebView", "===保存图片到相册==" + "START: " + param);
                SavePicData savePicData = null;
                try {
                    savePicData = MyJsonUtils.jsonToBean(param.toString(), SavePicData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "保存图片到相册解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_SAVE_TOALBUM, savePicData));
                break;
            case "gozoom_rightschanged":
                Log.e("WebView", "===权限变更==" + "START: " + param);
                KickOutData rightsChangeData;
                try {
                    rightsChangeData = MyJsonUtils.jsonToBean(param.toString(), KickOutData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_RIGHTS_CHANGE, rightsChangeData));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "app权限变更解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_navigation":
                Log.e("WebView", "===导航==" + "START: " + param);
                NavData navData = null;
                try {
                    navData = MyJsonUtils.jsonToBean(param.toString(), NavData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "导航解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_NAV, navData));
                break;
            case "gozoom_jdbuy":
                Log.e("WebView", "===购买服务==" + "START: ");
                mHandler.sendEmptyMessage(MESSAGE_BUY_SERVICE);
                break;
            case "gozoom_kanban_detail":
                Log.e("WebView", "===看板任务详情==" + "START: " + param);
                DriverOutCar driverOutCar = null;
                try {
                    driverOutCar = MyJsonUtils.jsonToBean(param.toString(), DriverOutCar.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "看板任务详情解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_KANBAN_DETAIL, driverOutCar));
                break;
            case "gozoom_kanban_history_detail":
                Log.e("WebView", "===派车单详情==" + "START: " + param);
                DriverHistoryEntity driverHistoryEntity = null;
                try {
                    driverHistoryEntity = MyJsonUtils.jsonToBean(param.toString(), DriverHistoryEntity.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "派车单详情解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_DISPATCH_DETAIL, driverHistoryEntity));
                break;
            case "gozoom_kanban_history_detail_pinjia":
                Log.e("WebView", "===派车单详情带评价==" + "START: " + param);
                DriverHistoryEntity comDriverHistoryEntity = null;
                try {
                    comDriverHistoryEntity = MyJsonUtils.jsonToBean(param.toString(), DriverHistoryEntity.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "派车单评价详情解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_DISPATCH_DETAIL_COMMENT, comDriverHistoryEntity));
                break;
            case "gozoom_yujing_list":
                Log.e("WebView", "===预警列表==" + "START: " + param);
                CarInfo carInfo = null;
                try {
                    carInfo = MyJsonUtils.jsonToBean(param.toString(), CarInfo.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "预警列表解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_YUJING_LIST, carInfo));
                break;
            case "gozoom_yujing_detail":
                Log.e("WebView", "===预警详情==" + "START: " + param);
                WarnEntity warnEntity = null;
                try {
                    warnEntity = MyJsonUtils.jsonToBean(param.toString(), WarnEntity.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "预警详情解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_YUJING_DETAIL, warnEntity));
                break;
            case "gozoom_locate_once":
                Log.e("WebView", "===获取一次定位===" + "START: " + param);
                // Answered on the calling thread without the handler. No location permission gives
                // code 2 with "9999", no fix gives code 2, and a fix gives latitude and longitude.
                // For example, 31.2 and 121.5 give 31.2','121.5.
                if (!XXPermissions.isHasPermission(mActivity, Permission.Group.LOCATION)) {
                    setAPICallback("gozoom_locate_once", new ResultEntity(2, "9999"));
                    return null;
                }
                Location loc = getBestLocation();
                if (loc != null) {
                    setAPICallback("gozoom_locate_once", new ResultEntity(1, loc.getLatitude() + "','" + loc.getLongitude()));
                } else {
                    setAPICallback("gozoom_locate_once", new ResultEntity(2));
                }
                break;
            case "gozoom_take_photo":
                Log.e("WebView", "===上传拍照、上传相册===" + "START: " + param);
                UploadPicData uploadPicData = null;
                try {
                    uploadPicData = MyJsonUtils.jsonToBean(param.toString(), UploadPicData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "上传拍照，上传相册数据解析出错");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_TAKE_PHOTO, uploadPicData));
                break;
            case "gozoom_load_url":
                Log.e("WebView", "===当前页面加载URL===START: " + param);
                UrlData data = null;
                try {
                    data = MyJsonUtils.jsonToBean(param.toString(), UrlData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "当前页面加载URL数据解析出错");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_RELOAD_URL, data));
                break;
            case "gozoom_navback":
                Log.e("WebView", "===返回===START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_APP_BACK);
                break;
            case "gozoom_define_right_action":
                android.util.Log.e("WebView", "===定义右上操作===START: " + param);
                // Header and status bar requests are turned into HeaderUpdateData by opHeaderData
                // and passed to the host's onHeaderUpdate on the handler thread. The variable
                // declared here is reused by the later cases because switch cases share one scope.
                HeaderUpdateData opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_close":
                Log.e("WebView", "===关闭页面===START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_APP_CLOSE);
                break;
            case "gozoom_wx_share_web":
                android.util.Log.e("WebView", "===微信分享链接===START: " + param);
                WeiXinShareData weiXinShareData = null;
                try {
                    weiXinShareData = MyJsonUtils.jsonToBean(param.toString(), WeiXinShareData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "微信分享链接解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_WEI_XIN_WEB, weiXinShareData));
                break;
            case "gozoom_wx_share_text":
                android.util.Log.e("WebView", "===微信分享文字===START: " + param);
                WeiXinShareData taxShareData = null;
                try {
                    taxShareData = MyJsonUtils.jsonToBean(param.toString(), WeiXinShareData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "微信分享文字解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_WEI_XIN_TEXT, taxShareData));
                break;
            case "gozoom_wx_share_image":
                android.util.Log.e("WebView", "===微信分享图片===START: " + param);
                WeiXinShareData imageShareData = null;
                try {
                    imageShareData = MyJsonUtils.jsonToBean(param.toString(), WeiXinShareData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "微信分享图片解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_WEI_XIN_IMAGE, imageShareData));
                break;
            case "gozoom_share":
                android.util.Log.e("WebView", "===微信分享===START: " + param);
                WeiXinShareData shareData = null;
                try {
                    shareData = MyJsonUtils.jsonToBean(param.toString(), WeiXinShareData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "微信分享解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_WEI_XIN_SHARE, shareData));
                break;
            case "gozoom_change_statusbar_style":
                Log.e("WebView", "===修改状态栏白色，黑色===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_change_bar_tintcolor":
                Log.e("WebView", "===修改导航栏文字颜色===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_change_bar_visible":
                Log.e("WebView", "===显示隐藏导航栏===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_change_navback_color":
                Log.e("WebView", "===修改导航栏箭头颜色===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_change_bar_color":
                Log.e("WebView", "===修改导航栏背景颜色===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_navigation_right_item":
                android.util.Log.e("WebView", "===修改头部右侧标题===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_select_car_type":
                android.util.Log.e("WebView", "===选车型===START: " + param);
                // Handled by the literal message code 1004, which opens the car brand picker. The
                // choice returns through REQUEST_CODE_CAR_TYPE_CHOOSE.
                mHandler.sendEmptyMessage(1004);
                break;
            case "gozoom_display":
                Log.e("WebView", "===h5头部底部样式===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_update_title":
                android.util.Log.e("WebView", "===修改头部===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_status_bar_height":
                Log.e("WebView", "===获取状态栏高度===START: " + param);
                opUpdateData = opHeaderData(apiName, param, success, fail);
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_HEADER_UPDATE, opUpdateData));
                break;
            case "gozoom_ali_pay":
                android.util.Log.e("WebView", "===支付宝支付===START: " + param);
                AlipayData alipayData = null;
                try {
                    alipayData = MyJsonUtils.jsonToBean(param.toString(), AlipayData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "支付宝数据解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_ALIPAY, alipayData));
                break;
            case "gozoom_weixin_pay":
                android.util.Log.e("WebView", "===微信支付===START: " + param);
                WeiXinAppPayData weiXinAppPayData = null;
                try {
                    weiXinAppPayData = MyJsonUtils.jsonToBean(param.toString(), WeiXinAppPayData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "微信数据解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_WEIXIN_PAY, weiXinAppPayData));
                break;
            case "gozoom_unionpay":
                Log.e("WebView", "===银联支付===START: " + param);
                TnData tnData = null;
                try {
                    tnData = MyJsonUtils.jsonToBean(param.toString(), TnData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "银联支付解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_TN, tnData));
                break;
            case "gozoom_contact":
                Log.e("WebView", "===联系人===START: ");
                mHandler.sendEmptyMessage(MESSAGE_CONTACT);
                break;
            case "gozoom_copy":
                Log.e("WebView", "===复制文本到剪切板===START: " + param);
                TextData copyData = null;
                try {
                    copyData = MyJsonUtils.jsonToBean(param.toString(), TextData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "当前页面加载URL数据解析出错");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_COPY, copyData));
                break;
            case "gozoom_kickout":
                Log.e("WebView", "===app挤出==START: " + param);
                KickOutData kickData;
                try {
                    kickData = MyJsonUtils.jsonToBean(param.toString(), KickOutData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_KICKOUT, kickData));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "app挤出解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_wake_weixin":
                android.util.Log.e("WebView", "===唤起微信===START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_WAKE_WEIXIN);
                break;
            case "gozoom_open_team_manage":
                Log.e("WebView", "===进入企业管理==START: " + param);
                Team team;
                try {
                    team = MyJsonUtils.jsonToBean(param.toString(), Team.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_TEAM_MANAGE, team));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "进入企业管理数据解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_open_scan":
                Log.e("WebView", "===打开首页右上角-扫一扫==START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_OPEN_SCAN);
                break;
            case "gozoom_h5_get_choose_data":
                Log.e("WebView", "===h5获取已选择数据==START: " + param);
                TypeData typeData;
                try {
                    typeData = MyJsonUtils.jsonToBean(param.toString(), TypeData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_H5_GET_CHOOSE_DATA, typeData));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "h5获取已选择数据数据解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_app_get_choose_data":
                Log.e("WebView", "===app获取选择组件数据==START: " + param);
                ChooseData chooseData;
                try {
                    chooseData = MyJsonUtils.jsonToBean(param.toString(), ChooseData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_APP_GET_CHOOSE_DATA, chooseData));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "app获取选择组件数据解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_open_invite":
                Log.e("WebView", "===打开首页-邀请==START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_OPEN_INVITE);
                break;
            case "gozoom_switch_team":
                Log.e("WebView", "===h5切换团队==START: " + param);
                ChangeTeam changeTeam;
                try {
                    changeTeam = MyJsonUtils.jsonToBean(param.toString(), ChangeTeam.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_SWITCH_TEAM, changeTeam));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "h5切换团队数据解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_alert_location_permission":
                Log.e("WebView", "===h5弹出定位权限开启提示框==START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_ALERT_LOCATION_PERMISSION);
                break;
            case "gozoom_to_service_list":
                Log.e("WebView", "===进入智能服务选择页==START: " + param);
                ChooseServiceData chooseServiceData;
                try {
                    chooseServiceData = MyJsonUtils.jsonToBean(param.toString(), ChooseServiceData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_TO_SERVICE_LIST, chooseServiceData));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "进入智能服务选择页数据解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_to_bind":
                Log.e("WebView", "===进入绑定==START: " + param);
                BindServiceDvcData bindServiceDvcData;
                try {
                    bindServiceDvcData = MyJsonUtils.jsonToBean(param.toString(), BindServiceDvcData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_TO_BIND, bindServiceDvcData));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "进入绑定数据解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_start_upload_gps":
                android.util.Log.e("WebView", "===h5开启手机纯软版上传GPS===START: " + param);
                CidData cidData1;
                try {
                    cidData1 = MyJsonUtils.jsonToBean(param.toString(), CidData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_START_UPLOAD_GPS, cidData1));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "h5开启手机纯软版上传GPS解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_stop_upload_gps":
                Log.e("WebView", "===h5关闭手机纯软版上传GPS==START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_STOP_UPLOAD_GPS);
                break;
            case "gozoom_get_permission":
                Log.e("WebView", "===h5判断手机开启权限==START: " + param);
                TypeData permissionData;
                try {
                    permissionData = MyJsonUtils.jsonToBean(param.toString(), TypeData.class);
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_GET_PERMISSION, permissionData));
                } catch (Exception e) {
                    android.util.Log.e(TAG, "h5判断手机开启权限数据解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_poi":
                Log.e("WebView", "===选择地图兴趣点==START: ");
                mHandler.sendEmptyMessage(MESSAGE_POI);
                break;
            case "gozoom_createTeam":
                Log.e("WebView", "===创建团队==START: ");
                mHandler.sendEmptyMessage(MESSAGE_CREATE_TEAM);
                break;
            case "gozoom_joinTeam":
                Log.e("WebView", "===加入团队==START: ");
                mHandler.sendEmptyMessage(MESSAGE_JOIN_TEAM);
                break;
            case "gozoom_close_ad":
                Log.i("WebView", "===webview控件 关闭广告弹框===START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_CLOSE);
                break;

            case "gozoom_upload_pic":
                Log.e("WebView", "===拍照，选择图片===START: " + param);
                UploadPicData picData = null;
                try {
                    picData = MyJsonUtils.jsonToBean(param.toString(), UploadPicData.class);
                } catch (Exception e) {
                    android.util.Log.e(TAG, "上传图片数据解析出错");
                    e.printStackTrace();
                }
                // Uses the literal code 9001. Unlike gozoom_take_photo, it always shows the camera
                // or album chooser and keeps the page's crop_image value.
                mHandler.sendMessage(Message.obtain(mHandler, 9001, picData));
                break;
            case "gozoom_open_message":
                Log.e("WebView", "===进入消息列表==START: " + param);
                mHandler.sendEmptyMessage(MESSAGE_TO_MESSAGE);
                break;
        }


        return null;
    }

    /**
     * Message codes for mHandler must stay distinct from each other and from the literal codes
     * 1001, 1004, 2031 and 9001 used in the switch.
     */
    private static final int MESSAGE_APP_CLOSE = 201;
    private static final int MESSAGE_APP_BACK = 204;
    private static final int MESSAGE_APP_HEADER_UPDATE = 205;
    private static final int MESSAGE_APP_ALIPAY = 206;
    private static final int MESSAGE_APP_WEIXIN_PAY = 207;
    private static final int MESSAGE_ADD_CAR_LICENSE = 208;
    private static final int MESSAGE_ADD_CAR_DRIVE_LICENSE = 209;
    private static final int MESSAGE_OCR_VEHICLE_LICENSE = 210;
    private static final int MESSAGE_OCR_DRIVER_LICENSE = 211;
    private static final int MESSAGE_OCR_ID_CARD = 212;
    private static final int MESSAGE_OCR_CAR_PLATE = 213;
    private static final int MESSAGE_SIGN = 214;
    private static final int MESSAGE_OPEN_H5_URL = 215;
    private static final int MESSAGE_JUMP_TO = 216;
    private static final int MESSAGE_WEI_XIN_TEXT = 217;
    private static final int MESSAGE_WEI_XIN_WEB = 218;
    private static final int MESSAGE_WEI_XIN_IMAGE = 219;
    private static final int MESSAGE_WEI_XIN_SHARE = 220;
    private static final int MESSAGE_TAKE_PHOTO = 221;
    private static final int MESSAGE_RELOAD_URL = 222;
    private static final int MESSAGE_WAKE_WEIXIN = 223;
    private static final int MESSAGE_OPEN_OUTSIDE_URL = 224;
    private static final int MESSAGE_COPY = 225;
    private static final int MESSAGE_PARAM = 226;
    private static final int MESSAGE_TN = 227;
    private static final int MESSAGE_CONTACT = 228;
    private static final int MESSAGE_KICKOUT = 229;
    private static final int MESSAGE_JOIN_TEAM = 230;
    private static final int MESSAGE_CREATE_TEAM = 231;
    private static final int MESSAGE_POI = 232;
    private static final int MESSAGE_CAR_FILE = 233;//车辆档案
    private static final int MESSAGE_PERSON_INFO = 234;//获取人信息
    private static final int MESSAGE_CAR_CONTROL = 235;//车辆管理
    private static final int MESSAGE_SAVE_TOALBUM = 236;//保存图片到相册
    private static final int MESSAGE_RIGHTS_CHANGE = 237;//权限变更
    private static final int MESSAGE_NAV = 239;//导航
    private static final int MESSAGE_TEAM_DELETE = 238;//团队解散
    private static final int MESSAGE_BUY_SERVICE = 240;//购买服务
    private static final int MESSAGE_KANBAN_DETAIL = 241;//看板任务详情
    private static final int MESSAGE_DISPATCH_DETAIL = 242;//派车单详情
    private static final int MESSAGE_DISPATCH_DETAIL_COMMENT = 243;//派车单详情带评论
    private static final int MESSAGE_YUJING_LIST = 244;//预警列表
    private static final int MESSAGE_YUJING_DETAIL = 245;//预警详情
    private static final int MESSAGE_PHONE_CAR = 246;//手机管车
    private static final int MESSAGE_XU_FEI = 247;//续费
    private static final int MESSAGE_XU_FEI_KEY_ID = 248;//获取续费keyId
    private static final int MESSAGE_APP_GET_CHOOSE_DATA = 249;//app获取选择组件数据
    private static final int MESSAGE_H5_GET_CHOOSE_DATA = 250;//h5获取已选择数据
    private static final int MESSAGE_OPEN_SCAN = 251;//打开首页-扫一扫
    private static final int MESSAGE_OPEN_INVITE = 252;//打开首页-邀请
    private static final int MESSAGE_SWITCH_TEAM = 253;//h5切换团队
    private static final int MESSAGE_ALERT_LOCATION_PERMISSION = 254;//h5弹出定位权限开启提示框
    private static final int MESSAGE_TO_SERVICE_LIST = 255;//进入智能服务选择页
    private static final int MESSAGE_TO_BIND = 256;//进入绑定
    private static final int MESSAGE_START_UPLOAD_GPS = 257;//h5开启手机纯软版上传GPS
    private static final int MESSAGE_STOP_UPLOAD_GPS = 258;//h5关闭手机纯软版上传GPS
    private static final int MESSAGE_GET_PERMISSION = 259;//h5判断手机开启权限
    private static final int MESSAGE_TO_MESSAGE = 260;//进入消息列表
    private static final int MESSAGE_TEAM_MANAGE = 261;//进入企业管理


    private static final int MESSAGE_CLOSE = 10001;//广告弹框 关闭按钮

    private static final int MESSAGE_FTP_SAVEFILE = 101;

    private static final int MESSAGE_FTP_LISTFILES = 102;

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs the controller.
     * Every message is therefore handled there, in the order it was posted.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_APP_CLOSE:
                    mActivity.finish();
                    break;
                case 1001:
                    // Opens the code scanner. The scan text returns through
                    // REQUEST_CODE_CAPTURE_QR_CODE to the success callback saved for
                    // gozoom_scan_code.
                    ActivityNav.common().startCaptureCodeForResult(mActivity, 2, "", "scan_web_view", ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE);
                    break;
                case 1004:
                    ActivityNav.car().startCarBrandActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_TYPE_CHOOSE, false, "", null);
                    break;
                case 2031: {
                    Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // Asks the camera app to write to the shared capture content URI. The
                    // REQUEST_CODE_CAPTURE_IMAGE branch then reads and scales the picture from the
                    // temp path.
                    captureIntent.putExtra("output", TempFileProvider.CONTENT_URI_CAPTURE_IMAGE);
                    mActivity.startActivityForResult(Intent.createChooser(captureIntent, "请选择要使用的拍照应用"), ActivityRequestCode.REQUEST_CODE_CAPTURE_IMAGE);
                    break;
                }
                case MESSAGE_APP_BACK:
                    // Back from the page: the WebView goes back if it can, otherwise the screen
                    // closes.
                    if (!goBack()) {
                        mActivity.finish();
                    }
                    break;
                case MESSAGE_APP_HEADER_UPDATE:
                    if (msg.obj instanceof HeaderUpdateData) {
                        onHeaderUpdate((HeaderUpdateData) msg.obj);
                    }
                    break;
                case MESSAGE_APP_ALIPAY:
                    if (msg.obj instanceof AlipayData) {
                        AlipayUtil.requestAppPay(mActivity, ((AlipayData) msg.obj).orderStr);
                    }
                    break;
                case MESSAGE_APP_WEIXIN_PAY:
                    if (msg.obj instanceof WeiXinAppPayData) {
                        WeiXinPayUtils.requestAppPay(mActivity, (WeiXinAppPayData) msg.obj);
                    }
                    break;
                case MESSAGE_ADD_CAR_LICENSE:
                    if (msg.obj instanceof CidData) {
                        CidData obj = (CidData) msg.obj;
                        ActivityNav.car().startCarRecognizeActivityForCarResult(mActivity, obj.server_type, obj.cid, obj.source, 0, null, ActivityRequestCode.REQUEST_CODE_ADD_CAR_LICENSE);
                    }
                    break;
                case MESSAGE_ADD_CAR_DRIVE_LICENSE:
                    if (msg.obj instanceof PicComData) {
                        // Without parsed data the recognition screen still opens, with server type
                        // 0.
                        ActivityNav.car().startCarRecognizeActivityForUser(mActivity, ((PicComData) msg.obj).server_type, AppHelper.getInstance().getUserId(), 1, ActivityRequestCode.REQUEST_CODE_ADD_DRIVE_LICENSE);
                    } else {
                        ActivityNav.car().startCarRecognizeActivityForUser(mActivity, 0, AppHelper.getInstance().getUserId(), 1, ActivityRequestCode.REQUEST_CODE_ADD_DRIVE_LICENSE);
                    }
                    break;
                case MESSAGE_OCR_VEHICLE_LICENSE:
                    if (msg.obj instanceof PicComData) {
                        // If the parameters failed to parse, the previous mPicData stays in place.
                        // Recognition still starts and uses its server_type and face.
                        mPicData = (PicComData) msg.obj;
                    }

                    ActivityNav.orc().startRecognize(mActivity, ActivityRequestCode.REQUEST_CODE_VEHICLE_LICENSE);
                    break;
                case MESSAGE_OCR_DRIVER_LICENSE:
                    if (msg.obj instanceof PicComData) {
                        mPicData = (PicComData) msg.obj;
                    }

                    ActivityNav.orc().startRecognize(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVING_LICENSE);
                    break;
                case MESSAGE_OCR_ID_CARD:
                    if (msg.obj instanceof IdCard) {
                        IdCard obj = (IdCard) msg.obj;
                        // Front and back sides use separate request codes, which lead to the 2114
                        // and 2115 recognizers.
                        if (obj.isCardFront()) {
                            ActivityNav.orc().startCardFrontRecognize(mActivity, ActivityRequestCode.REQUEST_CODE_CARD_ID_FRONT);
                        } else {
                            ActivityNav.orc().startCardBackRecognize(mActivity, ActivityRequestCode.REQUEST_CODE_CARD_ID_BACK);
                        }
                    }
                    break;
                case MESSAGE_OCR_CAR_PLATE:
                    if (msg.obj instanceof PicComData) {
                        mPicData = (PicComData) msg.obj;
                    }

                    ActivityNav.orc().startRecognize(mActivity, ActivityRequestCode.REQUEST_CODE_LICENSE_PLATE);
                    break;
                case MESSAGE_SIGN:
                    if (msg.obj instanceof PicComData) {
                        ActivityNav.user().startSignActivity(mActivity, ((PicComData) msg.obj).server_type, ActivityRequestCode.REQUEST_CODE_SIGN);
                    }
                    break;
                case MESSAGE_OPEN_H5_URL:
                    if (msg.obj instanceof OpenHttpUrlData) {
                        OpenHttpUrlData obj = (OpenHttpUrlData) msg.obj;
                        ActivityNav.common().startCommonWebViewForResult(mActivity, obj, null, ActivityRequestCode.REQUEST_CODE_H5_ID_BACK);
                    }
                    break;
                case MESSAGE_JUMP_TO:
                    if (msg.obj instanceof BackWebId) {
                        Intent intent = new Intent();
                        // The result is read by the parent's REQUEST_CODE_H5_ID_BACK branch, which
                        // either stops at the matching webId or passes it on up.
                        IntentExtra.setBackWebId(intent, (BackWebId) msg.obj);
                        mActivity.setResult(Activity.RESULT_OK, intent);
                        mActivity.finish();
                    }
                    break;
                case MESSAGE_WEI_XIN_TEXT:
                    if (msg.obj instanceof WeiXinShareData) {
                        WeiXinShareData shareData = (WeiXinShareData) msg.obj;
                        ShareUtils.shareToWX(mActivity, shareData, "text");
                    }
                    break;
                case MESSAGE_WEI_XIN_WEB:
                    if (msg.obj instanceof WeiXinShareData) {
                        WeiXinShareData shareData = (WeiXinShareData) msg.obj;
                        ShareUtils.shareToWX(mActivity, shareData, "webpage");
                    }
                    break;
                case MESSAGE_WEI_XIN_IMAGE:
                    if (msg.obj instanceof WeiXinShareData) {
                        WeiXinShareData shareData = (WeiXinShareData) msg.obj;
                        ShareUtils.shareToWX(mActivity, shareData, "img");
                    }
                    break;
                case MESSAGE_WEI_XIN_SHARE:
                    if (msg.obj instanceof WeiXinShareData) {
                        WeiXinShareData shareData = (WeiXinShareData) msg.obj;
                        CommonShareDialog mDialog = new CommonShareDialog(mActivity, shareData);
                        mDialog.show();
                    }
                    break;
                case MESSAGE_TAKE_PHOTO:
                    if (msg.obj instanceof UploadPicData) {
                        mPicData = (UploadPicData) msg.obj;
                        // Forces direct upload after capture, skipping the crop step. Data without
                        // a picture flag goes straight to the camera, and data with one shows the
                        // camera or album chooser.
                        mPicData.crop_image = 1;
                        if (!((UploadPicData) msg.obj).hasPic()) {
                            takePic((BaseActivity) mActivity);
                        } else {
                            showImagesProcessDialog((UploadPicData) msg.obj);
                        }

                    }
                    break;
                case MESSAGE_RELOAD_URL:
                    if (msg.obj instanceof UrlData) {
                        UrlData data = (UrlData) msg.obj;
                        if (MyTextUtils.isNotEmpty(data.url)) {
                            // Loads directly on the WebView, without cookie refresh or extra
                            // headers, and records the URL for the host's getRefreshUrl.
                            mWebView.loadUrl(data.url);
                            isRefreshUrl = data.url;
                        }
                    }
                    break;
                case MESSAGE_WAKE_WEIXIN:
                    ShareUtils.openWX(mActivity);
                    break;
                case MESSAGE_OPEN_OUTSIDE_URL:
                    if (msg.obj instanceof UrlData) {
                        UrlData openUrl = (UrlData) msg.obj;
                        if (MyTextUtils.isNotEmpty(openUrl.url)) {
                            Uri uri = Uri.parse(openUrl.url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mActivity.startActivity(Intent.createChooser(intent, "请选择"));
                        }
                    }
                    break;
                case MESSAGE_COPY:
                    if (msg.obj instanceof TextData) {
                        TextData data = (TextData) msg.obj;
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(data.text);
                    }
                    break;
                case MESSAGE_PARAM:
                    if (msg.obj instanceof ParamData) {
                        // The screen is finished first, and then the values are posted to
                        // listeners on the global event bus.
                        mActivity.finish();
                        EventBusManager.global().post((ParamData) msg.obj);
                    }
                    break;
                case MESSAGE_TN:
                    if (msg.obj instanceof TnData) {
                        if (MyTextUtils.isNotEmpty(((TnData) msg.obj).tn)) {
                            // The release environment switches the payment mode. Other
                            // environments keep the previous mode, which starts as "01".
                            if (EnvConfig.getEnvType() == EnvConfig.RELEASE) {
                                mMode = "00";
                            }
                            TnData tnData = ((TnData) msg.obj);
                            final String tn = tnData.tn;
                            // The device-pay flow first asks the SDK which device payment is
                            // available and starts payment with that type. If none is available,
                            // it shows a toast and tells the page nothing. Both flows report their
                            // outcome through "pay_result" in onActivityResult.
                            if (tnData.isOtherPay()) {
                                payType = "4";
                                UPPayAssistEx.getSEPayInfo(mActivity, new UPQuerySEPayInfoCallback() {


                                    @Override
                                    public void onResult(String seTypeName, final String seType, int cardInfoCount, Bundle bundle) {
                                        Log.e("LIU-Tn onResult", "  手机 pay 名称: " + seTypeName + "\n与手机 pay 名称对应的类别" + seType + "\n卡数量" + cardInfoCount + " ");
                                        // 银联手机支付
                                        UPPayAssistEx.startSEPay(mActivity, null, null, tn, mMode, seType);
                                    }

                                    @Override
                                    public void onError(String seTypeName, final String seType, String errorCode, String errorDesc) {
                                        Log.e("LIU-Tn onError", "  手机 pay 名称: " + seTypeName + "\n与手机 pay 名称对应的类别" + seType + "\n错误情况及对应的错误码" + errorCode + "\n错误情况及对应的错误码" + errorDesc);
                                        ToastUtils.show(mActivity, "当前手机系统不支持此支付方式");
                                    }
                                });
                            } else {
                                payType = "3";
                                UPPayAssistEx.startPay(mActivity, null, null, ((TnData) msg.obj).tn, mMode);
                            }
                        }
                    }
                    break;
                case MESSAGE_CONTACT:
                    //联系人
                    getContants();
                    break;
                case MESSAGE_KICKOUT:
                    if (msg.obj instanceof KickOutData) {
                        if (MyTextUtils.isNotEmpty(((KickOutData) msg.obj).text)) {
                            // An empty text is ignored. Otherwise the network manager handles the
                            // session as invalid, using the text.
                            AppHelper.getInstance().getNetworkManager().onChecksumInvalid(((KickOutData) msg.obj).text);
                        }
                    }
                    //挤出
                    break;
                case MESSAGE_JOIN_TEAM:
                    ActivityNav.user().startTeamCodeJoinActivity(mActivity, ActivityRequestCode.REQUEST_CODE_JOIN_TEAM);
                    //加入团队
                    break;
                case MESSAGE_CREATE_TEAM:
                    ActivityNav.user().startCreateTeamActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CREATE_TEAM);
                    break;
                case MESSAGE_POI:
                    ActivityNav.user().startMapLocationChooseActivity(mActivity, ActivityRequestCode.REQUEST_MAP_CHOOSE_LOCATION);
                    break;
                case MESSAGE_CAR_FILE:
                    if (msg.obj instanceof CidData) {
                        CidData cidData = (CidData) msg.obj;
                        if (MyTextUtils.isNotEmpty(cidData.cid)) {
                            ActivityNav.car().startCarInfoActivity(mActivity, cidData.cid);
                        }
                    }
                    break;
                case MESSAGE_PERSON_INFO:
                    String person_info = AppHelper.getInstance().getJsUserInfoJson();
                    // Returns the current user's info as JSON straight away, with no screen
                    // opened.
                    setAPICallback("gozoom_personinfo", new ResultEntity(1, person_info));
                    break;
                case MESSAGE_CAR_CONTROL:
                    ActivityNav.user().startYgCarControlActivityForResult(mActivity, 0, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL);
                    break;
                case MESSAGE_SAVE_TOALBUM:
                    if (msg.obj instanceof SavePicData) {
                        SavePicData data = (SavePicData) msg.obj;
                        //保存图片到相册
                        if (MyTextUtils.isNotEmpty(data.base64)) {
                            Bitmap bitmap = ImageUtils.base64ToBitmap(data.base64);
                            ImageUtils.save(mActivity, bitmap, "jd" + System.currentTimeMillis());
                        }
                        if (MyTextUtils.isNotEmpty(data.url)) {
                            ImageLoaderHelper.loadImage(data.url, new ImageLoadingListener() {
                                @Override
                                public void onLoadingStarted(String imageUri, View view) {
                                }

                                @Override
                                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                    ToastUtils.show(mActivity, "图片保存失败");
                                }

                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    ImageUtils.save(mActivity, loadedImage, "jd" + System.currentTimeMillis());
                                }

                                @Override
                                public void onLoadingCancelled(String imageUri, View view) {
                                }
                            });
                        }
                    }
                    break;
                case MESSAGE_RIGHTS_CHANGE:
                    //权限变更
                    if (msg.obj instanceof KickOutData) {
                        if (MyTextUtils.isNotEmpty(((KickOutData) msg.obj).text)) {
                            AppHelper.getInstance().getNetworkManager().onPermInvalid(((KickOutData) msg.obj).text);
                        }
                    }
                    break;
                case MESSAGE_NAV:
                    if (msg.obj instanceof NavData) {
                        NavData data = (NavData) msg.obj;

                        GpsLatLng start = new GpsLatLng(data.slat, data.slng);
                        GpsLatLng end = new GpsLatLng(data.elat, data.elng);
                        OpenMapApp.showChooseMap(mActivity, start, end);
                    }
                    break;
                case MESSAGE_TEAM_DELETE:
                    if (msg.obj instanceof KickOutData) {
                        if (MyTextUtils.isNotEmpty(((KickOutData) msg.obj).text)) {
                            AppHelper.getInstance().getNetworkManager().onTeamDelete(((KickOutData) msg.obj).text);
                        }
                    }
                    break;
                case MESSAGE_BUY_SERVICE:
                    ActivityNav.user().startServiceBuyActivity(mActivity, ActivityRequestCode.REQUEST_CODE_PAY_SUCCESS);
                    break;
                case MESSAGE_KANBAN_DETAIL:
                    if (msg.obj instanceof DriverOutCar) {
                        DriverOutCar driverOutCar = (DriverOutCar) msg.obj;
                        ActivityNav.user().startDriverTodoActivity(mActivity, driverOutCar);
                    }
                    break;
                case MESSAGE_DISPATCH_DETAIL:
                    if (msg.obj instanceof DriverHistoryEntity) {
                        DriverHistoryEntity driverHistoryEntity = (DriverHistoryEntity) msg.obj;
                        ActivityNav.car().startTraceDetailActivity(mActivity, driverHistoryEntity);
                    }
                    break;
                case MESSAGE_DISPATCH_DETAIL_COMMENT:
                    if (msg.obj instanceof DriverHistoryEntity) {
                        DriverHistoryEntity driverHistoryEntity = (DriverHistoryEntity) msg.obj;
                        ActivityNav.car().startTraceDetailActivity(mActivity, driverHistoryEntity.dispatchId);
                    }
                    break;
                case MESSAGE_YUJING_LIST:
                    if (msg.obj instanceof CarInfo) {
                        CarInfo carInfo = (CarInfo) msg.obj;
                        // Maps the page's zero-based tab index to a list type one higher. For
                        // example, index 1 opens type 2. Other indexes open nothing.
                        switch (carInfo.index) {
                            case 0:
                                ActivityNav.car().startWarnListActivity(mActivity, carInfo.carId, carInfo.plate, 1);
                                break;
                            case 1:
                                ActivityNav.car().startWarnListActivity(mActivity, carInfo.carId, carInfo.plate, 2);
                                break;
                            case 2:
                                ActivityNav.car().startWarnListActivity(mActivity, carInfo.carId, carInfo.plate, 3);
                                break;
                        }
                    }
                    break;
                case MESSAGE_YUJING_DETAIL:
                    if (msg.obj instanceof WarnEntity) {
                        WarnEntity warnEntity = (WarnEntity) msg.obj;
                        ActivityNav.car().startWarnDetailActivity(mActivity, warnEntity);
                    }
                    break;
                case MESSAGE_XU_FEI:
                    ActivityNav.user().startServiceAllActivity(mActivity);
                    break;
                case MESSAGE_XU_FEI_KEY_ID:
                    // Reads the key id from the Intent that started the hosting activity. If the
                    // extra is missing, the page gets code 1 with a null key id.
                    Intent intent = mActivity.getIntent();
                    if (null != intent) {
                        String keyId = intent.getStringExtra("xu_fei_key_id");
                        setAPICallback("gozoom_got_xufei_keyid", new ResultEntity(1, keyId));
                    }
                    break;
                case MESSAGE_OPEN_SCAN:
                    ActivityNav.common().startCaptureCodeForResult(mActivity, 2,
                            mActivity.getResources().getString(R.string.scan_login), "scan_qr_code", ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE);
                    break;
                case MESSAGE_OPEN_INVITE:
                    ActivityNav.user().startInvitePeopleActivity(mActivity, AppHelper.getInstance().getGlobalTeamId());
                    break;
                case MESSAGE_APP_GET_CHOOSE_DATA:
                    if (msg.obj instanceof ChooseData) {
                        ChooseData obj = (ChooseData) msg.obj;
                        Intent chooseIntent = new Intent();
                        // Returns the chosen ids to the caller and saves the full selection JSON
                        // under the id list's toString as key. For example, ids a and b give the
                        // key "[a, b]". MESSAGE_H5_GET_CHOOSE_DATA later finds the saved data only
                        // if the same ids arrive in the same order. Other types still return OK
                        // with an empty Intent.
                        if (obj.type == 0 && null != obj.dpts) {
                            ArrayList<String> list = new ArrayList<>();
                            for (ChooseData.DptData dpt : obj.dpts) {
                                list.add(dpt.dptId);
                            }
                            IntentExtra.setDptIdList(chooseIntent, list);
                            SharedPreferencesUtils.putString(mActivity, list.toString(), MyJsonUtils.beanToJson(obj));
                        } else if (obj.type == 1 && null != obj.users) {
                            ArrayList<String> list = new ArrayList<>();
                            for (UserInfoEntity user : obj.users) {
                                list.add(user.getUserId());
                            }
                            IntentExtra.setUserIdList(chooseIntent, list);
                            SharedPreferencesUtils.putString(mActivity, list.toString(), MyJsonUtils.beanToJson(obj));
                        }
                        mActivity.setResult(Activity.RESULT_OK, chooseIntent);
                        mActivity.finish();
                        mActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                    break;
                case MESSAGE_H5_GET_CHOOSE_DATA:
                    if (msg.obj instanceof TypeData) {
                        TypeData obj = (TypeData) msg.obj;
                        if (obj.type == 0) {
                            String callbackStr = "";
                            if (mChooseDptId != null) {
                                callbackStr = SharedPreferencesUtils.getString(mActivity, mChooseDptId.toString());
                            }
                            setAPICallback("gozoom_h5_get_choose_data", new ResultEntity(1, callbackStr));
                        } else if (obj.type == 1) {
                            String callbackStr = "";
                            if (mChooseUserId != null) {
                                callbackStr = SharedPreferencesUtils.getString(mActivity, mChooseUserId.toString());
                            }
                            setAPICallback("gozoom_h5_get_choose_data", new ResultEntity(1, callbackStr));
                        }
                    }
                    break;
                case MESSAGE_SWITCH_TEAM:
                    if (msg.obj instanceof ChangeTeam) {
                        EventBusManager.global().post(msg.obj);
                    }
                    break;
                case MESSAGE_ALERT_LOCATION_PERMISSION:
                    DialogUtils.showLocationPermissionDialog(mActivity);
                    break;
                case MESSAGE_TO_SERVICE_LIST:
                    if (msg.obj instanceof ChooseServiceData) {
                        ChooseServiceData obj = (ChooseServiceData) msg.obj;
                        // A value of 1 hides software-only services. Any other value passes false.
                        ActivityNav.user().startServiceListActivity(mActivity, obj.teamId,obj.ignoreSoft == 1 ? true : false,ActivityRequestCode.REQUEST_CODE_CHOOSE_SERVICE);
                    }
                    break;
                case MESSAGE_TO_BIND:
                    if (msg.obj instanceof BindServiceDvcData) {
                        BindServiceDvcData obj = (BindServiceDvcData) msg.obj;
                        CarInfoEntity carInfoEntity = new CarInfoEntity();
                        carInfoEntity.setTeamId(obj.teamId);
                        carInfoEntity.setDptId(obj.deptId);
                        carInfoEntity.setCarId(obj.carId);
                        carInfoEntity.setServiceId(obj.serviceId);
                        // Types 1 to 3 open different bind screens with matching device types, and
                        // all of them answer through REQUEST_EDIT_CAR_BIND_DEVICE. Other types do
                        // nothing.
                        switch (obj.type) {
                            case 1:
                                carInfoEntity.setDeviceType(1);
                                ActivityNav.car().startCarDeviceEditActivity(mActivity,carInfoEntity,ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                                break;
                            case 2:
                                carInfoEntity.setDeviceType(2);
                                ActivityNav.car().startYunYanBindActivity(mActivity,carInfoEntity,ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                                break;
                            case 3:
                                carInfoEntity.setDeviceType(3);
                                ActivityNav.car().startAdasBindActivity(mActivity,carInfoEntity,ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                                break;
                        }
                    }
                    break;
                case MESSAGE_START_UPLOAD_GPS:
                    if (msg.obj instanceof CidData) {
                        CidData obj = (CidData) msg.obj;
                        AppHelper.getInstance().startPhoneCarService(mActivity, obj.carId);
                    }
                    break;
                case MESSAGE_STOP_UPLOAD_GPS:
                    AppHelper.getInstance().stopPhoneCarService(mActivity);
                    break;
                case MESSAGE_GET_PERMISSION:
                    // Only type 0, the location permission, is answered, with "1" if granted and
                    // "0" if not. Other types get no callback.
                    if (msg.obj instanceof TypeData && ((TypeData) msg.obj).type == 0) {
                        boolean hasPermission = XXPermissions.isHasPermission(mActivity, Permission.Group.LOCATION);
                        setAPICallback("gozoom_get_permission", new ResultEntity(1, hasPermission ? "1" : "0"));
                    }
                    break;
                case MESSAGE_TO_MESSAGE:
                    ActivityNavHome.getInstance().startMessageActivity(mActivity);
                    break;
                case MESSAGE_TEAM_MANAGE:
                    if (msg.obj instanceof Team) {
                        Team team = (Team) msg.obj;
                        ControlActivity.startActivity(mActivity, team.teamId);
                    }
                    break;

                case 9001:
                    if (msg.obj instanceof UploadPicData) {
                        mPicData = (UploadPicData) msg.obj;
                        showImagesProcessDialog((UploadPicData) msg.obj);
                    }
                    break;
                case MESSAGE_CLOSE: //广告弹框 关闭按钮
                    if (mMyWebCallback != null) {
                        mMyWebCallback.closeAd();
                    }
                    break;
            }
        }
    };

    /**
     * Implemented by the host to update its header and title and to track page starts. Every call
     * is skipped when no callback was given.
     */
    public interface WebViewCallback {
        public void onHeaderUpdate(HeaderUpdateData headerUpdateData);

        public void onTitleUpdate(String title);

        public void onPageStarted(String url);

        public void onStatsPage(String url);
    }

    public interface MyWebCallback {
        public void closeAd();
    }

    public interface WebViewOverrideUrlCallback {
        public void onOverrideUrl(String url);
    }

    /**
     * Tries the best provider for fine accuracy with low power use. If no location is found, it
     * falls back to mNativeLoc, and it returns null when that is also unset.
     */
    private Location getBestLocation() {
        Criteria criteria = new Criteria();

        criteria.setPowerRequirement(Criteria.POWER_LOW); // 低功耗
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度

        Location location = LocationUtils.getBestLocation(mActivity, criteria);
        if (null == location) {
            android.util.Log.e("WebView", "best location is null");
            if (null != mNativeLoc) {
                location = mNativeLoc;
                android.util.Log.e("WebView", "native location: lat==" + location.getLatitude() + " lng==" + location.getLongitude());
            }
        } else {
            android.util.Log.e("WebView", "best location: lat==" + location.getLatitude() + " lng==" + location.getLongitude());
        }
        return location;
    }

    /**
     * Fallback location that code outside this controller can set. getBestLocation uses it only
     * when the location service returns nothing.
     */
    public Location mNativeLoc;

    /**
     * Starts from a base object carrying the API name and callback names. For right-item and
     * right-action APIs the parsed subclass replaces it, so only type is set again and success and
     * fail come from the JSON. If parsing fails, the base object is kept. For the other APIs,
     * missing keys fall back to the opt defaults, for example NaN alpha when change_bar_color
     * sends only a color.
     */
    private HeaderUpdateData opHeaderData(String api, JSONObject param, String success, String fail) {
        HeaderUpdateData data = new HeaderUpdateData();
        data.type = api;
        data.success = success;
        data.fail = fail;
        switch (api) {
            case "gozoom_navigation_right_item":
                try {
                    data = MyJsonUtils.jsonToBean(param.toString(), RightItem.class);
                    data.type = api;
                } catch (Exception e) {
                    android.util.Log.e(TAG, "头部右侧图标解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_define_right_action":
                try {
                    data = MyJsonUtils.jsonToBean(param.toString(), RightActions.class);
                    data.type = api;
                } catch (Exception e) {
                    android.util.Log.e(TAG, "40、定义右上操作解析错误");
                    e.printStackTrace();
                }
                break;
            case "gozoom_update_title":
                data.title = param.optString("title");
                break;
            case "gozoom_display":
                data.display = param.optInt("display");
                break;
            case "gozoom_change_bar_visible":
                data.visible = param.optBoolean("visible");
                break;
            case "gozoom_change_statusbar_style":
                data.visible = param.optBoolean("visible");
                data.titleColor = param.optString("titleColor");
                break;
            case "gozoom_change_bar_color":
                data.color = param.optString("color");
                data.alpha = param.optDouble("alpha");
                break;
            case "gozoom_change_navback_color":
                data.cType = param.optInt("cType");
                break;
            case "gozoom_change_bar_tintcolor":
                data.color = param.optString("color");
                break;
        }
        return data;
    }

    /**
     * Asks for contacts permission, then opens the system contact picker with request code 0.
     */
    private void getContants() {
        XXPermissions.with(mActivity).permission(Permission.Group.CONTACTS).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                //有权限
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                mActivity.startActivityForResult(intent, 0);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                ToastUtils.show(mActivity, "缺少必要权限");
            }
        });
    }

    /**
     * Created once and reused. Its click listener looks up mList at click time, so it always sees
     * the current options.
     */
    private CommonActionDialog mChooseDialog;

    private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<>();

    private final int TYPE_TAKE_PHOTO = 0;
    private final int TYPE_ALBUM = 1;
    /**
     * Action for each dialog row in the same order as mColorStrList: position 0 takes a photo and
     * position 1 opens the album.
     */
    private List<Integer> mList = new ArrayList<>();

    /**
     * Rebuilds both lists on each call, keeping labels and actions at the same positions, before
     * showing the reused dialog.
     */
    private void showImagesProcessDialog(final UploadPicData obj) {
        final BaseActivity activity = (BaseActivity) mActivity;
        mColorStrList.clear();
        mList.clear();

        mColorStrList.add(new ActionDialogAdapter.FontColor(mActivity.getString(R.string.takephoto)));
        mList.add(TYPE_TAKE_PHOTO);
        mList.add(TYPE_ALBUM);
        mColorStrList.add(new ActionDialogAdapter.FontColor(mActivity.getString(R.string.album)));

        if (mChooseDialog == null) {
            mChooseDialog = new CommonActionDialog(mActivity);
            mChooseDialog.addOnClickListener(new RecyclerViewItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mChooseDialog.dismiss();
                    int item = mList.get(position);
                    switch (item) {
                        case TYPE_TAKE_PHOTO:
                            takePic(activity);
                            break;
                        case TYPE_ALBUM:
                            choosePhoto(activity);
                            break;
                    }
                }
            });
            mChooseDialog.setTopPrompt("", "");
        }
        mChooseDialog.addDialogContent(mColorStrList);
        mChooseDialog.show();
    }

    /**
     * After storage permission is granted, opens the single-picture picker. Its result, code 90
     * with a "pictureModel" extra, is cropped in the REQUEST_SELECT_IMAGE branch.
     */
    private void choosePhoto(final BaseActivity activity) {
        XXPermissions.with(mActivity).permission(Permission.Group.STORAGE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                Intent intent = new Intent(mActivity, SinglePickActivity.class);
                activity.startActivityForResult(intent, REQUEST_SELECT_IMAGE);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                ToastUtils.show(mActivity, "缺少必要权限");
            }
        });
    }

    /**
     * After camera permission is granted, starts capture. The result is handled by the
     * REQUEST_CAPTURE_IMAGE branch according to crop_image.
     */
    private void takePic(final BaseActivity activity) {
        XXPermissions.with(mActivity).permission(Permission.CAMERA).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                activity.startActivityForResult(ActivityIntentHelper.getCaptureImageIntent(mActivity), REQUEST_CAPTURE_IMAGE);
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                ToastUtils.show(mActivity, "缺少必要权限");
            }
        });
    }

    /**
     * Passes the file path to the crop screen. Its output is read from the FileUtil save file when
     * REQUEST_CROP_IMAGE returns.
     */
    private void cropImage(Uri source) {
        ActivityNav.common().startCropActivity(mActivity, source.getPath(), ActivityRequestCode.REQUEST_CROP_IMAGE);
    }

    /**
     * Scales the source into the upload path by its short side. Any exception counts as failure,
     * so the caller skips the upload.
     */
    private boolean setImagePath(String srcPath, String localPath) {
        try {
            return ImageUtils.scaleImageByShortSide(mActivity, srcPath, localPath);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Records the file's size, which is 0 for a missing file, and gives an IMG_ name based on the
     * date when none is set. The name stays in mPicData, so a later upload with the same data
     * keeps it. For example, URL U, name IMG_x.jpg and size 20480 give the data
     * U','IMG_x.jpg','20480.
     */
    private void uploadImage(String localPath) {
        mBlockDialog.show();
        File file = new File(localPath);
        mPicData.fileSize = file.length();
        if (MyTextUtils.isEmpty(mPicData.fileName)) {
            mPicData.fileName = "IMG_" + TimeUtils.getDate_(System.currentTimeMillis()) + ".jpg";
        }
        CommonDataWebService.getInstance().uploadFile(true,
                mPicData.server_type, localPath, new MyAppServerCallBack<ArrayList<UploadFileTask.ResJO>>() {
                    @Override
                    public void onSucceed(ArrayList<UploadFileTask.ResJO> data) {
                        mBlockDialog.dismiss();
                        String url = MyJsonUtils.beanToJson(new ResultEntity(1, data.get(0).url + "','" + mPicData.fileName + "','" + mPicData.fileSize));
                        setAPICallbackForLoadPic(url);
                    }

                    @Override
                    public void onError(int code, String message) {
                        failProcess();
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        failProcess();
                    }
                });
    }

    /**
     * Closes the dialog, sends result code 2 to the image callbacks and shows a toast, so the page
     * learns that the upload failed.
     */
    private void failProcess() {
        mBlockDialog.dismiss();
        setAPICallbackForLoadPic("{\"result\":\"2\"}");
        ToastUtils.showFailure(mActivity, "上传失败");
    }
}
