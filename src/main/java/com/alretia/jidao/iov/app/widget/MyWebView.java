/*
 * A WebView that runs page script and accepts calls from it through JSBridge, which passes each
 * call's function name and JSON params to processTestApiCall. That method parses the params into
 * data objects and posts messages to mHandler. The handler opens a URL in an external app chooser,
 * opens an in-app web page and then asks the callback to close the ad, or just closes the ad. A
 * "gozoom_request" call instead sends an HTTP request through OkHttpManager and ignores the
 * result.
 */
package com.alretia.jidao.iov.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.OkHttpManager;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.BaseTask;
import com.alretia.jidao.iov.app.webserver.task.WebRequestTask;
import com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData;
import com.alretia.jidao.iov.app.webview.data.UrlData;
import com.alretia.jidao.iov.app.webview.jsbridge.JSBridge;
import com.alretia.jidao.iov.app.webview.jsbridge.JSBridgeListener;

import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class MyWebView extends WebView {

    /**
     * Message codes that processTestApiCall uses to pass work to mHandler.
     */
    private static final int MESSAGE_CLOSE = 10001;
    private static final int MESSAGE_OPEN_H5_URL = 10002;
    private static final int MESSAGE_OPEN_OUTSIDE_URL = 10003;
    private final Context mContext;
    private JSBridge jsBridge;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so UI
     * actions posted from bridge calls run on that thread.
     */
    private Handler mHandler = new Handler() {//主线程 执行处理一些成功与失败业务逻辑
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case MESSAGE_OPEN_OUTSIDE_URL: {
                    // If parsing failed, obj is null and fails the instanceof check, so the
                    // message is dropped.
                    if (message.obj instanceof UrlData) {
                        UrlData data = (UrlData) message.obj;
                        if (MyTextUtils.isNotEmpty(data.url)) {
                            Uri uri = Uri.parse(data.url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(Intent.createChooser(intent, "请选择"));
                        }
                    }
                    break;
                }
                case MESSAGE_OPEN_H5_URL: {
                    if (message.obj instanceof OpenHttpUrlData) {
                        OpenHttpUrlData data = (OpenHttpUrlData) message.obj;
                        // Opening the page also closes the ad through the callback, so the calling
                        // popup goes away.
                        ActivityNav.common().startCommonWebView(mContext, data, null);
                        if (mMyWebCallback != null) {
                            mMyWebCallback.closeAd();
                        }
                    }
                    break;
                }
                case MESSAGE_CLOSE: {
                    if (mMyWebCallback != null) {
                        mMyWebCallback.closeAd();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Optional; each message that needs it is skipped while this is null.
     */
    private MyWebCallback mMyWebCallback;

    public void setMyWebCallback(MyWebCallback myWebCallback) {
        this.mMyWebCallback = myWebCallback;
    }

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initJsBridge();

        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDatabaseEnabled(true);
        // A private app directory named "database", used below as the geolocation database path.
        String appCacheDir = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setGeolocationEnabled(true);
        // Replaces the whole user agent with the single word "Android".
        webSetting.setUserAgentString("Android");
        webSetting.setGeolocationDatabasePath(appCacheDir);
        webSetting.setDomStorageEnabled(true);
        // Pages are never served from cache, so each load goes to the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Hold the params and success/fail names of the last bridge call; each call overwrites them.
     */
    private JSONObject mStartParams;
    private String mSuccess;
    private String mFail;

    public interface MyWebCallback {
        void closeAd();
    }

    /**
     * 初始化JsBridge
     */
    private void initJsBridge() {
        // The listener turns a null function name into a null reply before any dispatch.
        jsBridge = new JSBridge(this, new JSBridgeListener() {

            @Override
            public JSONObject onApiCall(String func, JSONObject params, String success, String fail) {
                if (func == null) {
                    return null;
                }
                return processTestApiCall(func, params, success, fail);
            }
        });
    }

    /**
     * Always returns null, so script gets no direct reply; unknown names only record the params. A
     * null params makes params.toString() throw inside the try, and the catch leaves data null.
     */
    private JSONObject processTestApiCall(String func, JSONObject params, String success, String fail) {
        if (func == null) {
            return null;
        }
        mStartParams = params;
        mSuccess = success;
        mFail = fail;
        switch (func) {
            case "gozoom_open_url": {
                Log.e("WebView", "===打开外部浏览器URL===START: " + params);
                UrlData data = null;
                try {
                    data = MyJsonUtils.jsonToBean(params.toString(), UrlData.class);
                } catch (Exception e) {
                    android.util.Log.e("WebViewController", "打开外部浏览器URL数据解析出错");
                    e.printStackTrace();
                }
                // Sent even when parsing failed; the handler then ignores the null data.
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OPEN_OUTSIDE_URL, data));
                break;
            }
            case "gozoom_open_h5_url": {
                Log.e("WebView", "===app打开h5，指定H5——id url===START: " + params);
                OpenHttpUrlData data = null;
                try {
                    data = MyJsonUtils.jsonToBean(params.toString(), OpenHttpUrlData.class);
                } catch (Exception e) {
                    android.util.Log.e("WebViewController", "app打开h5解析错误");
                    e.printStackTrace();
                }
                mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_OPEN_H5_URL, data));
                break;
            }
            case "gozoom_close_ad": {
                Log.i("WebView", "===webview控件 关闭广告弹框===START: " + params);
                // Carries no data; the handler only calls closeAd.
                mHandler.sendEmptyMessage(MESSAGE_CLOSE);
                break;
            }
            case "gozoom_request": {
                Log.e("WebView", "===执行请求==START: " + params);
                WebRequestTask.WebRequest data = null;
                try {
                    data = MyJsonUtils.jsonToBean(params.toString(), WebRequestTask.WebRequest.class);
                    WebRequestTask.BodyJO reqJo = new WebRequestTask.BodyJO();
                    reqJo.params = data.params;
                    // type 0 selects GET and any other value POST; the empty callbacks discard the
                    // response and errors.
                    WebRequestTask webRequestTask = new WebRequestTask(
                            data.type == 0 ? BaseTask.TaskType.GET : BaseTask.TaskType.POST,
                            data.url, reqJo, new MyAppServerCallBack<WebRequestTask.ResJO>() {
                        @Override
                        public void onSucceed(WebRequestTask.ResJO response) {

                        }

                        @Override
                        public void onError(int code, String message) {

                        }

                        @Override
                        public void onFailed(Throwable throwable) {

                        }
                    });
                    OkHttpManager.getInstance().execute(webRequestTask);
                } catch (Exception e) {
                    android.util.Log.e("WebViewController", "执行请求数据解析出错");
                    e.printStackTrace();
                }
                break;
            }
        }
        return null;
    }

    private final class CustomJavaScriptInterface {

        @JavascriptInterface
        public void gozoom_nav_js() {

        }

        @JavascriptInterface
        public void goZoomNavBack(int t) {

        }

        @JavascriptInterface
        public void refresh(int n) {

        }
    }
}
