/*
 * Shows a car's trip history as a paged pull-to-refresh list, with month distance and duration at
 * the top. Car id, car info and the starting totals come from the launching intent. refreshData
 * then either fills the list with bundled sample trips when the car is not bound, or resets the
 * query and asks the car web service for pages. Each response carries the query for the next page,
 * which getTravelList sends when the user pulls at the list's end. Returning from trip detail or
 * the bind guide with a success result reloads from the first page.
 */
package com.alretia.jidao.iov.app.car.travel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDto;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDtoByDays;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceLstEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceShowDetailEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedList;

public class TravelListActivity extends BaseActivity {

    LinearLayout mBindbtn;

    PullToRefreshListView mTravelList;

    RelativeLayout mMainLayout;
    LinearLayout mDataLayout;

    TextView mMonthMile;
    TextView mMonthHour;
    ImageView mLeftLight;
    ImageView mRightLight;

    /**
     * Flat list of trips across all days, each tagged with its day and week; every change to it is
     * followed by notifying mAdapter.
     */
    LinkedList<TraceShowDetailEntity> mTrackData = new LinkedList<>();
    TravelListAdapter mAdapter;

    private String mCid;
    private CarInfoEntity mCarInfo;

    /**
     * Query for the next page. It is built fresh with only the car id on each reload, then
     * replaced by the params each response returns.
     */
    private CarTraceDto mCarTraceDto;

    /**
     * Month totals shown at the top; they start from the intent and are overwritten by each server
     * response.
     */
    private String mDistance;
    private String mDuration;

    private ViewTipModule mViewTipModule;

