/*
 * Lists renewal payment records page by page and opens a record's detail screen when tapped.
 * getFeeRecord is the single loader: onCreate calls it once, pulling up at the list end calls it
 * again, and ViewTipModule calls it back when a retry is requested from a fail state. Each
 * non-empty response advances mPageTime, the paging cursor sent with the next request, and every
 * response ends in filling the adapter, a fail state or a toast.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.FeeRecordAdapter;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.FeeRecord;
import com.alretia.jidao.iov.app.webserver.task.FeeRecordListTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 续费记录列表界面
 */
public class RenewFeeRecordActivity extends BaseActivity {
    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.list)
    PullToRefreshListView mListView;

    private ViewTipModule mViewTipModule;

    /**
     * Null on the first request; afterwards it holds the pageTime from the last non-empty
     * response.
     */
    private String mPageTime;
    private FeeRecordAdapter mFeeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_fee_record);
        bindHeaderView();
        ButterKnife.bind(this);

        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getFeeRecord();
            }
        });

        mFeeListAdapter = new FeeRecordAdapter(mActivity);
        mListView.setAdapter(mFeeListAdapter);
        mListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Subtracts one from the list position before reading the adapter, then
                        // passes the record's outTradeNo to the detail screen.
                        FeeRecord item = mFeeListAdapter.getItem(position - 1);
                        ActivityNavUser.getInstance().starRenewFeeRecordDetailActivity(mActivity, item.outTradeNo);
                    }
                });

        // Only pulling from the end is enabled, so a refresh requests the page after the cursor
        // rather than reloading the first.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getFeeRecord();
            }
        });

        getFeeRecord();
    }

    private void onViewRefreshComplete() {
        // Skips finishing when the list is gone or no refresh is in progress, as on the first load
        // from onCreate.
        if (mListView != null && mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    private void getFeeRecord() {
        CarWebService.getInstance().feeRecordList(true, mPageTime, new MyAppServerCallBack<FeeRecordListTask.ResJO>() {
            @Override
            public void onSucceed(FeeRecordListTask.ResJO data) {
                onViewRefreshComplete();

                // Leaves any tip state before deciding what to show.
                mViewTipModule.showSuccessState();

                // A non-empty page moves the cursor forward and hands its records to the adapter;
                // an empty page keeps the cursor and shows fail state "1001" if nothing is loaded
                // yet, or a no-more-content toast otherwise.
                if (data != null && data.records != null && !data.records.isEmpty()) {
                    mPageTime = data.pageTime;
                    mFeeListAdapter.setData(data.records);
                } else if (mFeeListAdapter.getCount() == 0) {
                    mViewTipModule.showFailState("1001");
                } else {
                    ToastUtils.show(mActivity, "无更多内容");
                }
            }

            @Override
            public void onError(int code, String message) {
                onViewRefreshComplete();

                // Server errors use fail state "1001" and transport failures "1002", but only
                // while the list is empty; with rows already shown, a toast is used and the rows
                // stay visible.
                if (mFeeListAdapter.getCount() == 0) {
                    mViewTipModule.showFailState("1001");
                } else {
                    ToastUtils.showFailure(mActivity, message);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                onViewRefreshComplete();

                if (mFeeListAdapter.getCount() == 0) {
                    mViewTipModule.showFailState("1002");
                } else {
                    ToastUtils.showError(mActivity);
                }
            }
        });
    }
}
