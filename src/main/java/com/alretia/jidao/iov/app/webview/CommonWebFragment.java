/*
 * Hosts a WebView page in a fragment with a configurable header and bottom bar, and lets the page
 * drive that chrome. onCreateView inflates the layout and binds the view fields, and a subclass
 * then calls loadWebView with a start URL. loadWebView creates a WebViewController from the bound
 * views and registers a callback that turns the page's header messages into changes to the header,
 * title colour and bottom bar. onResume asks the controller whether to reload, whether a pending
 * action should run, and then notifies it that the page is showing.
 */
package com.alretia.jidao.iov.app.webview;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.ui.CommonH5BottomView;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webview.data.Header;
import com.alretia.jidao.iov.app.webview.data.HeaderUpdateData;
import com.alretia.jidao.iov.app.webview.data.ResultEntity;

public class CommonWebFragment extends BaseFragment {

    @BindView(R.id.loading)
    ImageView mProgressBar;

    @BindView(R.id.loading_layout)
    View mLoadingLayout;

    @BindView(R.id.loading_bg)
    LinearLayout mLoadingBg;

    @BindView(R.id.main_view)
    public View mMainView;

    @BindView(R.id.header_layout)
    public CommonHeaderView mCommonHeaderView;

    @BindView(R.id.h5_bottom_view)
    CommonH5BottomView mCommonH5BottomView;

    @BindView(R.id.header_center_title)
    TextView mHeaderCenterTitle;

    @BindView(R.id.header_left_title)
    protected TextView mHeaderLeftTitle;

    @BindView(R.id.webview_layout)
    RelativeLayout mMainLayout;      //网页父容器

    @BindView(R.id.load_web_wv)
    WebView mWebView;                   //网页加载容器

    protected WebViewController mWebViewController;

    /**
     * This field is not read here; subclasses can use it to hold the address they pass to
     * loadWebView.
     */
    protected String mStartUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_webview_act, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The back key is consumed only on key-down and only while the WebView has history to go
        // back to. In every other case the listener returns false, so the activity handles back as
        // usual.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * The controller is built from the views bound in onCreateView, so this method must not run
     * before the view is created. Calling it again replaces the previous controller.
     */
    protected void loadWebView(String startUrl) {
        mWebViewController = new WebViewController(mActivity, mMainLayout, mWebView, mWebView,
                mLoadingLayout, mLoadingBg, mProgressBar, startUrl,
                new WebViewController.WebViewCallback() {

                    @Override
                    public void onTitleUpdate(String title) {
                        setHeaderTitle(title);
                    }

                    @Override
                    public void onPageStarted(String url) {}

                    @Override
                    public void onHeaderUpdate(HeaderUpdateData updateData) {
                        if (updateData == null) {
                            return;
                        }
                        // The message type is matched against fixed strings. Unknown types, and a
                        // null message, leave the header unchanged.
                        switch (updateData.type) {
                            case "gozoom_display":
                                displayHeader(updateData.display);
                                break;
                            case "gozoom_change_bar_color":
                                if (MyTextUtils.isNotEmpty(updateData.color)) {
                                    try {
                                        // Color.parseColor throws IllegalArgumentException for
                                        // text it cannot read. The error is caught and logged, so
                                        // a bad colour from the page only skips the change.
                                        int hexColor = Color.parseColor(updateData.color);
                                        setHeaderBackgroundForHex(hexColor);
                                    } catch (IllegalArgumentException e) {
                                        Log.e("devlog", "unparsable bar color: " + updateData.color);
                                    }
                                }
                                break;
                            case "gozoom_status_bar_height":
                                int statusBarHeight= ViewUtils.getStatusBarHeight(mActivity);
                                // The status bar height is returned to the page as a string
                                // through the callback the page supplied, rather than by changing
                                // any view.
                                mWebViewController.setAPICallbackSuccess(updateData.success, new ResultEntity(1, String.valueOf(statusBarHeight)));
                                break;
                            case "gozoom_change_bar_tintcolor":
                                if (MyTextUtils.isNotEmpty(updateData.color)) {
                                    try {
                                        int hexColor = Color.parseColor(updateData.color);
                                        mHeaderCenterTitle.setTextColor(hexColor);
                                    } catch (IllegalArgumentException e) {
                                        Log.e("devlog", "unparsable tint color: " + updateData.color);
                                    }
                                }
                                break;
                            case "gozoom_change_statusbar_style":
                                // A true style gives a black header background and a false style
                                // gives a white one.
                                setHeaderBackground(updateData.style ? R.color.black : R.color.white);
                                break;
                            case "gozoom_change_bar_visible":
                                mCommonHeaderView.setVisibility(updateData.visible ? View.VISIBLE : View.GONE);
                                break;
                        }
                    }

                    @Override
                    public void onStatsPage(String url) {}
                });
        mWebViewController.loadStartPage();
    }

    /**
     * display is a bit mask. Everything is hidden first, so any part whose Header bit is not set
     * stays hidden. For example, display equal to TITLE.value | BACK.value shows only the centre
     * title and the back title. The close icon and the bottom bar's close button both finish the
     * whole activity, not just this fragment.
     */
    public void displayHeader(int display) {

        mCommonHeaderView.displayHeaderHideAll();
        mCommonHeaderView.displayHeaderCenterTitle((Header.TITLE.value & display) != 0);
        mCommonHeaderView.displayHeaderLeftTitle((Header.BACK.value & display) != 0);
        mCommonHeaderView.displayHeaderRightIcon((Header.CLOSE.value & display) != 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        mCommonHeaderView.displayHeaderLine((Header.LINE.value & display) != 0);
        mCommonHeaderView.displayHeaderLogo((Header.LOGO.value & display) != 0);
        mCommonHeaderView.displayHeaderStar((Header.STAR.value & display) != 0);
        mCommonHeaderView.displayGoneHeader((Header.GONE.value & display) != 0);

        mCommonH5BottomView.display((display & Header.BOTTOM.value) != 0, new CommonH5BottomView.H5BottomClickListener() {
            @Override
            public void h5Back() {
                // The bottom bar's back button goes through onBackBtnClick rather than the WebView
                // history that the hardware back key uses.
                onBackBtnClick();
            }

            @Override
            public void h5Ref() {
                mWebView.reload();
            }

            @Override
            public void h5Close() {
                mActivity.finish();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwards the result to the controller without a null check, so it relies on
        // loadWebView having already created it.
        mWebViewController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        Log.e("devlog", "CommonWebFragment onResume");
        super.onResume();
        if (mWebViewController != null && mWebViewController.isRefresh()) {
            // A pending refresh address is loaded once and then cleared to an empty string. If the
            // refresh flag is still set on the next resume, the current page is reloaded instead.
            if (MyTextUtils.isNotEmpty(mWebViewController.getRefreshUrl())) {
                mWebView.loadUrl(mWebViewController.getRefreshUrl());
                mWebViewController.setRefreshUrl("");
            } else {
                mWebView.reload();
            }
        }

        // The refresh runs before the pending action and the show notification, so both see the
        // newly loaded page.
        if (mWebViewController != null && mWebViewController.isWillDo()) {
            mWebViewController.willDo();
        }

        if (mWebViewController != null) {
            mWebViewController.onShow();
        }
    }

    @Override
    public void onDestroy() {
        // The controller is dropped here, which is why onResume checks it for null.
        mWebViewController = null;
        super.onDestroy();
    }
}
