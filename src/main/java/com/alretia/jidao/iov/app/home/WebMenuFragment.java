/*
 * Web page fragment that opens WebViewUrl.DRIVER_NUM once its view exists and loads that page
 * again whenever a ChangeCarEvent is posted on the global event bus. It registers with the bus in
 * onViewCreated, unregisters in onDestroy, and hides the header's left title.
 */
package com.alretia.jidao.iov.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alretia.jidao.iov.app.event.ChangeCarEvent;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.CommonWebFragment;

public class WebMenuFragment extends CommonWebFragment {

    TextView mHeaderCenterTitle;

    RelativeLayout mMainLayout;

    WebView mWebView;

    ImageView mProgressBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusManager.global().register(this);
        // Set before the first load so loadStartPage and the event handler reload the same
        // address.
        mStartUrl = WebViewUrl.DRIVER_NUM;
        ViewUtils.gone(mHeaderLeftTitle);
        loadWebView(mStartUrl);
    }


    public void loadStartPage() {
        // Loads mStartUrl again, dropping any in-page navigation.
        loadWebView(mStartUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Runs for each ChangeCarEvent delivered while registered, reloading the start page.
     */
    public void onEventMainThread(ChangeCarEvent event) {
        loadWebView(mStartUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.global().unregister(this);
    }
}
