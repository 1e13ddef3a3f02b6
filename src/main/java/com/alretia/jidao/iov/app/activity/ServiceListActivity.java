/*
 * Shows a pageable list of service entries for a team and returns the tapped entry to the caller
 * as an activity result. Each onResume clears the list and the page marker, then getList fetches
 * the first page. Pulling from the end calls getList again with the stored mPageTime, and the new
 * entries are appended. mData is shared by the adapter and the click handler, and it changes only
 * just before notifyDataSetChanged. ViewTipModule switches between loading, data and failure
 * views, and it retries through getList.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.ServiceListAdapter;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.FlavorUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.task.ServiceListTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class ServiceListActivity extends BaseActivity {

	@BindView(R.id.main_layout)
	LinearLayout mMainLayout;
	@BindView(R.id.data_layout)
	LinearLayout mDataLayout;
	@BindView(R.id.list)
	PullToRefreshListView mListView;
	@BindView(R.id.no_service)
	View noService;
	@BindView(R.id.buy_fuwu)
	View buyFuwu;
	private ServiceListAdapter mServiceListAdapter;
	private ViewTipModule mViewTipModule;
	/**
	 * This list instance is handed to the adapter in onCreate, then cleared and appended in place
	 * and never replaced, so the adapter keeps seeing the current rows.
	 */
	ArrayList<ServiceEntity> mData = new ArrayList<>();
	/**
	 * When true, entries without devices cannot be picked; the adapter receives the same flag.
	 */
	private boolean tipNoDevice;
	private String mTeamId;

	/**
	 * Paging marker returned by the server; null requests the first page, and it is reset to null
	 * on every resume.
	 */
	private String mPageTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_list);
		ButterKnife.bind(this);

		bindHeaderView();

		if (FlavorUtils.isYoloKa()) {
			ViewUtils.gone(buyFuwu);
		}

		tipNoDevice = IntentExtra.isTipNoDevice(getIntent());
		mTeamId = IntentExtra.getTeamId(getIntent());
		// Falls back to the global team id when the intent carries none or an empty one.
		if(MyTextUtils.isEmpty(mTeamId)) {
			mTeamId = AppHelper.getInstance().getGlobalTeamId();
		}

		mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
			@Override
			public void getData() {
				getList();
			}
		});

		mServiceListAdapter = new ServiceListAdapter(mActivity, tipNoDevice);
		mListView.setAdapter(mServiceListAdapter);
		// Only pulling from the bottom is enabled, which loads the next page instead of reloading
		// the list.
		mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Position 0 is ignored and the other positions are shifted by one to index mData,
				// e.g. tapping position 3 picks mData.get(2).
				if (position == 0) {
					return;
				}
				ServiceEntity entity = mData.get(position - 1);

    			// With tipNoDevice set, an entry whose deviceList is null or empty is ignored and
    			// the screen stays open.
    			if(tipNoDevice) {
    				if(entity.deviceList == null || entity.deviceList.isEmpty()) {
    					return;
    				}
    			}

    			Intent intent = new Intent();
    			IntentExtra.setServiceEntity(intent, entity);
    			setResult(RESULT_OK, intent);
    			finish();
			}
		});
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getList();
			}
		});
		mServiceListAdapter.setData(mData);
	}

	private void onViewRefreshComplete() {
		// Stops the pull indicator only when a refresh is running; every getList callback calls
		// this first.
		if (mListView != null && mListView.isRefreshing()) {
			mListView.onRefreshComplete();
		}
	}

	private void getList() {
		// Requests the page that follows mPageTime for mTeamId, and each result is appended to
		// mData.
		UserWebService.getInstance().serviceList(true, mPageTime, 0, mTeamId, new MyAppServerCallBack<ServiceListTask.ResJO>() {
			@Override
			public void onSucceed(ServiceListTask.ResJO data) {
				onViewRefreshComplete();
				mViewTipModule.showSuccessState();
				// A missing or empty list on the first load shows the empty view and failure
				// state; after rows are already loaded it only toasts that there is no more.
				if (data == null || data.teamServieList == null || data.teamServieList.isEmpty()) {
					if(mData.size() == 0) {
						ViewUtils.visible(noService);
						mViewTipModule.showFailState("1001");
					} else {
						ToastUtils.show(mActivity, "无更多内容");
					}
					return;
				}
				ViewUtils.gone(noService);
				// A null pageTime keeps the previous marker unchanged.
				if (data.pageTime != null) {
					// 标示分页
					mPageTime = data.pageTime;
				}
				mData.addAll(data.teamServieList);
				mServiceListAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(int code, String message) {
				onViewRefreshComplete();
				// Errors replace the screen only when nothing is shown yet; otherwise the loaded
				// rows stay and a toast reports the message.
				if(mData.size() == 0) {
					ViewUtils.visible(noService);
					mViewTipModule.showFailState("1001");
				} else {
					ToastUtils.showFailure(mActivity, message);
				}
			}

			@Override
			public void onFailed(Throwable t) {
				onViewRefreshComplete();
				if(mData.size() == 0) {
					ViewUtils.visible(noService);
					mViewTipModule.showFailState("1002");
				} else {
					ToastUtils.showError(mActivity);
				}
			}
		});
	}

	@OnClick(R.id.buy_fuwu)
	void buy_fuwu() {
		ActivityNav.user().startServiceAllActivity(mActivity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads from scratch, so returning from the purchase screen shows a fresh
		// list.
		mViewTipModule.showLodingState();
		ViewUtils.gone(noService);
		mPageTime = null;
		mData.clear();
		mServiceListAdapter.notifyDataSetChanged();
		getList();
	}
}
