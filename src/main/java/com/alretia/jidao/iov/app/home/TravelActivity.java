/*
 * Shows the user's travel state and car status. onCreate binds the views, sets up the header and
 * asks the car service for the car list, and that result chooses between the no-car and car-data
 * layouts. From onResume, getTripState fetches the trip state and writes its distances, cost and
 * descriptions into the bound text views. It also picks an icon and progress-bar style from the
 * sport code and reschedules itself on mHandler every TIME milliseconds. onPause and onDestroy
 * call stopGetData, which sets mIsDataStopped and removes the pending runnable, so polling ends
 * until the next onResume.
 */
package com.alretia.jidao.iov.app.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.user.UserTripState;

import java.util.ArrayList;

public class TravelActivity extends BaseActivity {

    /**
     * Delay handed to postDelayed in milliseconds: 30 * 1000 = 30000.
     */
    private static final long TIME = 30 * 1000;//30秒刷新数据

    // 无车辆信息视图
    View mNoCarLayout;
    // 爱车信息视图
    View mCarDataLayout;

    // 行车总里程
    TextView mDrivingTotalDistance;
    // 行车花费
    TextView mDrivingTotalCost;
    // 乘车总里程
    TextView mRideTotalDistance;
    // 步行总里程
    TextView mWalkTotalDistance;

    // 静动态
    TextView mStateDes;
    // 类型描述
    TextView mTypeDes;
    // 类型详细描述
    TextView mTypeDetail;
    // 类型图片
    ImageView mTypeIcon;
    // 运动状态条
    ProgressBar mAccBar;

