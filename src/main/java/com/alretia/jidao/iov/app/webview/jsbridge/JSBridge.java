package com.alretia.jidao.iov.app.webview.jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bridge between a page and the app. A page calls
 * {@code window.JSBridge.call(api, paramsJson, success, fail)}: the call is handed to the listener
 * on the main thread, with success and fail the names of the page's functions that take the
 * answer. The app answers through the static callAPICallback methods, which call one of those
 * functions with the answer's data as its quoted argument list.
 */
public class JSBridge {
    private static final String TAG = "JSBridge";
    public static final String INTERFACE_NAME = "JSBridge";
    private static final int RESULT_FAIL = 2;

    private final WebView mWebView;
    private final JSBridgeListener mListener;

    public JSBridge(WebView webView, JSBridgeListener listener) {
        mWebView = webView;
        mListener = listener;
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    /**
     * Called by the page (on the WebView's JavaScript thread).
     */
    @JavascriptInterface
    public void call(final String api, final String params, final String success, final String fail) {
        Log.i(TAG, "call " + api + " " + params);
        final JSONObject message = getJSONObject(params);
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onApiCall(api, message, success, fail);
                }
            }
        });
    }

    /**
     * The JSON object in text; an empty object when the text is empty or no JSON object.
     */
    public static JSONObject getJSONObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            Log.w(TAG, "not a JSON object: " + text);
            return new JSONObject();
        }
    }

    /**
     * Runs a script the page handed over earlier (for example in a gozoom URL's query).
     */
    public static void callAPICallback(WebView webView, String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        evaluate(webView, script);
    }

    /**
     * Answers an API call: a result of 2 goes to the fail function, anything else to the success
     * function, each called with the result's data. Nothing is called when that function name is
     * empty.
     */
    public static void callAPICallback(WebView webView, JSONObject params, JSONObject result, String success, String fail) {
        if (webView == null || result == null) {
            return;
        }
        String function = result.optInt("result") == RESULT_FAIL ? fail : success;
        if (TextUtils.isEmpty(function)) {
            return;
        }
        evaluate(webView, function + "('" + result.optString("data") + "')");
    }

    /**
     * Calls the page's success function with the given data.
     */
    public static void callAPICallbackSuccess(WebView webView, String result, String success) {
        if (webView == null || TextUtils.isEmpty(success)) {
            return;
        }
        evaluate(webView, success + "('" + (result == null ? "" : result) + "')");
    }

    private static void evaluate(final WebView webView, final String script) {
        Log.i(TAG, "evaluate " + script);
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + script, null);
            }
        });
    }
}
