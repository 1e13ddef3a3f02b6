/*
 * Once the view exists, the fragment sets the service URL as the start page, hides the common
 * header and loads that URL. reload first tries emptyLoadStartPage on the controller and falls
 * back to mainLoadDown when that call reports it handled nothing.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.os.Bundle;
import android.view.View;

import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.CommonWebFragment;

/**
 * 服务 h5
 */
public class ServiceFragment extends CommonWebFragment {

    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mStartUrl = WebViewUrl.SERVICE;

        ViewUtils.gone(mCommonHeaderView);

        loadWebView(mStartUrl);
    }

    /**
     * 重新加载 webview
     */
    public void reload() {
        boolean dealed = mWebViewController.emptyLoadStartPage();
        if (!dealed) {
            mWebViewController.mainLoadDown();
        }
    }
}
