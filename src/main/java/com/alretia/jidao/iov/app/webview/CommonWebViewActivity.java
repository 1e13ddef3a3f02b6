/*
 * Hosts a WebView page and lets the page drive the native header, status bar, bottom bar and
 * right-side buttons. onCreate reads the launch data from the intent and appends toolId, carId and
 * flag query parameters. It sets up the header from a display bitmask and hands the URL to a
 * WebViewController, which loads it and reports back through the WebViewCallback methods. Page
 * commands arrive in onHeaderUpdate keyed by a type string, and answers go back through the
 * controller's setAPICallbackSuccess under the callback name the page supplied. The
 * onEventMainThread handlers reload this page by web id or pass API callbacks and values on to it.
 */
package com.alretia.jidao.iov.app.webview;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.event.KeyValue;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.ui.CommonH5BottomView;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.ui.RightItemView;
import com.alretia.jidao.iov.app.util.ImageUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webview.adapter.RightItemPopAdapter;
import com.alretia.jidao.iov.app.webview.data.APICallback;
import com.alretia.jidao.iov.app.webview.data.GoZoomDataUtils;
import com.alretia.jidao.iov.app.webview.data.Header;
import com.alretia.jidao.iov.app.webview.data.HeaderUpdateData;
import com.alretia.jidao.iov.app.webview.data.OpenHttpUrlData;
import com.alretia.jidao.iov.app.webview.data.RefreshWebId;
import com.alretia.jidao.iov.app.webview.data.ResultEntity;
import com.alretia.jidao.iov.app.webview.data.RightAction;
import com.alretia.jidao.iov.app.webview.data.RightActions;
import com.alretia.jidao.iov.app.webview.data.RightItem;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonWebViewActivity extends BaseActivity implements WebViewController.WebViewCallback {
    @BindView(R.id.webview_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.load_web_wv)
    protected WebView mWebView;

    @BindView(R.id.loading_layout)
    View mLoadingLayout;
    @BindView(R.id.loading_bg)
    LinearLayout mLoadingBg;
    @BindView(R.id.loading)
    ImageView mProgressBar;

    //header::start
    @BindView(R.id.header_left_sub_title)
    TextView mHeaderLeftSubTitle;
    @BindView(R.id.header_center_title)
    TextView mHeaderCenterTitle;
    @BindView(R.id.header_layout)
    CommonHeaderView mCommonHeaderView;
    @BindView(R.id.h5_bottom_view)
    CommonH5BottomView mCommonH5BottomView;
    @BindView(R.id.right_item_view)
    RightItemView mRightItemView;
    @BindView(R.id.right_action)
    LinearLayout mActionLayout;
    /**
     * Identifies this page for RefreshWebId events; copied from the launch data and also given to
     * the controller.
     */
    protected int mWebId;
    //header::end

    protected WebViewController mWebViewController;
    /**
     * Department and user id lists read from the intent and handed to the controller before the
     * start page loads.
     */
    private ArrayList<String> mCurrentDptId;
    private ArrayList<String> mCurrentUserId;

    private ListPopupWindow mPopup;
    private RightItemPopAdapter mPopAdapter;
    /**
     * Last right-item definition sent by the page; null when the page sent a payload of another
     * type, and clickRightItem then does nothing.
     */
    private RightItem mRightItem;
    /**
     * Index of the highlighted popup child: -1 for none, 0 when the page marks the item selectable
     * with select "1", and later the last tapped position.
     */
    private int mRightItemSelect = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_act);
        bindHeaderView();
        ButterKnife.bind(this);

        hideHeaderLine();

        Intent intent = getIntent();
        OpenHttpUrlData webviewData = IntentExtra.getWebViewData(intent);
        String url = webviewData.url;
        int toolId = IntentExtra.getToolId(getIntent());
        if (toolId != -1) {
            url += (url.contains("?") ? "&" : "?") + "toolId=" + toolId;
        }
        String carId = IntentExtra.getCarId(getIntent());
        if (MyTextUtils.isNotEmpty(carId)) {
            url += (url.contains("?") ? "&" : "?") + "carId=" + carId;
        }

        if (webviewData.flag != -1) {
            if (url.contains("?")) {
                url += "&flag=" + webviewData.flag;
            } else {
                url += "?flag=" + webviewData.flag;
            }
        }

        mWebId = webviewData.webId;
        mCurrentDptId = IntentExtra.getDptIdList(getIntent());
        mCurrentUserId = IntentExtra.getUserIdList(getIntent());
        initTitleView(webviewData.display);
        mWebViewController = new WebViewController(mActivity, mMainLayout, mWebView, mWebView,
                mLoadingLayout, mLoadingBg, mProgressBar, url, this);
        // The web id and id lists are set before initWebViewController, so a subclass sees a
        // configured controller, and loadStartPage runs last so these settings are in place when
        // the first page is requested.
        mWebViewController.setWebId(mWebId);
        mWebViewController.setChooseDptId(mCurrentDptId);
        mWebViewController.setChooseUserId(mCurrentUserId);
        initWebViewController(mWebViewController);
        mWebViewController.setCarId(carId);
        mWebViewController.loadStartPage();
    }

    private void initTitleView(int display) {
        setLeftTitle();
        displayHeader(display);
    }

    @Override
    protected void onBackBtnClick() {
        // When the controller's goBack returns false the activity closes; otherwise the back step
        // was handled inside the page history. The hardware back key takes this same path.
        if (!mWebViewController.goBack()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackBtnClick();
    }

    /**
     * The left sub-title closes the whole page at once, skipping the page history.
     */
    @OnClick(R.id.header_left_sub_title)
    void headCloceClick() {
        finish();
    }

    @Override
    public void onTitleUpdate(String title) {
        setHeaderTitle(title);
    }

    @Override
    public void onStatsPage(String statsKey) {
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onHeaderUpdate(HeaderUpdateData updateData) {
        if (updateData == null) {
            return;
        }
        // Each case answers one page command; types not listed here are ignored.
        switch (updateData.type) {
            case "gozoom_update_title"://更新标题
                setHeaderTitle(updateData.title);
                break;
            case "gozoom_navigation_right_item":
                // Only a RightItem payload carries the icon, text and child list; any other
                // payload for this type clears the stored item and hides the view.
                if (updateData instanceof RightItem) {
                    mRightItem = (RightItem) updateData;
                    // An image takes precedence over text; with neither, the view is hidden but
                    // still gets its click listener below.
                    if (MyTextUtils.isNotEmpty(mRightItem.img)) {
                        mRightItemView.setIcon(mRightItem.img);
                    } else if (MyTextUtils.isNotEmpty(mRightItem.txt)) {
                        mRightItemView.setText(mRightItem.txt, mRightItem.txtColor);
                    } else {
                        mRightItemView.hide();
                    }

                    if ("1".equals(mRightItem.select)) {
                        mRightItemSelect = 0;
                    } else {
                        mRightItemSelect = -1;
                    }

                    mRightItemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickRightItem(v);
                        }
                    });
                } else {
                    mRightItem = null;
                    mRightItemView.hide();
                }
                break;
            case "gozoom_display":
                displayHeader(updateData.display);
                break;
            //获取状态栏高度
            case "gozoom_status_bar_height":
                // The height in pixels is sent back as a string in a ResultEntity with code 1,
                // addressed to the callback named in updateData.success.
                int headerHeight = ViewUtils.getStatusBarHeight(mActivity);
                ResultEntity resultData = new ResultEntity(1, String.valueOf(headerHeight));
                mWebViewController.setAPICallbackSuccess(updateData.success, resultData);
                break;
            case "gozoom_change_bar_color":
                // Color.parseColor throws IllegalArgumentException for an unknown color string;
                // the first parse fails before either setter runs, so a bad value changes neither
                // the header nor the status bar.
                try {
                    setHeaderBackgroundForHex(Color.parseColor(updateData.color));
                    setStatusColor(mActivity, getTranslate(), true, Color.parseColor(updateData.color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            case "gozoom_change_bar_tintcolor":
                try {
                    mHeaderCenterTitle.setTextColor(Color.parseColor(updateData.color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                break;
            case "gozoom_change_navback_color":
                mCommonHeaderView.setLeftBack(updateData.cType);
                break;
            case "gozoom_define_right_action":
                if (updateData instanceof RightActions) {
                    // Clearing first makes each command replace the previous action set instead of
                    // adding to it.
                    mActionLayout.removeAllViews();
                    final ArrayList<RightAction> actions = ((RightActions) updateData).actions;
                    if (actions != null) {
                        // Each action gets its own RightItemView with 10 dp left padding; a title
                        // takes precedence over a base64 image, and a tap sends ResultEntity code
                        // 1 to the callback named by that action.
                        for (final RightAction rightAction : actions) {
                            RightItemView rightItemView = new RightItemView(mActivity);
                            rightItemView.setPadding(ViewUtils.dip2px(mActivity, 10), 0, 0, 0);
                            if (MyTextUtils.isNotEmpty(rightAction.title)) {
                                rightItemView.setText(rightAction.title, rightAction.titleColor);
                            } else if (MyTextUtils.isNotEmpty(rightAction.imageBase64)) {
                                rightItemView.setIconBase64(rightAction.imageBase64);
                            } else {
                                rightItemView.hide();
                            }
                            rightItemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ResultEntity resultData = new ResultEntity(1);
                                    mWebViewController.setAPICallbackSuccess(rightAction.action, resultData);
                                }
                            });
                            mActionLayout.addView(rightItemView);
                        }
                    }
                }
                break;
            case "gozoom_change_statusbar_style":
                //gozoom_change_statusbar_style
                setStatusColor(mActivity, !updateData.visible, !(updateData.titleColor.toUpperCase().equals("FFFFFF") || updateData.titleColor.toUpperCase().equals("FFFFFFFF")), 0);
                break;
            case "gozoom_change_bar_visible":
                mCommonHeaderView.setVisibility(updateData.visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Hides every header part, then shows each one whose bit is set in display; a value holding
     * only the TITLE and BACK bits shows the centre title and back control and leaves the rest
     * hidden. The BOTTOM bit shows a toolbar whose back, refresh and close buttons map to
     * onBackBtnClick, reload and finish. The GONE bit is also passed to setStatusColor.
     */
    public void displayHeader(int display) {
        mCommonHeaderView.displayHeaderHideAll();
        mCommonHeaderView.displayHeaderCenterTitle((display & Header.TITLE.value) != 0);
        mCommonHeaderView.displayHeaderLeftTitle((display & Header.BACK.value) != 0);
        mCommonHeaderView.displayHeaderRightIcon((display & Header.CLOSE.value) != 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommonHeaderView.displayHeaderLine((display & Header.LINE.value) != 0);
        mCommonHeaderView.displayHeaderLogo((display & Header.LOGO.value) != 0);
        mCommonHeaderView.displayHeaderStar((display & Header.STAR.value) != 0);
        mCommonHeaderView.displayGoneHeader((display & Header.GONE.value) != 0);

        mCommonH5BottomView.display((display & Header.BOTTOM.value) != 0, new CommonH5BottomView.H5BottomClickListener() {
            @Override
            public void h5Back() {
                onBackBtnClick();
            }

            @Override
            public void h5Ref() {
                mWebView.reload();
            }

            @Override
            public void h5Close() {
                finish();
            }
        });

        if (mActivity instanceof BaseActivity) {
            setStatusColor(mActivity, (display & Header.GONE.value) != 0, true, R.color.white);
        }
    }


    /**
     * Serializable pair of header options; the defaults are no close button and a shown title.
     */
    public static class CommonWebviewHeaderController implements Serializable {
        public boolean isNeedCloseBtn = false;
        public boolean shouldDisplayTitle = true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The controller receives every result, cancelled ones included, before the RESULT_OK
        // check filters the two request codes handled below.
        mWebViewController.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request code 2087 reloads the page; 2119 posts GoZoomDataUtils.keyValue as a KeyValue
        // event, which the KeyValue handler below forwards to the page when it receives it.
        switch (requestCode) {
            case 2087:
                mWebView.reload();
                break;
            case 2119:
                EventBusManager.global().post(new KeyValue(GoZoomDataUtils.keyValue));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending refresh loads the stored refresh URL once and then clears it, so a later
        // refresh reloads the current page instead; with no stored URL the current page is
        // reloaded.
        if (mWebViewController != null && mWebViewController.isRefresh()) {
            if (MyTextUtils.isNotEmpty(mWebViewController.getRefreshUrl())) {
                mWebView.loadUrl(mWebViewController.getRefreshUrl());
                mWebViewController.setRefreshUrl("");
            } else {
                mWebView.reload();
            }
        }
        // Queued work on the controller runs first, then onShow is called on every resume once the
        // controller exists.
        if (mWebViewController != null && mWebViewController.isWillDo()) {
            mWebViewController.willDo();
        }
        if (mWebViewController != null) {
            mWebViewController.onShow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private String getEventId() {
        String title = getPageInfo().getTitle();
        if (!TextUtils.isEmpty(title)) {
            switch (title) {

            }
        }
        return null;
    }

    private void clickRightItem(View v) {
        // With no right item or no children a tap does nothing; one child is called directly
        // without a popup, and two or more open the popup list.
        if (mRightItem != null && mRightItem.child != null && !mRightItem.child.isEmpty()) {
            if (mRightItem.child.size() == 1) {
                clickRightChild(mRightItem.child.get(0));
            } else {
                showPop(v);
            }
        }
    }

    private void clickRightChild(RightItem.RightChild child) {
        // Sends the child's params with result code 1 to the callback named by child.call.
        ResultEntity resultData = new ResultEntity(1, child.params);
        mWebViewController.setAPICallbackSuccess(child.call, resultData);
    }

    private void showPop(View v) {
        // The popup and adapter are built once and reused; the adapter gets the current children
        // and highlighted index on every open.
        if (mPopup == null) {
            initPopup();
        }
        mPopAdapter.setData(mRightItem.child, mRightItemSelect, new RightItemPopAdapter.WebRightChildClickListener() {
            @Override
            public void onRightChildClick(int position, RightItem.RightChild child) {
                clickRightChild(child);
                // The tapped position is kept as the highlight only for selectable items, and the
                // popup closes after the call.
                if ("1".equals(mRightItem.select)) {
                    mRightItemSelect = position;
                }
                if (mPopup.isShowing()) {
                    mPopup.dismiss();
                }
            }
        });

        mPopup.setAnchorView(v);
        // The offset is the anchor width in dp minus 100 dp, converted back to pixels; a 60 dp
        // wide anchor gives -40 dp, shifting the 115 dp popup 40 dp left of the anchor's left
        // edge.
        mPopup.setHorizontalOffset(ViewUtils.dip2px(mActivity, ImageUtils.px2dip(mActivity, v.getWidth()) - 100));
        mPopup.setVerticalOffset(ViewUtils.dip2px(mActivity, 2));
        mPopup.show();

        // ListPopupWindow creates its list view when shown, so getListView is read after the first
        // show; the scrollbar is removed and the selector made transparent, then the popup is
        // shown again.
        ListView listView = mPopup.getListView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setSelector(new ColorDrawable(0x00));

        mPopup.show();
    }

    private void initPopup() {
        // Modal, 115 dp wide, uses the mes_qipao background, and never asks for the soft keyboard.
        mPopup = new ListPopupWindow(mActivity);
        mPopAdapter = new RightItemPopAdapter(mActivity);
        mPopup.setAdapter(mPopAdapter);
        mPopup.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.mes_qipao));
        mPopup.setModal(true);
        mPopup.setWidth(ViewUtils.dip2px(mActivity, 115));
        mPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    /**
     * Reloads when any id in the event matches mWebId, marking the controller as loading first;
     * getWebIds must not return null, and a matching id listed twice reloads twice.
     */
    public void onEventMainThread(RefreshWebId refreshWebId) {
        if (refreshWebId != null) {
            int[] webIds = refreshWebId.getWebIds();
            for (int i = 0; i < webIds.length; i++) {
                if (webIds[i] == mWebId) {
                    mWebViewController.setCurrentPageloading(true);
                    mWebView.reload();
                }
            }
        }
    }

    /**
     * Passes an API name and callback from another component to the controller; ignored before the
     * controller exists.
     */
    public void onEventMainThread(APICallback data) {
        if (data != null && mWebViewController != null) {
            mWebViewController.setAPICallback(data.getApiName(), data.getCallback());
        }
    }

    /**
     * Empty values are dropped; others are handed to the page through setAPICallbackForH5.
     */
    public void onEventMainThread(KeyValue data) {
        if (data != null && mWebViewController != null && MyTextUtils.isNotEmpty(data.getValue())) {
            mWebViewController.setAPICallbackForH5(data.getValue());
        }
    }

    /**
     * Hook for subclasses, run after the web id and id lists are set and before the car id is set
     * and the start page loads; empty here.
     */
    protected void initWebViewController(WebViewController controller) {

    }
}
