/*
 * Shows one car's live state: a map driven by a CarDynamicController above three tab panels
 * (status cards, usage diary, car info), plus a device icon that opens an unbind dialog or an
 * identity editor depending on whether the car is bound. The car id comes from the launching
 * intent, and the controller and the map function view both need it, so it must be set before
 * initMap runs. The map box can grow to the full window and shrink back: it is moved between
 * mMapParent and mRootView and resized by animators, with isMapBig recording which state it is in.
 * Lifecycle calls are passed on to the MapView, the map manager and the controller. Each resume
 * refetches the car list and registers a connectivity receiver, which onPause unregisters again.
 */
package com.alretia.jidao.iov.app.dynamic;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.car.data.CarState;
import com.alretia.jidao.iov.app.dynamic.card.CarCheckCard;
import com.alretia.jidao.iov.app.dynamic.card.CarEventCard;
import com.alretia.jidao.iov.app.dynamic.card.CarInfoCard;
import com.alretia.jidao.iov.app.dynamic.card.CarRuleCard;
import com.alretia.jidao.iov.app.dynamic.card.UseCarDiaryCard;
import com.alretia.jidao.iov.app.event.DeleteCar;
import com.alretia.jidao.iov.app.event.UptBlockDialog;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.dialog.UnBindDialog;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.jidao.iov.app.widget.CircularImage;
import com.alretia.jidao.iov.app.widget.TopScrollView;

import java.util.ArrayList;

public class CarDynamicActivity extends BaseActivity {

