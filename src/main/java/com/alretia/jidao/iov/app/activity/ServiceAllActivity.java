/*
 * Shows the team's service list with cursor paging, lets the user pick one or many services for
 * renewal, and falls back to a web purchase page when there is nothing to list. onResume resets
 * paging and selection mode, then fetches the first page via getList and the summary card via
 * getUpInfo. A pull from the list's end and the tip module's data callback also call getList,
 * which appends to mData. Selection state lives in each ServiceEntity's isCheck flag; the item
 * click handler, the header checkbox listener and the adapter's ChooseListener keep allCheckBox in
 * step with it. toAll and cancel switch the layout between browse and choice modes.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.ServiceAllListAdapter;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.task.ServiceListTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.webview.WebViewController;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;

public class ServiceAllActivity extends BaseActivity {
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    /**
     * Drives the loading, success and failure views over mDataLayout; its getData callback reloads
     * through getList.
     */
    private ViewTipModule mViewTipModule;

    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;

    @BindView(R.id.list)
    PullToRefreshListView mListView;
    private ServiceAllListAdapter mAdapter;

    @BindView(R.id.do_all)
    View doAll;
    @BindView(R.id.to_all_layout)
    View toAllLayout;
    @BindView(R.id.all)
    CheckBox allCheckBox;

    @BindView(R.id.top_cancel_layout)
    View top_cancel_layout;
    @BindView(R.id.service_info)
    View service_info;
    @BindView(R.id.service_info_bg)
    ImageView service_info_bg;
    @BindView(R.id.service_type_name)
    TextView service_type_name;
    @BindView(R.id.service_num)
    TextView service_num;
    @BindView(R.id.up_service)
    View up_service;

    @BindView(R.id.web_view)
    WebView mWebView;
    private WebViewController mWebViewController;

    /**
     * Rows shown by the list: handed to the adapter in onCreate, appended by getList and cleared
     * only in onResume, so every change is followed by notifyDataSetChanged.
     */
    private ArrayList<ServiceEntity> mData = new ArrayList<>();

    /**
     * Paging cursor sent to serviceList; null asks for the first page, and each successful
     * response that carries a pageTime replaces it, so the next pull continues after the last
     * loaded page.
     */
    private String mPageTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_service_all);
        // Must run before any bound view field is used below; until then those fields are null.
        ButterKnife.bind(this);
        bindHeaderView();
        setRightTitle("订单记录", getColor(R.color.black_33));

        // Only builds the controller; the page itself is loaded later by showWebView, when the
        // list comes back empty or fails.
        initWebview();

        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, true, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getList();
            }
        });

        // Applies the header checkbox's new state to every loaded row at once, then redraws.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ServiceEntity s : mData) {
                    s.isCheck = allCheckBox.isChecked();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        // The adapter reports per-row choices through this callback, and isAllChoose decides the
        // header checkbox.
        mAdapter = new ServiceAllListAdapter(mActivity, mData, new ServiceAllListAdapter.ChooseListener() {
            @Override
            public void choose(boolean isAllChoose, ServiceEntity serviceEntity) {
                allCheckBox.setChecked(isAllChoose);
            }
        });

        // Only pulling from the bottom is enabled, so a refresh here means loading the next page,
        // not reloading from the start.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getList();
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the list's header view
                ServiceEntity e = mData.get(position - 1);
                // In choice mode a tap toggles the row and rechecks whether every row is checked;
                // for example, with three rows and two checked, the header box stays cleared until
                // the third is tapped. Outside choice mode the tapped row alone is sent to
                // renewal.
                if (mAdapter.isShowChoice()) {
                    e.isCheck = !e.isCheck;
                    mAdapter.notifyDataSetChanged();
                    boolean isAllCheck = true;
                    for (ServiceEntity serviceEntity : mData) {
                        if (!serviceEntity.isCheck) {
                            isAllCheck = false;
                            break;
                        }
                    }
                    allCheckBox.setChecked(isAllCheck);
                } else {
                    ArrayList<ServiceEntity> serviceEntities = new ArrayList<>();
                    serviceEntities.add(e);
                    ActivityNav.user().startRenewMoneyActivity(mActivity, serviceEntities, ActivityRequestCode.REQUEST_CODE_PAY_SUCCESS);
                }
            }
        });
    }

    /**
     * WebViewUrl.BUY_SERVICE becomes the start page; mMainLayout is passed as well.
     */
    private void initWebview() {
        mWebViewController = new WebViewController(mActivity, mMainLayout, mWebView, mWebView, null, null, null, WebViewUrl.BUY_SERVICE, null);
    }

    /**
     * Fetches the summary for the top card; a null entity leaves the card as it was, and the
     * upgrade entry is shown only when isUpgrade() is true.
     */
    private void getUpInfo() {
        UserWebService.getInstance().serviceUpList(true, new MyAppServerCallBack<ServiceEntity>() {
            @Override
            public void onSucceed(ServiceEntity entity) {
                if (entity != null) {
                    ImageLoaderHelper.displayImg(entity.bgPicUrl, service_info_bg);
                    service_type_name.setText(entity.serviceName);
                    service_num.setText("服务数量 " + entity.purchased);
                    up_service.setVisibility(entity.isUpgrade() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {

            }

            @Override
            public void onFailed(Throwable e) {

            }
        });
    }

    @OnClick(R.id.buy)
    void buy() {
        ActivityNav.user().startBuyMoneyActivity(mActivity, ActivityRequestCode.REQUEST_CODE_PAY_SUCCESS);
    }

    /**
     * Enters choice mode with nothing selected: every row's flag and the header box are cleared
     * first, so picks left from an earlier session are not carried into sure().
     */
    @OnClick(R.id.to_all)
    void toAll() {
        allCheckBox.setChecked(false);
        if (mData != null) {
            for (ServiceEntity s : mData) {
                s.isCheck = false;
            }
        }
        ViewUtils.visible(doAll, top_cancel_layout);
        ViewUtils.gone(toAllLayout, service_info);
        mAdapter.showAll(true);
    }

    /**
     * Leaves choice mode without clearing the isCheck flags; toAll clears them on the next entry.
     */
    @OnClick(R.id.cancel)
    void cancel() {
        ViewUtils.gone(doAll, top_cancel_layout);
        ViewUtils.visible(toAllLayout, service_info);
        mAdapter.showAll(false);
    }

    @OnClick(R.id.sure)
    void sure() {
        // Renewal starts only with a non-empty selection; an empty one shows a toast and stops.
        ArrayList<ServiceEntity> chooseData = getChooseData();
        if (chooseData.isEmpty()) {
            ToastUtils.show(mActivity, "至少选择一个");
            return;
        }
        for (ServiceEntity se : chooseData) {
            // Logs each chosen item's lisence and serviceId under the "dev" tag.
            Log.e("dev", se.lisence + "  " + se.serviceId);
        }
        ActivityNav.user().startRenewMoneyActivity(mActivity, chooseData, ActivityRequestCode.REQUEST_CODE_PAY_SUCCESS);
    }

    /**
     * Collects the checked rows in mData order; returns an empty list, not null, when none are
     * checked.
     */
    public ArrayList<ServiceEntity> getChooseData() {
        ArrayList<ServiceEntity> chooseData = new ArrayList<>();
        for (ServiceEntity serviceEntity : mData) {
            if (serviceEntity.isCheck) {
                chooseData.add(serviceEntity);
            }
        }
        return chooseData;
    }

    @OnClick(R.id.header_right_title)
    void record() {
        ActivityNav.user().startRenewFeeRecordActivity(mActivity);
    }

    @OnClick(R.id.up_service)
    void up_service() {
        ActivityNav.user().startServiceBuyActivity(mActivity, ActivityRequestCode.REQUEST_CODE_PAY_SUCCESS);
    }

    /**
     * Each return to this screen starts over: it hides the web view, shows the loading state,
     * leaves choice mode, resets the cursor to null and clears the rows, then requests the first
     * page and the summary card. So the list is reloaded after coming back from any pay or renewal
     * screen started with REQUEST_CODE_PAY_SUCCESS.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils.gone(mWebView);
        mViewTipModule.showLodingState();
        cancel();
        mPageTime = null;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        getList();
        getUpInfo();
    }

    private void getList() {
        UserWebService.getInstance().serviceList(true, mPageTime, null, AppHelper.getInstance().getGlobalTeamId(), new MyAppServerCallBack<ServiceListTask.ResJO>() {
            @Override
            public void onSucceed(ServiceListTask.ResJO resJO) {
                // Stops the pull indicator first so it ends on every outcome, including a null
                // response.
                onViewRefreshComplete();
                if (null != resJO) {
                    // A response without a cursor keeps the previous one, so the next pull sends
                    // the same cursor again.
                    if (resJO.pageTime != null) {
                        mPageTime = resJO.pageTime;
                    }
                    if (resJO.teamServieList != null && !resJO.teamServieList.isEmpty()) {
                        ViewUtils.gone(mWebView);
                        mData.addAll(resJO.teamServieList);
                        mViewTipModule.showSuccessState();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page counts as "no data" only when nothing is loaded yet. For
                        // example, an empty first page shows the failure state and the purchase
                        // page, while an empty third page only shows a toast.
                        if (mAdapter.getCount() == 0) {
                            mViewTipModule.showFailState("1001");
                            showWebView();
                        } else {
                            ToastUtils.show(mActivity, "无更多数据");
                        }
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                onViewRefreshComplete();
                ToastUtils.showFailure(mActivity, errMsg);
                // Errors swap in the failure state and web page only when no rows are loaded;
                // otherwise the loaded rows stay and only the toast appears.
                if (mAdapter.getCount() == 0) {
                    mViewTipModule.showFailState("1001");
                    showWebView();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                onViewRefreshComplete();
                ToastUtils.showError(mActivity);
                if (mAdapter.getCount() == 0) {
                    // Same fallback as onError, but with "1002" instead of "1001" passed to the
                    // tip module.
                    mViewTipModule.showFailState("1002");
                    showWebView();
                }
            }
        });
    }

    private void showWebView() {
        mWebViewController.loadStartPage();
        ViewUtils.visible(mWebView);
    }

    /**
     * Guards against a null list and against ending a refresh when no pull is running, since
     * getList also runs from onResume and from the tip module.
     */
    private void onViewRefreshComplete() {
        if (mListView != null && mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }
}
