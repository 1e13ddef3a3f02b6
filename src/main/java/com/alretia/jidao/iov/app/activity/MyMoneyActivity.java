/*
 * Shows the user's balance and a paged list of cash-detail records. Each onResume clears the
 * pageTime cursor and calls getList. Pulling up and the tip module's data callback also call
 * getList, so those continue from the current cursor. getList fetches the balance and one page of
 * records; a first page replaces the adapter contents and later pages are appended. ViewTipModule
 * switches the screen between loading, data and failure views.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.MyMoneyAdapter;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.AmountUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserCash;
import com.alretia.jidao.iov.app.webserver.task.GetCashDetailListTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyMoneyActivity extends BaseActivity {
    @BindView(R.id.yu_e)
    TextView yuE;
    @BindView(R.id.list_view)
    PullToRefreshListView mListView;
    MyMoneyAdapter mAdapter;

    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout; //主界面
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    /**
     * Wraps the main and data layouts; when the module asks for data, its callback runs getList.
     */
    private ViewTipModule mViewTipModule;
    /**
     * Paging cursor returned by the server. Empty or null means the next request is for the first
     * page.
     */
    String pageTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_money);
        bindHeaderView();
        ButterKnife.bind(this);
        mBlockDialog = new BlockDialog(mActivity);
        setRightTitle("提现说明");

        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout,
                new ViewTipModule.Callback() {
                    @Override
                    public void getData() {
                        getList();
                    }
                });

        mAdapter = new MyMoneyAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        // Only pulling from the bottom loads more. Reloading from the start happens through
        // onResume.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener<ListView>() {
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        getList();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so that returning to this screen reloads from the first page and replaces the
        // list.
        pageTime = null;
        getList();
    }

    private void getList() {
        // The balance request runs separately from the list request, and its errors are ignored.
        UserWebService.getInstance().userCash(true,
                new MyAppServerCallBack<UserCash>() {
                    @Override
                    public void onSucceed(UserCash data) {
                        if (data != null) {
                            yuE.setText(AmountUtils.changeF2Y(data.userCash));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                    }
                });

        // The loading view appears only for a first page, so loading more keeps the current rows
        // visible.
        if(MyTextUtils.isEmpty(pageTime)){
            mViewTipModule.showLodingState();
        }
        UserWebService.getInstance().cashDetail(true, pageTime,
                new MyAppServerCallBack<GetCashDetailListTask.ResJO>() {
                    @Override
                    public void onSucceed(GetCashDetailListTask.ResJO data) {
                        mViewTipModule.showSuccessState();
                        onViewRefreshComplete();

                        if (data != null) {
                            // An empty page shows failure state "1001" when nothing is listed yet;
                            // otherwise it shows a "no more data" toast.
                            if (data.records == null || data.records.isEmpty()) {
                                if(mAdapter.getData().isEmpty()){
                                    mViewTipModule.showFailState("1001");
                                }else {
                                    ToastUtils.show(mActivity, "无更多数据");
                                }
                            } else {
                                // A first page replaces the data and scrolls to the top; later
                                // pages are appended.
                                if (MyTextUtils.isEmpty(pageTime)) {
                                    mAdapter.setData(data.records);
                                    mListView.getRefreshListView().setSelection(0);
                                } else {
                                    mAdapter.addData(data.records);
                                }
                            }
                            // The cursor moves only when data is non-null. After a null response,
                            // the next pull repeats the same cursor.
                            pageTime = data.pageTime;
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        onViewRefreshComplete();
                        ToastUtils.showFailure(mActivity, errorMsg);
                        // Rows already shown stay after an error. The failure view appears only
                        // when the list is empty.
                        if(mAdapter.getData().isEmpty()){
                            mViewTipModule.showFailState("1001");
                        }

                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        onViewRefreshComplete();
                        ToastUtils.showError(mActivity);
                        if(mAdapter.getData().isEmpty()){
                            mViewTipModule.showFailState("1001");
                        }
                    }
                });
    }

    private void onViewRefreshComplete(){
        // Finishes the pull spinner only when one is running, and skips this when the list view
        // has been unbound.
        if(mListView!=null&&mListView.isRefreshing()){
            mListView.onRefreshComplete();
        }
    }

    @OnClick(R.id.dui_huan)
    void dui_huan(){
        ActivityNav.user().startExchangeRedBagActivity(mActivity);
    }

    @OnClick(R.id.header_right_title)
    void instruction(){
        ActivityNav.common().startCommonWebView(mActivity, 3, WebViewUrl.INSTRUCTION, mPageInfo);
    }
}
