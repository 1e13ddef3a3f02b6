package com.alretia.jidao.iov.app.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Base of the objects a page reaches through addJavascriptInterface. A page can also hand over
 * one request header (key and value): the next page the WebView loads is requested with it.
 */
public class BaseJsObject {
    protected final Activity activity;
    private volatile String key;
    private volatile String value;

    public BaseJsObject(Activity activity) {
        this.activity = activity;
    }

    public String getKey() {
        return key;
    }

    @JavascriptInterface
    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    @JavascriptInterface
    public void setValue(String value) {
        this.value = value;
    }
}