    private Animation leftRotate;
    private Animation rightRotate;
    private AnimRunnable mAnimRunnable;
    /**
     * Posts AnimRunnable on the main thread; onDestroy removes the pending post.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_list);

        bindHeaderView();
        setLeftTitle();

        ButterKnife.bind(this);

        // getData must run before refreshData, which reads mCid, mCarInfo, mDistance and mDuration.
        getData();

        // Retrying from the tip view reloads from scratch through refreshData.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                TravelListActivity.this.refreshData();
            }
        });

        // Must be created before refreshData runs, since refreshData notifies it straight away.
        mAdapter = new TravelListAdapter(mActivity, mTrackData);
        mTravelList.setAdapter(mAdapter);
        mTravelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener's position is one higher than the mTrackData index, so row position
                // 1 maps to element 0.
                TraceShowDetailEntity traceShowDetailEntity = mTrackData.get(i - 1);
                if (traceShowDetailEntity == null)
                    return;

                //进入详情界面
                ActivityNav.car().startTackDetailForResult(mActivity, mCid, traceShowDetailEntity.getDid(),
                        traceShowDetailEntity.getAccOnTime(),
                        traceShowDetailEntity.getAccOffTime(),
                        ActivityRequestCode.REQUEST_CODE_DEL_TRACE,
                        ((BaseActivity) mActivity).getPageInfo());
            }
        });

        // Pulling at the bottom loads the next page; there is no pull-down to reload from the top.
        mTravelList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mTravelList.setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTravelList();
            }
        });

        initView();
        refreshData();
    }

    private void initView() {
        leftRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_travel_top_left);
        rightRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_travel_top_right);
        mAnimRunnable = new AnimRunnable();
        // Starts both light rotations once, half a second after creation.
        mHandler.postDelayed(mAnimRunnable, 500);
    }

    private class AnimRunnable implements Runnable {

        @Override
        public void run() {
            // Each animation is attached only if the view has none yet, then both are started.
            if (mLeftLight.getAnimation() == null) {
                mLeftLight.setAnimation(leftRotate);
            }
            if (mRightLight.getAnimation() == null) {
                mRightLight.setAnimation(rightRotate);
            }
            mLeftLight.startAnimation(leftRotate);
            mRightLight.startAnimation(rightRotate);
        }
    }

    private void getData() {
        Intent intent = getIntent();
        mCid = IntentExtra.getCarId(intent);
        mCarInfo = IntentExtra.getCarInfoEntity(intent);
        mDistance = IntentExtra.getTraceDistance(intent);
        mDuration = IntentExtra.getTraceDuration(intent);
    }

    private void refreshTopData() {
        mMonthMile.setText(mDistance);
        mMonthHour.setText(mDuration);

        // An unbound car shows fixed sample totals in place of the intent values.
        if (mCarInfo != null && !mCarInfo.isBind()) {
            mMonthMile.setText("17.8");
            mMonthHour.setText("22");
        }
    }

    private void refreshData() {
        // Emptying the list first means neither branch below appends to old rows.
        mTrackData.clear();
        mAdapter.notifyDataSetChanged();

        refreshTopData();

        if (mCarInfo != null && !mCarInfo.isBind()) {
            ViewUtils.visible(mBindbtn);
            mViewTipModule.showSuccessState();
            // Sample trips come from TrackDetailUtils, and paging is disabled below, so no server
            // request is made.
            CarTraceLstEntity carTraceLstEntity = TrackDetailUtils.getTraceLstExp(mActivity);
            ArrayList<CarTraceDtoByDays> carTraceDtoByDaysArrayList = carTraceLstEntity.getResTraceDtoByDays();
            for (CarTraceDtoByDays carTraceDtoByDays : carTraceDtoByDaysArrayList) {
                ArrayList<TraceShowDetailEntity> traceShowDetailEntities = carTraceDtoByDays.getTraceDtos();
                if (traceShowDetailEntities != null) {
                    for (TraceShowDetailEntity traceShowDetailEntity : traceShowDetailEntities) {
                        traceShowDetailEntity.setDay(carTraceDtoByDays.getDay());
                        traceShowDetailEntity.setWeek(carTraceDtoByDays.getWeek());
                    }
                    mTrackData.addAll(traceShowDetailEntities);
                }
            }
            mAdapter.setExpData(true);
            mAdapter.notifyDataSetChanged();
            mTravelList.setMode(PullToRefreshBase.Mode.DISABLED);
            return;
        }

        ViewUtils.gone(mBindbtn);
        // Paging is switched back on because an earlier last page or the sample branch may have
        // disabled it.
        mTravelList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // A new query carrying only the car id asks for the first page.
        mCarTraceDto = new CarTraceDto();
        mCarTraceDto.setCarId(mCid);
        getTravelList();
    }

    private void getTravelList() {
        CarWebService.getInstance().getCarTravelLst(true, mCarTraceDto, new MyAppServerCallBack<CarTraceLstEntity>() {

            @Override
            public void onSucceed(CarTraceLstEntity carTraceLstEntity) {
                // Stops the pull spinner before any early return below.
                onViewRefreshComplete();
                mViewTipModule.showSuccessState();

                // The returned params become the query for the next pull, which advances the page.
                mCarTraceDto = carTraceLstEntity.getParams();
                mDistance = String.valueOf(carTraceLstEntity.getMonthDistance());
                mDuration = String.valueOf(carTraceLstEntity.getMonthDuration());
                refreshTopData();
                ArrayList<CarTraceDtoByDays> carTraceDtoByDaysArrayList = carTraceLstEntity.getResTraceDtoByDays();
                // On an empty page with no trips loaded at all, the no-data view is shown and the
                // method stops. Otherwise the user is told there are no more trips and pulling is
                // disabled, and the loop below adds nothing.
                if (carTraceDtoByDaysArrayList == null || carTraceDtoByDaysArrayList.size() < 1) {
                    if (mTrackData.isEmpty()) {
                        mViewTipModule.showNoDataState();
                        return;
                    } else {
                        ToastUtils.show(mActivity, "没有更多轨迹");
                        mTravelList.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }

                // Remembered so the list jumps to the first new row. For example, with 10 rows
                // loaded and 5 new ones, the selection is set to 10.
                int preSize = mTrackData.size();
                if (carTraceDtoByDaysArrayList != null) {
                    for (CarTraceDtoByDays carTraceDtoByDays : carTraceDtoByDaysArrayList) {
                        ArrayList<TraceShowDetailEntity> traceShowDetailEntities = carTraceDtoByDays.getTraceDtos();
                        if (traceShowDetailEntities != null) {
                            for (TraceShowDetailEntity traceShowDetailEntity : traceShowDetailEntities) {
                                traceShowDetailEntity.setDay(carTraceDtoByDays.getDay());
                                traceShowDetailEntity.setWeek(carTraceDtoByDays.getWeek());
                            }
                            mTrackData.addAll(traceShowDetailEntities);
                        }
                    }
                }
                mAdapter.setExpData(false);
                mAdapter.notifyDataSetChanged();
                mTravelList.getRefreshListView().setSelection(preSize);
            }

            @Override
            public void onError(int code, String msg) {
                onViewRefreshComplete();
                // Server-reported errors and transport failures show the fail state with different
                // codes, and only errors also show the server message.
                mViewTipModule.showFailState("1001");
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable error) {
                onViewRefreshComplete();
                mViewTipModule.showFailState("1002");
            }
        });
    }

    private void onViewRefreshComplete() {
        if (mTravelList != null && mTravelList.isRefreshing()) {
            mTravelList.onRefreshComplete();
        }
    }

    void bind() {
        // A success result from the guide reloads the list through onActivityResult.
        ActivityNav.car().startBindCarDeviceGuideForResult(mActivity, 4, ActivityRequestCode.REQUEST_CODE_BIND_CAR_DEVICE_GUIDE, mCarInfo, mPageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deleting a trip in detail and completing the bind guide both reload from the first page;
        // other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_DEL_TRACE:
                case ActivityRequestCode.REQUEST_CODE_BIND_CAR_DEVICE_GUIDE:
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending animation start so it cannot run after the activity is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacks(mAnimRunnable);
    }
}