    /**
     * Given both radio groups in initView; the top group and the lower group are kept on the same
     * tab by their listeners.
     */
    @BindView(R.id.top_scroll_view)
    TopScrollView mTopScrollView;
    @BindView(R.id.car_status_top)
    RadioButton carStatusTop;
    @BindView(R.id.diary_top)
    RadioButton diaryTop;
    @BindView(R.id.property_top)
    RadioButton propertyTop;
    @BindView(R.id.radioGroup_top)
    RadioGroup mRadioGroupTop;
    @BindView(R.id.map_parent)
    RelativeLayout mMapParent;
    @BindView(R.id.car_status)
    RadioButton carStatus;
    @BindView(R.id.diary)
    RadioButton diary;
    @BindView(R.id.property)
    RadioButton property;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.car_status_layout)
    ScrollView mCarStatusLayout;
    @BindView(R.id.car_check_card)
    CarCheckCard mCarCheckCard;
    @BindView(R.id.car_rule_card)
    CarRuleCard mCarRuleCard;
    @BindView(R.id.car_event_card)
    CarEventCard mCarEventCard;
    @BindView(R.id.use_car_diary_card)
    UseCarDiaryCard mUseCarDiaryCard;
    @BindView(R.id.car_info_card)
    CarInfoCard mCarInfoCard;
    @BindView(R.id.car_icon)
    ImageView mCarImg;
    @BindView(R.id.map_layout)
    RelativeLayout mMapLayout;
    @BindView(R.id.root_view)
    RelativeLayout mRootView;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.map_function_view)
    MapDetailFunctionView mFunctionView;
    @BindView(R.id.map_view_mark)
    ImageView mMapViewMask;
    @BindView(R.id.car_type_name)
    TextView mCarType;
    @BindView(R.id.car_mileage)
    TextView distance;
    @BindView(R.id.car_mileage_pro)
    ProgressBar distancePro;
    @BindView(R.id.car_duration)
    TextView duration;
    @BindView(R.id.car_duration_pro)
    ProgressBar durationPro;
    @BindView(R.id.car_oil_cost)
    TextView cost;
    @BindView(R.id.car_oil_cost_pro)
    ProgressBar costPro;
    @BindView(R.id.device_icon)
    ImageView mDeviceIcon;
    @BindView(R.id.car_head_img)
    CircularImage mCarIcon;

    /**
     * Created on the first click on a bound device icon, then reused for the life of the activity.
     */
    private UnBindDialog mUnBindDialog;
    private String mCarId;
    private ZoomMapManager mMapManager;
    private CarDynamicController mCarDynamicController;
    /**
     * Non-null only between setConnectionReceiver in onResume and the unregister in onPause.
     */
    private ConnectionReceiver mConnectionReceiver;

    /**
     * True from toBig until toSmall; onResume reads it to choose whether the status bar is shown.
     */
    private boolean isMapBig;

    public boolean isMapBig() {
        return isMapBig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_dynamic);
        ButterKnife.bind(this);
        setLeftTitle("星球");
        mBlockDialog = new BlockDialog(mActivity, getResources().getString(R.string.sync_ing));
        initHeader();
        mMapView.onCreate(savedInstanceState);
        mCarId = IntentExtra.getCarId(getIntent());
        initMap();
        initView();
    }

    private void initHeader() {
        bindHeaderView();
        mHeaderView.displayHeaderLine(false);
        mHeaderView.displayHeaderStar(true);
    }

    private void initView() {
        mTopScrollView.setView(mRadioGroupTop, mRadioGroup);
        showHasCar();
        // Each case shows one panel, hides the other two, and checks the matching top button. That
        // check fires the top listener, which checks this button again; since it is already
        // checked, no second change fires, so the echo stops after one round.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.car_status:
                        ViewUtils.visible(mCarStatusLayout);
                        ViewUtils.gone(mUseCarDiaryCard, mCarInfoCard);
                        carStatusTop.setChecked(true);
                        break;
                    case R.id.diary:
                        ViewUtils.visible(mUseCarDiaryCard);
                        ViewUtils.gone(mCarStatusLayout, mCarInfoCard);
                        diaryTop.setChecked(true);
                        break;
                    case R.id.property:
                        ViewUtils.visible(mCarInfoCard);
                        ViewUtils.gone(mCarStatusLayout, mUseCarDiaryCard);
                        propertyTop.setChecked(true);
                        break;
                }
            }
        });
        mRadioGroupTop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.car_status_top:
                        ViewUtils.visible(mCarStatusLayout);
                        ViewUtils.gone(mUseCarDiaryCard, mCarInfoCard);
                        carStatus.setChecked(true);
                        break;
                    case R.id.diary_top:
                        ViewUtils.visible(mUseCarDiaryCard);
                        ViewUtils.gone(mCarStatusLayout, mCarInfoCard);
                        diary.setChecked(true);
                        break;
                    case R.id.property_top:
                        // Choosing the property tab from this group reloads the info card for
                        // mCarId before showing it.
                        mCarInfoCard.setData(mCarId);
                        ViewUtils.visible(mCarInfoCard);
                        ViewUtils.gone(mCarStatusLayout, mUseCarDiaryCard);
                        property.setChecked(true);
                        break;
                }
            }
        });
        // Checking carStatus fires the lower listener, which already checks carStatusTop, so the
        // second call changes nothing. This starts the screen on the status tab.
        carStatus.setChecked(true);
        carStatusTop.setChecked(true);

        mDeviceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mCarInfo stays null until the car list fetched in onResume returns a car with
                // this id, so until then clicks do nothing.
                if (mCarInfo != null) {
                    if (mCarInfo.isBind()) {
                        // The dialog is created once and reused; the car id, the car and the
                        // dismiss listener are reapplied on every click.
                        if (mUnBindDialog == null) {
                            mUnBindDialog = new UnBindDialog(mActivity);
                        }
                        mUnBindDialog.setCarDeviceInfo(mCarId, mCarInfo);
                        mUnBindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // The dialog may change the bind state, so the device icon is
                                // redrawn whenever it closes.
                                showHasCar();
                            }
                        });
                        mUnBindDialog.show();
                    } else {
                        // An unbound car opens the identity editor; onActivityResult redraws the
                        // icons when it returns RESULT_OK.
                        ActivityNav.car().startIdentityEditActivityForResult(mActivity,
                                mCarInfo, 1, mPageInfo, ActivityRequestCode.REQUEST_CODE_IDENTITY_EDIT);
                    }
                }
            }
        });
    }

    private CarInfoEntity mCarInfo;

    /**
     * Does nothing while mCarInfo is null; otherwise the device icon shows the bound or unbound
     * terminal image from mCarInfo.isBind().
     */
    private void showHasCar() {
        AppHelper.getInstance();
        if (mCarInfo != null) {
            mCarImg.setImageResource(R.drawable.suvcar_icon);
            mCarImg.setImageResource(R.drawable.car_icon);
            if(mCarInfo.isBind()){
                mDeviceIcon.setImageResource(R.drawable.car_terminal);
            }else {
                mDeviceIcon.setImageResource(R.drawable.car_terminal_unbound);
            }
        }
    }

    private CarInfoEntity mCarInfoEntity;

    /**
     * In the small state the map starts at zoom 17 with only the zoom gesture on; toBig turns all
     * gestures on and toSmall turns them off again.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mMapView, false);
        mMapManager.zoomTo(17);
        mMapManager.setAllGesturesUnEnabled();
        mMapManager.setZoomGesturesEnabled(true);
        // The callback checks mCarDynamicController for null because the field is assigned only
        // after the constructor returns, so any callback made during construction would see null.
        mCarDynamicController = new CarDynamicController(mActivity, mCarId, mMapManager, mFunctionView, new CarDynamicController.CarDataCallBack() {

            @Override
            public void setMapFrame(boolean b, boolean justSetFrame) {
                // Only a real frame update (b true and justSetFrame false) clears the first-frame
                // flag and reframes the map without the full-screen overview. The driving and
                // follow status are refreshed in every case.
                if (!justSetFrame && b && mCarDynamicController != null) {
                    mCarDynamicController.setIsFirstFrameMap(false);
                    mCarDynamicController.setMapFrameForAllScreen(false);
                }
                if (mCarDynamicController != null) {
                    mCarDynamicController.setDrivingStatus();
                    mCarDynamicController.setFollowStatus();
                }
            }

            @Override
            public void setCarInfo(CarDynamicEntity carDynamicEntity) {
                // Each dynamic update from the controller refreshes the car type text and avatar.
                refreshView(carDynamicEntity);
            }
        });
        mFunctionView.setMapTrafficBtn(mMapManager);
        mFunctionView.setFunctionParams(mCarId, mCarDynamicController);
        mFunctionView.setFunctionCallBack(new MapDetailFunctionView.FunctionCallBack() {
            @Override
            public void onBackClickListener() {
                onBackBtnClick();
            }

            @Override
            public void onOverview() {
                // The overview button frames the map for the whole screen.
                mCarDynamicController.setMapFrameForAllScreen(true);
            }

            @Override
            public void toBig() {
                // Reads the box's on-screen position and width before it is detached, then hangs
                // it on mRootView with margins equal to that position, so it first appears where
                // it was. Example: a box at screen (30, 300) with a 60 px status bar gets
                // leftMargin 30 and topMargin 240, and then grows to the full window from there.
                mMapManager.setGesturesEnabled();
                isMapBig = true;
                int[] loc = new int[2];
                mMapLayout.getLocationOnScreen(loc);
                int width = mMapLayout.getWidth();
                mMapParent.removeView(mMapLayout);
                mRootView.addView(mMapLayout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMapLayout.getLayoutParams();
                params.width = width;
                params.leftMargin = loc[0];
                params.topMargin = loc[1] - ViewUtils.getStatusBarHeight(mActivity);
                mMapLayout.setLayoutParams(params);
                performAnim2(mMapLayout, true, 0, 0, params.leftMargin, params.topMargin);
            }

            @Override
            public void toSmall() {
                // The target width is the window width minus 60 dp, e.g. 1080 px at density 3
                // gives 1080 − 180 = 900. The target height is 274 dp, and the target margins are
                // mMapParent's screen position minus the status bar. The box is moved back under
                // mMapParent only when the animation ends.
                mMapManager.setAllGesturesUnEnabled();
                isMapBig = false;
                int[] loc = new int[2];
                mMapParent.getLocationOnScreen(loc);
                int width = ViewUtils.getWindowWidth(mActivity) - ViewUtils.dip2px(mActivity, 60);
                performAnim2(mMapLayout, false, width, ViewUtils.dip2px(mActivity, 274), loc[0], loc[1] - ViewUtils.getStatusBarHeight(mActivity));
            }

        });
    }

    /**
     * Runs four 500 ms animators at once, for width, height, left margin and top margin, each
     * writing its value into the layout params. When isLarge is true, startWidth and endHeight are
     * ignored and the box grows to the window size with margins going to 0. When it is false,
     * those two are the targets and the margins run from 0 to the given values. The mask covers
     * the map for the whole run.
     */
    private void performAnim2(final View view, final boolean isLarge, final int startWidth,
                              final int endHeight, final int startMarginLeft, final int startMarginTop) {
        ViewUtils.visible(mMapViewMask);
        ValueAnimator bWidth = null;
        ValueAnimator bHeight = null;
        ValueAnimator bMarginL = null;
        ValueAnimator bMarginT = null;
        if (isLarge) {
            bWidth = ValueAnimator.ofInt(view.getWidth(), ViewUtils.getWindowWidth(mActivity));
            bHeight = ValueAnimator.ofInt(view.getHeight(), ViewUtils.getWindowAllHeight(mActivity));
            bMarginL = ValueAnimator.ofInt(startMarginLeft, 0);
            bMarginT = ValueAnimator.ofInt(startMarginTop, 0);
        } else {
            bWidth = ValueAnimator.ofInt(view.getWidth(), startWidth);
            bHeight = ValueAnimator.ofInt(view.getHeight(), endHeight);
            bMarginL = ValueAnimator.ofInt(0, startMarginLeft);
            bMarginT = ValueAnimator.ofInt(0, startMarginTop);

            // When shrinking, the status bar comes back at the start; when growing, it is hidden
            // only at the end.
            setStatusBarVisible(true);
        }
        bWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mWidth = (int) animation.getAnimatedValue();
                view.getLayoutParams().width = mWidth;
                view.requestLayout();
            }
        });
        bWidth.setDuration(500);
        bWidth.start();
        bHeight.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mHeight = (int) animation.getAnimatedValue();
                view.getLayoutParams().height = mHeight;
                view.requestLayout();
            }
        });
        bHeight.setDuration(500);
        bHeight.start();
        bMarginL.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mMarginL = (int) animation.getAnimatedValue();
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).leftMargin = mMarginL;
                view.requestLayout();
            }
        });
        bMarginL.setDuration(500);
        bMarginL.start();
        bMarginT.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int mMarginT = (int) animation.getAnimatedValue();
                ((RelativeLayout.LayoutParams) view.getLayoutParams()).topMargin = mMarginT;
                view.requestLayout();
            }
        });
        bMarginT.setDuration(500);
        // Only the top-margin animator gets an end listener. All four share the same duration, so
        // its end marks the end of the whole transition.
        bMarginT.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                if (isLarge) {
                    setStatusBarVisible(false);
                } else {
                    // After shrinking, the box goes back under mMapParent with its margins reset
                    // to 0 and keeps the width and height the animators left.
                    mRootView.removeView(mMapLayout);
                    mMapParent.addView(mMapLayout);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMapLayout.getLayoutParams();
                    params.leftMargin = 0;
                    params.topMargin = 0;
                    mMapLayout.setLayoutParams(params);
                }
                ViewUtils.gone(mMapViewMask);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        bMarginT.start();
    }

    private void setStatusBarVisible(boolean visible) {
        if (visible) {
            // Both modes keep LAYOUT_STABLE and IMMERSIVE_STICKY; only the hidden mode adds the
            // fullscreen flags that remove the status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView keeps its own state and needs this call to save it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume. The car whose id equals mCarId becomes mCarInfo, and if
        // several match, the last one wins. Errors and failures leave the previous mCarInfo in
        // place.
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() { // 获取车信息
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> cars) {
                // An empty answer comes as null.
                if (cars != null) {
                    for (CarInfoEntity car : cars) {
                        if (TextUtils.equals(car.getCarId(), mCarId)) {
                            mCarInfo = car;
                        }
                    }
                }
                showHasCar();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }

            @Override
            public void onFailed(Throwable throwable) {
            }
        });
        AppHelper.getInstance();
        // The info card is reloaded only while its tab is showing.
        if (mCarInfoCard.getVisibility() == View.VISIBLE) {
            mCarInfoCard.setData(mCarId);
        }
        // Reapplies the status-bar mode that fits the map size: hidden while the map is big, shown
        // otherwise.
        setStatusBarVisible(!isMapBig);
        if (mMapManager != null) {
            mMapManager.onResume();
        }
        if (mCarDynamicController != null) {
            mCarDynamicController.onResume();
        }
        // Registered on each resume and unregistered on each pause, so at most one receiver is
        // registered at a time.
        setConnectionReceiver();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCarDynamicController != null) {
            mCarDynamicController.onPause();
        }
        if (mConnectionReceiver != null) {
            unregisterReceiver(mConnectionReceiver);
            // Cleared so that a later onPause cannot unregister the same receiver twice.
            mConnectionReceiver = null;
        }
        mMapView.onPause();
    }

    public void onEventMainThread(UptBlockDialog uptBlockDialog) {
        if (uptBlockDialog != null) {
            // The blocking dialog stays up while the event reports progress and is dismissed on
            // the next event that does not.
            if (uptBlockDialog.isProgress()) {
                mBlockDialog.show();
            } else {
                mBlockDialog.dismiss();
            }
        }
    }

    public void onEventMainThread(DeleteCar deleteCar) {
        if (deleteCar != null) {
            // Any DeleteCar event closes this screen, whichever car it refers to.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this before onResume, so showHasCar redraws from the cached mCarInfo
        // first, and the refetch in onResume then updates it again.
        if (Activity.RESULT_OK == resultCode) {
            if (ActivityRequestCode.REQUEST_CODE_IDENTITY_EDIT == requestCode) {
                showHasCar();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mMapManager != null) {
            mMapManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each is destroyed and set to null so the null checks in the other lifecycle methods and
        // callbacks skip it afterwards.
        if (mCarDynamicController != null) {
            mCarDynamicController.onDestroy();
            mCarDynamicController = null;
        }
        if (mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }
        mMapView.onDestroy();
    }

    private void setConnectionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mConnectionReceiver = new ConnectionReceiver();
        registerReceiver(mConnectionReceiver, filter);
    }

    private class ConnectionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The controller exists while the receiver is registered: it is created in onCreate
            // and registration only lasts from onResume to onPause. Losing the network stops
            // location polling; getting it back resets the state to NORMAL and restarts the status
            // requests.
            if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
                mCarDynamicController.stopGetCarLocation();
            } else {
                mCarDynamicController.setStateType(CarState.NORMAL);
                mCarDynamicController.startRequestStatusData();
            }
        }
    }

    /**
     * Fills the car type label and loads the avatar from the picture path of the latest dynamic
     * entity.
     */
    private void refreshView(CarDynamicEntity entity) {
        mCarType.setText(entity.getCarType());
        ImageLoaderHelper.displayCarAvatar(entity.getPicPath(), mCarIcon);
    }
}