    /**
     * Filled by getCarList. An empty list shows the no-car layout. Only the first entry is used,
     * by carDynamic.
     */
    private ArrayList<CarInfoEntity> mCarList = new ArrayList<>();
    /**
     * Set by stopGetData and cleared in onResume; getTripState reads it right after sending a
     * request to decide whether to queue the next run, while a response that arrives after a pause
     * still updates the views.
     */
    private boolean mIsDataStopped = false;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity, and mTripStateRunnable runs there.
     */
    private Handler mHandler = new Handler();
    /**
     * Posted by getTripState and removed by stopGetData; keeping one instance lets removeCallbacks
     * find the exact pending post.
     */
    private Runnable mTripStateRunnable = new Runnable() {

        @Override
        public void run() {
            getTripState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        // Fills the view fields and click handlers through TravelActivity_ViewBinding; it must run
        // before carView, which reads mNoCarLayout and mCarDataLayout.
        ButterKnife.bind(this);
        initHeader();
        // Runs while the list is still empty, so the no-car layout shows until getCarList's
        // response arrives.
        carView();
        getCarList();
    }

    private void initHeader() {
        bindHeaderView();
        mHeaderView.displayHeaderLine(false);
        mHeaderView.displayHeaderStar(true);
    }

    private void carView() {
        if (mCarList.isEmpty()) {
            ViewUtils.visible(mNoCarLayout);
            ViewUtils.gone(mCarDataLayout);
        } else {
            ViewUtils.gone(mNoCarLayout);
            ViewUtils.visible(mCarDataLayout);
        }
    }

    //获取用户车辆列表，并刷新车辆视图
    private void getCarList() {
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> cars) {
                // Clearing first makes a reload after adding a car replace the list rather than
                // append to it; a null response leaves it empty and shows the no-car layout.
                mCarList.clear();
                if (cars != null) {
                    mCarList.addAll(cars);
                }
                carView();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // On an error code the current list and layout stay as they were and only a toast
                // is shown.
                ToastUtils.show(mActivity, errorInfo);
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showError(mActivity);
            }
        });
    }

    //获取用户出行状态，并在未停止时定时刷新
    private void getTripState() {
        UserWebService.getInstance().getTripState(true, new MyAppServerCallBack<UserTripState>() {
            @Override
            public void onSucceed(UserTripState tripState) {
                // A null state leaves every view as it was; the next poll still happens because
                // scheduling is outside this callback.
                if (tripState != null) {
                    mStateDes.setText(tripState.getSportStatDesc());
                    mTypeDes.setText(tripState.getSportTypeDesc());
                    mTypeDetail.setText(tripState.getSportTypeDetail());
                    mDrivingTotalDistance.setText(String.valueOf(tripState.getCarMile()));
                    mDrivingTotalCost.setText(String.valueOf(tripState.getCarCost()));
                    mRideTotalDistance.setText(String.valueOf(tripState.getBusMile()));
                    mWalkTotalDistance.setText(String.valueOf(tripState.getWalkMile()));
                    // Codes 0 to 6 each set an icon: 0 always gets the static bar, 1 follows
                    // getAcc, and 2 to 6 always get the moving bar. Any other code keeps the icon
                    // and bar from the previous poll. Example: sport 1 with acc 0 shows the drive
                    // icon and the static bar.
                    switch (tripState.getSport()) {
                        case 0:
                            mTypeIcon.setImageResource(R.drawable.travel_rest);
                            barStatic();
                            break;
                        case 1:
                            mTypeIcon.setImageResource(R.drawable.travel_drive);
                            if (tripState.getAcc() == 1) { // 车机活动状态 0/1 静止/运动
                                barMoving();
                            } else {
                                barStatic();
                            }
                            break;
                        case 2:
                            mTypeIcon.setImageResource(R.drawable.travel_bus);
                            barMoving();
                            break;
                        case 3:
                            mTypeIcon.setImageResource(R.drawable.travel_car);
                            barMoving();
                            break;
                        case 4:
                            mTypeIcon.setImageResource(R.drawable.travel_subway);
                            barMoving();
                            break;
                        case 5:
                            mTypeIcon.setImageResource(R.drawable.travel_walk);
                            barMoving();
                            break;
                        case 6:
                            mTypeIcon.setImageResource(R.drawable.travel_run);
                            barMoving();
                            break;
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtils.show(mActivity, errorInfo);
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showError(mActivity);
            }
        });
        // The next poll is queued as soon as the request is sent, not when its answer arrives, so
        // polls start every 30 seconds even if one is slow or fails.
        if (!mIsDataStopped) {
            mHandler.postDelayed(mTripStateRunnable, TIME);
        }
    }

    // 设置进度条为静止状态
    private void barStatic() {
        // Both drawables are set so the bar looks the same in indeterminate and determinate mode;
        // barMoving does the same with the moving drawable.
        mAccBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.travel_circle_light));
        mAccBar.setProgressDrawable(getResources().getDrawable(R.drawable.travel_circle_light));
    }

    // 设置进度条为移动状态
    private void barMoving() {
        mAccBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_moving_circle));
        mAccBar.setProgressDrawable(getResources().getDrawable(R.drawable.progress_moving_circle));
    }

    /**
     * Wired to the car-info area's click by the binding; does nothing without cars and otherwise
     * opens the dynamic screen for the first car only.
     */
    void carDynamic() {
        if (mCarList.isEmpty()) {
            return;
        }
        ActivityNav.car().startCarDynamicActivity(mActivity, mCarList.get(0).getCarId(), mPageInfo);
    }

    void addCar() {
        // REQUEST_CODE_IDENTITY_EDIT must match the case in onActivityResult.
        ActivityNav.car().startIdentityEditActivityForResult(mActivity, null, 0, mPageInfo, ActivityRequestCode.REQUEST_CODE_IDENTITY_EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the car list is reloaded only when the edit screen
        // returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_IDENTITY_EDIT:
                    // Reloads the cars and re-checks which layout to show after a car may have been
                    // added.
                    getCarList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before getTripState so its check queues the next poll, which restarts the loop
        // each time the screen comes back.
        mIsDataStopped = false;
        getTripState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopGetData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onPause this only sets the flag again and removes nothing new.
        stopGetData();
    }

    /**
     * Public and repeatable: sets the flag that getTripState checks and drops any queued
     * mTripStateRunnable.
     */
    public void stopGetData() {
        mIsDataStopped = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mTripStateRunnable);
        }
    }
}
