/*
 * Shows a paged list of driving history records that loads more when the user pulls at the list
 * end, and opens a trace detail screen when a row is tapped. onCreate binds the views, wires the
 * tip module, adapter and listeners, then calls getList for the first page. Each later page comes
 * from pulling at the end or from the tip module's getData callback. getList sends mPageTime as
 * the paging cursor and appends the results to mData, which is handed to the adapter before the
 * first load; nothing here ever clears mData.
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
import com.alretia.jidao.iov.app.activity.adapter.DriverHistoryAdapter;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DriverHistoryEntity;
import com.alretia.jidao.iov.app.webserver.task.DriverHistoryTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class DriverHistoryActivity extends BaseActivity {

    @BindView(R.id.main_layout)
    LinearLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.list)
    PullToRefreshListView mListView;
    private DriverHistoryAdapter mDriverHistoryAdapter;
    /**
     * Holds every record loaded so far, in arrival order; item clicks index straight into it, so
     * it must stay in step with the adapter's rows.
     */
    ArrayList<DriverHistoryEntity> mData = new ArrayList<>();

    private ViewTipModule mViewTipModule;
    /**
     * Paging cursor taken from the last response that carried one; it is null on the first request
     * and stays unchanged when a response has no pageTime.
     */
    private String mPageTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_history);
        bindHeaderView();
        ButterKnife.bind(this);
        // The tip module receives both layouts and is switched to success or fail states by
        // getList's callbacks; its getData callback reruns getList.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getList();
            }
        });
        mDriverHistoryAdapter = new DriverHistoryAdapter(mActivity);
        mListView.setAdapter(mDriverHistoryAdapter);
        // Only a pull from the end starts a refresh, so every refresh asks for the next page
        // rather than reloading the first.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as not a record and the rest are shifted by one: a tap at
                // position 3 opens mData.get(2).
                if (position == 0) {
                    return;
                }
                DriverHistoryEntity entity = mData.get(position - 1);
                ActivityNav.car().startTraceDetailActivity(mActivity, entity);
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getList();
            }
        });
        // The adapter gets mData before any data arrives; getList later fills mData and calls
        // notifyDataSetChanged.
        mDriverHistoryAdapter.setData(mData);
        getList();
    }

    /**
     * Stops the pull spinner only if one is running; each getList callback calls this first, so a
     * refresh started by pulling always ends.
     */
    private void onViewRefreshComplete() {
        if (mListView != null && mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    private void getList() {
        UserWebService.getInstance().driverHistory(true, mPageTime, new MyAppServerCallBack<DriverHistoryTask.ResJO>() {
            @Override
            public void onSucceed(DriverHistoryTask.ResJO data) {
                onViewRefreshComplete();
                mViewTipModule.showSuccessState();
                // A null or empty page means nothing new arrived: with no records yet the fail
                // state replaces the success state just shown, otherwise a "no more content" toast
                // appears and mData and mPageTime stay as they are.
                if (data == null || data.lst == null || data.lst.isEmpty()) {
                    if (mData.size() == 0) {
                        mViewTipModule.showFailState("1001");
                    } else {
                        ToastUtils.show(mActivity, "无更多内容");
                    }
                    return;
                }
                // The cursor advances only when the server sends one, so a null pageTime means the
                // next request repeats the same cursor.
                if (data.pageTime != null) {
                    mPageTime = data.pageTime;
                }
                mData.addAll(data.lst);
                mDriverHistoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                onViewRefreshComplete();
                // Errors switch to a fail state only while nothing has been loaded; with records
                // on screen they stay visible and a toast shows the message instead. Network
                // failures pass a different code string than server errors.
                if (mData.size() == 0) {
                    mViewTipModule.showFailState("1001");
                } else {
                    ToastUtils.showFailure(mActivity, message);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                onViewRefreshComplete();
                if (mData.size() == 0) {
                    mViewTipModule.showFailState("1002");
                } else {
                    ToastUtils.showError(mActivity);
                }
            }
        });
    }
}
