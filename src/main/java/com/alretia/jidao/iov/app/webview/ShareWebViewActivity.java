/*
 * Shows a web page in a WebView under a header whose title follows the page title and whose side
 * text closes the screen. onCreate inflates the layout, binds the views, reads the start URL and
 * share type from the launching Intent, and then calls loadPage. loadPage hands the views and URL
 * to a WebViewController, which from then on does the loading and keeps the page history. The
 * header back button and the hardware back key both ask the controller to step back first, and the
 * activity finishes only when it reports it could not. Activity results are passed on to the
 * controller.
 */
package com.alretia.jidao.iov.app.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.webview.data.HeaderUpdateData;

public class ShareWebViewActivity extends BaseActivity {

    @BindView(R.id.webview_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.load_web_wv)
    WebView mWebView;
    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.loading_bg)
    LinearLayout mLoadingBg;
    @BindView(R.id.loading)
    ImageView mProgressBar;
    private WebViewController mWebViewController;
    @BindView(R.id.header_left_sub_title)
    TextView closeTxv;

    private String startUrl;
    private ShareType mShareType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_act);

        bindHeaderView();
        // Runs after setContentView, because binding looks up each view by id in the inflated
        // layout and fails if one is missing.
        ButterKnife.bind(this);
        setLeftTitle();
        setRightIcon(R.drawable.head_share_btn);

        startUrl = IntentExtra.getWebViewUrl(getIntent());
        mShareType = IntentExtra.getWebViewShareType(getIntent());
        // closeTxv is set only by ButterKnife.bind above, so this must stay after binding.
        closeTxv.setText("关闭");

        loadPage();
    }

    /**
     * 页面加载
     */
    private void loadPage() {
        // Only onTitleUpdate acts on the page; the other three callbacks are left empty.
        mWebViewController = new WebViewController(mActivity, mMainLayout, mWebView, mWebView, mLoadingLayout,
                mLoadingBg, mProgressBar, startUrl, new WebViewController.WebViewCallback() {
            @Override
            public void onTitleUpdate(String title) {
                setHeaderTitle(title);
            }

            @Override
            public void onHeaderUpdate(HeaderUpdateData updateData) {
                // nothing
            }

            @Override
            public void onPageStarted(String url) {
                // nothing
            }

            @Override
            public void onStatsPage(String url) {
                // nothing
            }
        });

        mWebViewController.loadStartPage();
    }

    @OnClick(R.id.header_left_sub_title)
    void headCloceClick() {
        finish();
    }

    @Override
    protected void onBackBtnClick() {
        // Finishes only when goBack returns false, so back presses walk through the visited pages
        // before the screen closes.
        if (!mWebViewController.goBack()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the controller after the base class has seen it, so results started
        // from inside the page reach the controller.
        mWebViewController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Routes the hardware back key through the same path as the header back button, so both
        // step back through page history.
        onBackBtnClick();
    }

    public enum ShareType {
        LINK, NEWS
    }
}
