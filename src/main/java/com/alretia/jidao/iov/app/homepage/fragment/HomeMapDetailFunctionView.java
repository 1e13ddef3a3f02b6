/*
 * Builds the home map's overlay: a header with car totals, an alarm badge and team and search
 * buttons, a right-side car list and map-mode panel, a status layer for accounts without usable
 * cars, and a bottom sheet with one car's details. The host wires it through setController,
 * setFunctionCallBack, setCarItemClick and setMapTrafficBtn. displayView fills the header from a
 * CarLocationEntity and, when the selected marker carries a CarLocationInfo, passes it to
 * showCarInfo. showCarInfo fetches that car from CarWebService and raises the hidden sheet;
 * displayCarInfo stores the reply in mShowCar, which the detail click handlers read to build
 * navigation targets. The sheet's state callbacks drive the dimming mask and arrow icon, and
 * scrolling the inner scroll view fades and slides the buy button.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.homepage.HomeActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.util.FlavorUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.RecyclerViewItemClickListener;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationEntity;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationInfo;
import com.alretia.jidao.iov.app.webserver.result.one.SingleCarLocationEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.MapButtonLinearLayout;
import com.alretia.jidao.iov.app.widget.MapTrafficSwitchButton;
import com.alretia.jidao.iov.app.widget.OffsetScrollView;
import com.alretia.jidao.iov.app.widget.RightCarListView;
import com.alretia.jidao.iov.app.widget.RightMapModeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be created with an Activity context, because the constructor casts it. The layout is
 * inflated into this RelativeLayout itself, so every bound view is one of its descendants.
 */
public class HomeMapDetailFunctionView extends RelativeLayout {

    /**
     * 地图功能界面
     */
    @BindView(R.id.mark)
    View mark;
    @BindView(R.id.no_bind)
    View noBind;
    /**
     * Banner for cars without the smart service. displayView shows it only with car permission, a
     * tip not yet closed and a positive unbound count, and it fades as the sheet rises above
     * collapsed.
     */
    @BindView(R.id.has_car_no_bind)
    View carNoBind;
    @BindView(R.id.no_bind_num)
    TextView noBindNum;
    @BindView(R.id.service_end)
    View serviceEnd;

    /**
     * Controls the bottom sheet that holds one car's details. It starts hidden, showCarInfo
     * collapses it, and top_img_view toggles between collapsed and expanded.
     */
    private BottomSheetBehavior<View> mBehavior;

    @BindView(R.id.driving)
    TextView mDrivingText;



    @BindView(R.id.scrollView)
    OffsetScrollView mScrollView;
    /**
     * Scroll offset at which the buy button's fade and slide reach their end. Offsets at or past
     * it are ignored, so the last applied value stays.
     */
    float maxY = 500;




    @BindView(R.id.travel_distance)
    TextView todayTravelDistance;

    @BindView(R.id.report_time)
    TextView reportTime;

    @BindView(R.id.report_speed)
    TextView reportSpeed;

    @BindView(R.id.today_total_travel)
    TextView today_total_travel;

    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.to_task)
    TextView toTask;
    @BindView(R.id.task_des)
    TextView taskDes;



    @BindView(R.id.yibiao_distance)
    TextView yibiao_distance;





    /**
     * Host hooks: onOverview runs for the overview button, and unClickMarker runs once the sheet
     * reports it is hidden.
     */
    public static interface FunctionCallBack {
        public void onOverview();

        public void unClickMarker();
    }

    /**
     * Receives the marker behind a tapped car-list row, after the list has been dismissed.
     */
    public interface CarItemClick {
        void onCarItemClick(ZoomMapMarker marker);
    }




    @BindView(R.id.car_age)
    TextView mCarAge;
    @BindView(R.id.car_health)
    TextView mCarHealth;

    @BindView(R.id.car_acc)
    TextView mCarAcc;
    @BindView(R.id.car_speed)
    TextView mCarSpeed;


    @BindView(R.id.home_car_info_layout)
    View mCarInfoLayout;
    @BindView(R.id.car_license)
    TextView mCarLicense;
    @BindView(R.id.total)
    TextView mTotalText;

    @BindView(R.id.warn)
    View warn;
    @BindView(R.id.overview)
    View overview;
    @BindView(R.id.meg_num)
    TextView megNum;


    @BindView(R.id.bao_yang_num)
    TextView baoYangNum;
    @BindView(R.id.che_xian_num)
    TextView cheXianNum;
    @BindView(R.id.nian_jian_num)
    TextView nianJianNum;

    @BindView(R.id.bao_yang_des)
    TextView baoYangDes;
    @BindView(R.id.che_xian_des)
    TextView cheXianDes;
    @BindView(R.id.nian_jian_des)
    TextView nianJianDes;

    @BindView(R.id.y_j_icon)
    ImageView yjIcon;
    @BindView(R.id.y_j_bg)
    View yjBg;
    @BindView(R.id.y_j_times)
    TextView yjTimes;
    @BindView(R.id.y_j_time)
    TextView yjTime;
    @BindView(R.id.y_j_name)
    TextView yjName;



    @BindView(R.id.nian_jian)
    View nianJian;



    @BindView(R.id.no_nian_jian)
    View noNianJian;

    @BindView(R.id.no_car)
    View noCar;
    @BindView(R.id.no_perm)
    View noPerm;
    @BindView(R.id.no_bao_yang)
    View noBaoYang;

    @BindView(R.id.no_gou_bao)
    View noCheXian;

    @BindView(R.id.dis)
    TextView dis;
    @BindView(R.id.dis_layout)
    View disLayout;


    @BindView(R.id.bao_yang)
    View baoYang;

    @BindView(R.id.che_xian)
    View cheXian;


    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.duration)
    TextView duration;
    /**
     * Distance and duration row; every acc branch in displayCarInfo hides it in favour of the text
     * summary.
     */
    @BindView(R.id.driving_dis_dur_layout)
    View driving_dis_dur_layout;

    @BindView(R.id.bottom_sheet)
    NestedScrollView mNestedScrollView;


    @BindView(R.id.dri_top)
    View driTop;

    /**
     * Placeholder shown instead of the score badge when healthyScore is null.
     */
    @BindView(R.id.health_js)
    View mHealthJs;








    /**  地图搜索界面 */
    @BindView(R.id.search_function_layout)
    View search_function_layout;
    @BindView(R.id.f_view)
    View fView;
    private CarItemClick mCarItemCick;

    /**
     * Must be called before the mode panel, search, team, warn or search-close actions are used,
     * since their handlers call the controller directly.
     */
    public void setController(HomeMapController homeMapController) {
        mHomeMapController = homeMapController;
    }

    private HomeMapController mHomeMapController;

    public void showClusterMode(boolean isCluster){
        mModeView.showClusterMode(isCluster);
    }



    /**
     * Shows the normal team icon when no department filter is active: a null or empty list, or
     * exactly the logged-in user's own department. Any other selection gets the highlighted icon;
     * two department ids, for example, always give the highlighted one.
     */
    public void setOrg(ArrayList<String> orgId){
        if(orgId==null||orgId.isEmpty()||(orgId.size()==1&&orgId.contains(AppHelper.getInstance().getUserData().getLoginUserData().teamXUser.getDptId()))){
            mTuanDuiBtn.setImageResource(R.drawable.supervise_map_dep_nor);
        }else{
            mTuanDuiBtn.setImageResource(R.drawable.supervise_map_dep_click);
        }
    }


    /**
     * Enters search mode: the plate goes into the search bar, and the header, function buttons,
     * warn and overview entries are hidden. exitSearchFun reverses exactly this set.
     */
    public void showSearchFun(String carPlate) {
        mSearchText.setText(carPlate);
        ViewUtils.visible(search_function_layout);
        ViewUtils.gone(total_layout, function_btn_layout, warn, overview);
    }

    public void exitSearchFun() {
        ViewUtils.gone(search_function_layout);
        ViewUtils.visible(total_layout, function_btn_layout, warn, overview);
    }




    /**
     * Host activity used for every navigation and toast; to_buy further assumes it is a
     * HomeActivity.
     */
    private Activity mActivity;

    public void setFunctionCallBack(FunctionCallBack callBack) {
        mFunctionCallBack = callBack;
    }

    private FunctionCallBack mFunctionCallBack;

    public void setCarItemClick(CarItemClick click) {
        mCarItemCick = click;
    }

    public HomeMapDetailFunctionView(Context context) {
        this(context, null);
    }

    public HomeMapDetailFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and all listener wiring happen once, during
     * construction.
     */
    public HomeMapDetailFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (Activity) context;
        initCompnents();
    }

    @BindView(R.id.road_condition_cb)
    MapTrafficSwitchButton mMapTrafficBtn;

    @BindView(R.id.search_road_condition_cb)
    MapTrafficSwitchButton mSearchMapTrafficBtn;

    /**
     * Gives both traffic switches, the one in the header and the one in the search bar, the same
     * map manager. Each click mirrors the new state onto the other switch, so moving between
     * search and normal mode shows a consistent toggle.
     */
    public void setMapTrafficBtn(ZoomMapManager mapManager) {
        mMapTrafficBtn.setMapManager(mapManager);
        mMapTrafficBtn.setOuterOnClickListener(new MapTrafficSwitchButton.OuterOnClickListener() {
            @Override
            public void onClick(boolean isFunctionOn) {
                mSearchMapTrafficBtn.switchFunctionStatus(isFunctionOn);
            }
        });

        mSearchMapTrafficBtn.setMapManager(mapManager);
        mSearchMapTrafficBtn.setOuterOnClickListener(new MapTrafficSwitchButton.OuterOnClickListener() {
            @Override
            public void onClick(boolean isFunctionOn) {
                mMapTrafficBtn.switchFunctionStatus(isFunctionOn);
            }
        });
    }


    @BindView(R.id.right_map_mode)
    RightMapModeView mModeView;

    @BindView(R.id.search_text)
    TextView mSearchText;

    /**
     * Team button whose icon setOrg switches between normal and highlighted.
     */
    @BindView(R.id.tuan_dui)
    ImageButton mTuanDuiBtn;


    @BindView(R.id.total_layout)
    View total_layout;
    @BindView(R.id.function_btn_layout)
    View function_btn_layout;


    /**
     * True when the dimming mask cannot be seen. Either the collapsed callback made it GONE, or
     * its alpha is 0, as set at construction or by a slide back to the collapsed offset.
     */
    public boolean isMaskGone() {
        return mark.getVisibility() == View.GONE || mark.getAlpha() == 0;
    }

    @BindView(R.id.to_buy)
    ImageView toBuy;

    @BindView(R.id.join_team)
    View joinTeam;
    @BindView(R.id.create_team)
    View createTeam;

    @BindView(R.id.to_up)
    View toUp;

    @BindView(R.id.top_img_view)
    ImageView topImgView;

    /**
     * Inflates with attachToRoot true, so rootView is this view, then binds the fields. Every step
     * below uses bound views and must stay after ButterKnife.bind.
     */
    private void initCompnents() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.home_map_detail_func_view, this, true);

        ButterKnife.bind(this, rootView);
        if(FlavorUtils.isYoloKa()){
            ViewUtils.gone(toBuy);
        }

        // Mode and map-point changes from the right panel go straight to the controller, so
        // setController must run before the panel is used.
        mModeView.setModeChangeListener(new RightMapModeView.ModeChangeListener() {
            @Override
            public void modeChange(int mode) {
                mHomeMapController.modeChange(mode);
            }

            @Override
            public void mapPoint(boolean isShow) {
                mHomeMapController.mapPoint(isShow);
            }
        });

        // Both scroll directions apply the same mapping. With maxY 500, an offset of 250 gives v =
        // 0.5.
        mScrollView.setOnScrollListener(new OffsetScrollView.OnScrollListener() {

            @Override
            public void onScrollUp(int t) {
                if (t < maxY) {
                    float v = t / maxY;

                    zoom(v);
                }
            }

            @Override
            public void onScrollDown(int t) {
                if (t < maxY) {
                    float v = t / maxY;

                    zoom(v);
                }
            }
        });

        // Dispatches the function buttons by the id each one carries. Most cases do nothing until
        // a car's details have loaded into mShowCar.
        buttonLayout.setItemOnClickListener(new MapButtonLinearLayout.ItemOnClickListener() {
            @Override
            public void onItemClick(int proId) {

                switch (proId) {
                    case 1:
                        // The last argument passes the service end time only when the car's
                        // service has ended, otherwise 0. The voice and command flags come from
                        // the button layout.
                        if(mShowCar!=null) ActivityNavUser.getInstance().startCloudAllActivity(mActivity, 1, mShowCar.carId, mShowCar.din, mShowCar.lisence, 1, buttonLayout.hasVoice(), buttonLayout.hasZhiLing(), mShowCar.isServiceEnd()?mShowCar.serviceEndTime:0);
                        break;
                    case 2:
                        if(mShowCar!=null)  ActivityNavUser.getInstance().startCloudAllActivity(mActivity, 1, mShowCar.carId, mShowCar.din, mShowCar.lisence, 3, buttonLayout.hasVoice(), buttonLayout.hasZhiLing(), mShowCar.isServiceEnd()?mShowCar.serviceEndTime:0);
                        break;
                    case 3:
                        // Here the mode argument depends on deviceType: 3 passes 3, and any other
                        // value passes 1.
                        if(mShowCar!=null) ActivityNavUser.getInstance().startCloudAllActivity(mActivity, 5, mShowCar.carId, mShowCar.din, mShowCar.lisence, mShowCar.deviceType==3?3:1, buttonLayout.hasVoice(), buttonLayout.hasZhiLing(), mShowCar.isServiceEnd()?mShowCar.serviceEndTime:0);
                        break;
                    case 4:
                        if(mShowCar!=null) ActivityNavUser.getInstance().startCloudAllActivity(mActivity, 4, mShowCar.carId, mShowCar.din, mShowCar.lisence, mShowCar.deviceType==3?3:1, buttonLayout.hasVoice(), buttonLayout.hasZhiLing(), mShowCar.isServiceEnd()?mShowCar.serviceEndTime:0);
                        break;
                    case 5:
                        if(mShowCar!=null) ActivityNavCommon.getInstance().startCommonWebView(mActivity, WebViewUrl.OIL_ENTER, mShowCar.carId, null);
                        break;
                    case 7:
                        if(mShowCar!=null) ActivityNavUser.getInstance().startCloudAllActivity(mActivity, 1, mShowCar.carId, mShowCar.din, mShowCar.lisence, 2, buttonLayout.hasVoice(), buttonLayout.hasZhiLing(), mShowCar.isServiceEnd()?mShowCar.serviceEndTime:0);
                        break;
                    case 1001:
                        // Same choice as the task button in displayCarInfo: a non-empty dispatch
                        // id opens that task's page, otherwise the no-task page opens.
                        if(MyTextUtils.isNotEmpty(mShowCar.dispatchId))
                            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.TASK+mShowCar.dispatchId, null);
                        else
                            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.NO_TASK, null);
                        break;
                    case 1111:
                        if(mShowCar!=null) ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SERVICE_END+mShowCar.serviceEndTime, null);
                        break;
                }
            }
        });

        // Hides the list before reporting, then reads the marker from the list's current content
        // at the tapped position.
        mCarListView.addOnClickListener(new RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                hideCarList();
                if (mCarItemCick != null) {
                    mCarItemCick.onCarItemClick(mCarListView.getContent().get(position));
                }
            }
        });

        mCarListView.setHideSoftListener(new RightCarListView.HideSoftListener() {
            @Override
            public void hideSoft() {
                ViewUtils.hideSoftInput(mActivity);
            }
        });


        // The mask starts fully transparent, so isMaskGone is true before the sheet ever moves.
        mark.setAlpha(0f);
        mBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        // Each handled state sets the arrow: collapsed shows the launch icon and the other handled
        // states show the pack-up icon. Collapsed also removes the mask from layout, while the
        // other states only make it invisible.
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        Log.e("Bottom Sheet Behaviour", "STATE_COLLAPSED");
                        if (isAnim) {
                            isAnim = false;
                        }
                        ViewUtils.gone(mark);

                        topImgView.setImageResource(R.drawable.cur_card_launch);
                        break;

                    case BottomSheetBehavior.STATE_EXPANDED: {
                        Log.e("Bottom Sheet Behaviour", "STATE_EXPANDED");
                        ViewUtils.invisible(mark);

                        topImgView.setImageResource(R.drawable.cur_card_packup);
                    }
                    break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        Log.e("Bottom Sheet Behaviour", "STATE_SETTLING");
                        ViewUtils.invisible(mark);
                        topImgView.setImageResource(R.drawable.cur_card_packup);
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        Log.e("Bottom Sheet Behaviour", "STATE_HIDDEN");
                        ViewUtils.invisible(mark);
                        topImgView.setImageResource(R.drawable.cur_card_packup);

                        // The host learns the marker is no longer selected only once the sheet is
                        // hidden, whether by a swipe or by hideCarInfoLayout.
                        if (mFunctionCallBack != null) {
                            mFunctionCallBack.unClickMarker();
                            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        }

                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        Log.e("Bottom Sheet Behaviour", "STATE_DRAGGING");
                        ViewUtils.invisible(mark);
                        topImgView.setImageResource(R.drawable.cur_card_packup);

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ViewUtils.invisible(mark);
                mark.setAlpha(slideOffset);
                if (slideOffset > 0) {
                    carNoBind.setAlpha(1 - slideOffset);
                    fView.setAlpha(1 - slideOffset);
                    search_function_layout.setAlpha(1 - slideOffset);
                }
            }
        });
        // The sheet starts hidden, and showCarInfo is what first raises it.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        pic.setAdjustViewBounds(true);
    }

    /**
     * Set when showCarInfo raises the sheet from hidden, and cleared when the sheet reports
     * collapsed.
     */
    private boolean isAnim;

    /**
     * Maps v, which stays below 1, to the buy button's alpha and right margin. For example, v =
     * 0.5 gives alpha 0.7 and a margin of -35dp, pushing the button partly past the right edge; v
     * = 0 restores alpha 1 and margin 0.
     */
    private void zoom(float v) {

        toBuy.setAlpha(1 - v * 0.6f);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) toBuy.getLayoutParams();
        layoutParams.rightMargin = -ViewUtils.dip2px(mActivity, v * 70);
        toBuy.setLayoutParams(layoutParams);
    }

    /**
     * Assumes the host activity is a HomeActivity; the cast throws for any other activity.
     */
    @OnClick(R.id.to_buy)
    void to_buy() {
        ((HomeActivity) mActivity).toSquare();
    }

    /**
     * Opens the car-control screen for a result with the same arguments as noCar, so the host
     * handles both under REQUEST_CODE_Y_G_CAR_CONTROL.
     */
    @OnClick(R.id.has_car_no_bind)
    void has_car_no_bind() {
        ActivityNav.user().startYgCarControlActivityForResult(mActivity, 0, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL);
    }


    /**
     * Last summary passed to displayView, kept so organize can forward its car counts. It is null
     * until the first call.
     */
    private CarLocationEntity mCarLocationEntity;

    /**
     * Refreshes the header counts, the unbound banner and the side list from a non-null summary.
     * If a marker is selected, its extras bundle is read for a CarLocationInfo under
     * previewCarLocationId, and a found one starts the detail load.
     */
    public void displayView(CarLocationEntity data, ZoomMapMarker chooseMarker) {
        mCarLocationEntity = data;

        if (chooseMarker != null) {
            Bundle bundle = chooseMarker.getExtraInfo();
            CarLocationInfo info = (CarLocationInfo) bundle.getSerializable("previewCarLocationId");

            if (info != null) {
                showCarInfo(info);
            }
        }

        // An empty count string shows as 0; otherwise the string is shown as is.
        if (MyTextUtils.isEmpty(data.bindCarNums)) {
            mTotalText.setText("0");
        } else {
            mTotalText.setText(String.valueOf(data.bindCarNums));
        }

        if (MyTextUtils.isEmpty(data.drivingCarNums)) {
            mDrivingText.setText("0");

        } else {
            mDrivingText.setText(String.valueOf(data.drivingCarNums));

        }

        // The alarm badge appears only for a positive count; zero or less removes it from layout.
        if (data.alarmNums > 0) {
            ViewUtils.visible(megNum);
            megNum.setText(String.valueOf(data.alarmNums));
        } else {
            ViewUtils.gone(megNum);
        }


        // The banner needs car permission, a tip not yet closed through noBindClose, and a
        // positive unbound count. For example, 3 unbound cars give a banner reporting 3 cars not
        // linked.
        if (AppHelper.getInstance().carAuth()&&!AppHelper.getInstance().isCloseNoBindTip()) {
            if (data.unBindCarNums > 0) {
                ViewUtils.visible(carNoBind);
                noBindNum.setText(String.format("%d辆车未关联智能服务，去关联", data.unBindCarNums));
            } else {
                ViewUtils.gone(carNoBind);
            }
        }else{
            ViewUtils.gone(carNoBind);
        }



        // A null or empty car list both clears and dismisses the side list, so no stale rows
        // remain. A non-empty list only replaces the data and leaves the list's visibility as it
        // was.
        if (data.cars == null || data.cars.isEmpty()) {
            mCarListView.updateData(new ArrayList());
            mCarListView.dismiss();
        } else {
            mCarListView.updateData(data.cars);
        }
    }

    /**
     * Car whose details the sheet currently shows, set only by displayCarInfo. It is null until
     * the first fetch succeeds, which is why the click handlers check it.
     */
    private SingleCarLocationEntity mShowCar = null;

    /**
     * Function-button row built from the car's button list. It also supplies the voice and command
     * flags passed to the cloud screens.
     */
    @BindView(R.id.button_layout)
    MapButtonLinearLayout buttonLayout;
    @BindView(R.id.right_car_list)
    RightCarListView mCarListView;



    /**
     * Loads the given markers into the side list and shows it.
     */
    public void showCarList(List<ZoomMapMarker> markers) {
        mCarListView.addContent(markers, true);
        mCarListView.show();
    }

    public void hideCarList() {
        mCarListView.dismiss();
    }

    /**
     * Starts an asynchronous detail fetch and, separately, raises the sheet if it is hidden. Until
     * onSucceed calls displayCarInfo, the sheet shows whatever was last displayed, and errors only
     * show a toast. Null info does nothing.
     */
    public void showCarInfo(final CarLocationInfo info) {
        if (info == null) {
            return;
        }
        CarWebService.getInstance().getSingleCarLocation(true, info.carId, null, new MyAppServerCallBack<SingleCarLocationEntity>() {
            @Override
            public void onSucceed(SingleCarLocationEntity data) {
                displayCarInfo(info, data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showError(mActivity);
            }
        });

        // Only the first appearance is animated; a sheet already collapsed or expanded keeps its
        // state and no bounce runs.
        if (mBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            isAnim = true;
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            // bounce the sheet up and back once when it first appears
            View bottomSheet = findViewById(R.id.bottom_sheet);
            float offset = -ViewUtils.dip2px(mActivity, 55f);
            ObjectAnimator up = ObjectAnimator.ofFloat(bottomSheet, "translationY", 0f, offset);
            ObjectAnimator down = ObjectAnimator.ofFloat(bottomSheet, "translationY", offset, 0f);
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(up, down);
            // AnimatorSet.setDuration applies to each child animation, so the rise and the fall
            // take 600 ms each, 1200 ms in all.
            set.setDuration(600);
            set.start();
        }
    }

    /**
     * Hiding goes through the sheet callback, which also calls unClickMarker.
     */
    public void hideCarInfoLayout() {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }


    /**
     * From collapsed the sheet expands. From any other state the content first scrolls back to the
     * top, so the next expand starts at the header, and then the sheet collapses.
     */
    @OnClick(R.id.top_img_view)
    void top_img_view() {
        if (mBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            mNestedScrollView.fullScroll(NestedScrollView.FOCUS_UP);
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    @OnClick(R.id.dri_top)
    void dri_top(){
        if (mShowCar != null) {
            ActivityNav.car().startCarInfoActivity(mActivity, mShowCar.carId);
        }
    }

    @OnClick(R.id.car_health)
    void car_health(){
        if (mShowCar != null) {
            ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.HEALTH+mShowCar.carId, null);
        }
    }

    @OnClick(R.id.follow_car)
    void follow_car(){
        if (mShowCar != null) {
            ActivityNav.car().startFollowOnLineActivity(mActivity, mShowCar.carId,mShowCar.lisence,1);
        }
    }

    /**
     * When the car has a handling record with a non-zero insurance flag, opens that record's page
     * keyed by handleId. With no record, or a flag of 0, opens the not-insured page keyed by
     * carId. The maintenance and annual-check handlers below follow the same rule with their own
     * flags.
     */
    @OnClick(R.id.che_xian_layout)
    void che_xian_layout(){
        if (mShowCar != null) {
            if(mShowCar.carHandleDto!=null&&mShowCar.carHandleDto.isInsurance!=0){
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.INSURANCE+mShowCar.carHandleDto.handleId, null);
            }else{
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.NO_GOU_BAO+mShowCar.carId, null);
            }
        }

    }

    @OnClick(R.id.bao_yang_layout)
    void bao_yang_layout(){
        if (mShowCar != null) {
            if(mShowCar.carHandleDto!=null&&mShowCar.carHandleDto.isKeep!=0){
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.KEEP+mShowCar.carHandleDto.handleId, null);
            }else{
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.NO_BAO_YANG+mShowCar.carId, null);
            }
        }
    }

    @OnClick(R.id.nian_xian_layout)
    void nian_xian_layout(){
        if (mShowCar != null) {
            if(mShowCar.carHandleDto!=null&&mShowCar.carHandleDto.isYearCheck!=0){
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.YEAR_CHECK+mShowCar.carHandleDto.handleId, null);
            }else{
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.NO_NIAN_JIAN+mShowCar.carId, null);
            }
        }


    }

    @OnClick(R.id.overview)
    void overview() {
        if (mFunctionCallBack != null) {
            mFunctionCallBack.onOverview();
        }
    }

    /**
     * Passes the controller's current map cars; the result returns to the host under
     * REQUEST_CAR_SEARCH.
     */
    @OnClick(R.id.search_ib)
    void search() {
        ActivityNav.user().startCarSearchActivity(mActivity, mHomeMapController.getMapCars(), ActivityRequestCode.REQUEST_CAR_SEARCH);
    }

    /**
     * Forwards the bound and driving counts from the last summary, or "0" for both before
     * displayView has run, together with the controller's department ids.
     */
    @OnClick(R.id.tuan_dui)
    void organize() {

        if(mCarLocationEntity!=null){
            ActivityNav.car().startDptCarListActivityForResult(mActivity, mHomeMapController.getDptIds(), mCarLocationEntity.bindCarNums, mCarLocationEntity.drivingCarNums, mHomeMapController.getMapCars(), ActivityRequestCode.REQUEST_CODE_CHANGE_ORG);
        }else{
            ActivityNav.car().startDptCarListActivityForResult(mActivity, mHomeMapController.getDptIds(), "0", "0", mHomeMapController.getMapCars(), ActivityRequestCode.REQUEST_CODE_CHANGE_ORG);
        }


    }

    @OnClick(R.id.today_total_travel)
    void carReport() {
        if (mShowCar != null) {
            ActivityNav.car().starTraceReportActivity(mActivity, mShowCar.carId, mShowCar.lisence);
        }
    }


    @OnClick(R.id.yi_biao_more)
    void yi_biao_more(){
        // The page URL carries the car id, followed by the total mileage as the num parameter.
        if(mShowCar!=null) ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.YI_BIAO+mShowCar.carId+"&num="+mShowCar.totalMile, null);
    }

    @OnClick(R.id.y_j_times)
    void seeYuJ(){
        if(mShowCar!=null) ActivityNav.car().startWarnListActivity(mActivity, mShowCar.carId, mShowCar.lisence, 1);
    }

    /**
     * The controller leaves search first, and then the header returns to its normal layout.
     */
    @OnClick(R.id.search_close)
    void search_close(){
        mHomeMapController.exitSearch();
        exitSearchFun();
    }



    /**
     * Today's warnings are limited to the controller's current department ids.
     */
    @OnClick(R.id.warn)
    void warn() {
        ActivityNav.car().startTodayWarnActivity(mActivity, mHomeMapController.getDptIds());
    }

    @OnClick(R.id.more)
    void more(){
        mModeView.show();
    }


    private boolean isFirst = true;


    /**
     * Shows or hides the status layer and picks one entry for the status code: 1 shows join and
     * create team, 2 no car, 3 and 5 not bound, 4 no permission, and 6 upgrade. Any other code
     * leaves the entries as they were.
     */
    public void showWebView(boolean isShow,int status,boolean carIsEmpty) {
        if(isFirst){
            mWebLayout.setVisibility(View.GONE);
            isFirst = false;
        }
        mWebLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

        switch (status) {

            case 1:
                ViewUtils.visible(joinTeam, createTeam);
                ViewUtils.gone(noCar, noBind, noPerm,toUp);
                break;
            case 2:
                //车辆为空
                ViewUtils.visible(noCar);
                ViewUtils.gone(noBind, noPerm, joinTeam, createTeam,toUp);
                break;
            case 5:
            case 3:
                ViewUtils.visible(noBind);
                ViewUtils.gone(noCar, joinTeam, createTeam, noPerm,toUp);
                break;
            case 6:
                ViewUtils.visible(toUp);
                ViewUtils.gone(noCar, noBind, joinTeam, createTeam, noPerm);
                break;
            case 4:
                //暂无操作权限
                ViewUtils.visible(noPerm);
                ViewUtils.gone(noCar, noBind, joinTeam, createTeam,toUp);
                break;
        }

    }

    @OnClick(R.id.join_team)
    void join_team() {
        ActivityNav.user().startTeamCodeJoinActivity(mActivity);
    }

    @OnClick(R.id.create_team)
    void create_team() {
        ActivityNav.user().startCreateTeamActivity(mActivity);


    }


    @OnClick(R.id.no_car)
    void noCar() {
        ActivityNav.user().startYgCarControlActivityForResult(mActivity, 0, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL);
    }


    @OnClick(R.id.to_up)
    void to_up() {
        ActivityNav.user().startServiceAllActivity(mActivity);
    }

    @OnClick(R.id.no_bind)
    void noBind() {
        ActivityNav.user().startNoBindToBuyActivity(mActivity, ActivityRequestCode.REQUEST_CODE_TO_SQUARE_BUG);
    }

    /**
     * Closing is saved through AppHelper, so later displayView calls keep the banner hidden.
     */
    @OnClick(R.id.no_bind_close)
    void noBindClose() {
        ViewUtils.gone(carNoBind);
        AppHelper.getInstance().saveCloseNoBindTip();
    }

    @OnClick(R.id.service_end)
    void serviceEnd() {
        if(mShowCar!=null) ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.SERVICE_END+mShowCar.serviceEndTime, null);
    }

    /**
     * Stores the reply in mShowCar and fills every section of the sheet from it. Each section
     * falls back to dashes, zeros or placeholder views when its part of the reply is missing.
     * showInfo must be non-null.
     */
    public void displayCarInfo(CarLocationInfo info, final SingleCarLocationEntity showInfo) {

        mShowCar = showInfo;

        if (MyTextUtils.isNotEmpty(showInfo.lisence)) {
            mCarLicense.setText(showInfo.lisence);
        } else {
            mCarLicense.setText("--");
        }

        mCarAge.setText(showInfo.carAge);

        // A null score shows the placeholder. Otherwise the badge colour follows four bands: up to
        // 20, up to 60, up to 85, and above 85. For example, 60 falls in the second band and 61 in
        // the third.
        if(showInfo.healthyScore==null){
            ViewUtils.visible(mHealthJs);
        }else{
            ViewUtils.gone(mHealthJs);
            if(showInfo.healthyScore<=20){
                mCarHealth.setBackgroundResource(R.drawable.jkd_quan_hon);
                mCarHealth.setTextColor(getResources().getColor(R.color.orange_FF5900));
            }else if(showInfo.healthyScore<=60){
                mCarHealth.setBackgroundResource(R.drawable.jkd_quan_huang);
                mCarHealth.setTextColor(getResources().getColor(R.color.orange_FF9900));
            }else if(showInfo.healthyScore<=85){
                mCarHealth.setBackgroundResource(R.drawable.jkd_quan_hlv);
                mCarHealth.setTextColor(getResources().getColor(R.color.green_66BC16));
            }else{
                mCarHealth.setBackgroundResource(R.drawable.jkd_quan_lv);
                mCarHealth.setTextColor(getResources().getColor(R.color.green_22b75b));
            }

            mCarHealth.setText(String.valueOf(showInfo.healthyScore));
        }


        // Every acc branch shows the text summary and hides the distance and duration row; codes
        // outside 0 to 4 show dashes.
        switch (showInfo.acc) {
            case 1:  //running
                ViewUtils.visible(disLayout);
                ViewUtils.gone(driving_dis_dur_layout);
                mCarAcc.setText("行驶中");

                StringBuilder builder = new StringBuilder();
                builder.append("实速：");
                // A positive speed is shown as is; otherwise the speed shows 0. A "--" placeholder
                // is turned into 0 before being copied into the summary.
                if (showInfo.carSpeed != null && showInfo.carSpeed > 0) {
                    mCarSpeed.setText(String.valueOf(showInfo.carSpeed));
                } else {
                    mCarSpeed.setText("0");
                }
                if("--".contentEquals(mCarSpeed.getText())){
                    mCarSpeed.setText("0");
                }
                builder.append(mCarSpeed.getText());
                builder.append("公里/时 ");
                builder.append("时长：");
                // time is treated as milliseconds and shown in whole minutes; for example, 180000
                // gives 3.
                if (showInfo.time != null && showInfo.time > 0) {
                    builder.append(showInfo.time / 1000 / 60);
                    builder.append("分钟");
                } else {
                    builder.append("0分钟");
                }
                dis.setText(builder.toString());
                mCarAcc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jianguan_xsz_icon, 0, 0, 0);
                break;
            case 2:
                ViewUtils.visible(disLayout);
                ViewUtils.gone(driving_dis_dur_layout);
                mCarAcc.setText("无网络");
                dis.setText("车辆可能在车库、隧道等网络不好的区域");
                mCarAcc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jianguan_nonetordis_icon, 0, 0, 0);
                break;
            case 3:
                ViewUtils.visible(disLayout);
                ViewUtils.gone(driving_dis_dur_layout);
                mCarAcc.setText("未上线");
                dis.setText("请检查终端是否已正确安装");
                mCarAcc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jianguan_weishangx_icon, 0, 0, 0);
                break;
            case 0:
                ViewUtils.visible(disLayout);
                ViewUtils.gone(driving_dis_dur_layout);
                mCarAcc.setText("已熄火");
                // Parked time is converted to seconds before TimeUtils formats it.
                if(showInfo.time != null && showInfo.time > 0){
                    dis.setText("已经停留"+ TimeUtils.getDurationTime((int) (showInfo.time/1000)));
                }else{
                    dis.setText("已经停留--");
                }

                mCarAcc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jianguan_xihuo_icon, 0, 0, 0);
                break;
            case 4:
                ViewUtils.visible(disLayout);
                ViewUtils.gone(driving_dis_dur_layout);
                mCarAcc.setText("终端被拆卸");
                dis.setText("终端被拆卸期间将无法采集车辆数据");
                mCarAcc.setCompoundDrawablesWithIntrinsicBounds(R.drawable.jianguan_beichai_icon, 0, 0, 0);
                break;
            default:
                ViewUtils.visible(disLayout);
                ViewUtils.gone(driving_dis_dur_layout);
                mCarAcc.setText("--");
                dis.setText("--");
                break;
        }

        if (MyTextUtils.isNotEmpty(showInfo.dispatchId)) {
            taskDes.setText("任务中");
            toTask.setText("用车详情");
            // The listener reads mShowCar when tapped, not showInfo, so it follows whichever car
            // was displayed last.
            toTask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.TASK+mShowCar.dispatchId, null);
                }
            });
        } else {
            taskDes.setText("无任务");
            toTask.setText("无人用车");
            toTask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.NO_TASK, null);
                }
            });
        }

        if(showInfo.isServiceEnd()){
            ViewUtils.visible(serviceEnd);
        }else{
            ViewUtils.gone(serviceEnd);
        }

        // An empty or missing button list clears the row; otherwise the layout builds the buttons
        // from the list.
        if(showInfo.buttons==null||showInfo.buttons.isEmpty()){
            buttonLayout.clear();
        }else{
            buttonLayout.addView(mActivity, showInfo.buttons);
        }


        // Without today's report, every figure reads 0 and the trip count reads zero trips.
        if (showInfo.todayReportDto != null) {

            todayTravelDistance.setText(showInfo.todayReportDto.todayDistance);
            reportTime.setText(showInfo.todayReportDto.totalDuration);

            reportSpeed.setText(showInfo.todayReportDto.averageSpeed);
            today_total_travel.setText(String.format("%s段行程",showInfo.todayReportDto.todayTraceNum));

        } else {
            todayTravelDistance.setText("0");
            reportTime.setText("0");
            reportSpeed.setText("0");
            today_total_travel.setText("0段行程");

        }

        yibiao_distance.setText(showInfo.totalMile);


        if(showInfo.carHandleDto!=null){
            baoYangNum.setText(showInfo.carHandleDto.keep);
            cheXianNum.setText(showInfo.carHandleDto.insurance);
            nianJianNum.setText(showInfo.carHandleDto.yearCheck);

            baoYangDes.setText(showInfo.carHandleDto.keepNewTxt);
            cheXianDes.setText(showInfo.carHandleDto.insuranceNewTxt);
            nianJianDes.setText(showInfo.carHandleDto.yearCheckNewTxt);


            // For each flag, 0 shows the no-record placeholder, 1 shows the value in dark text,
            // and 2 shows it in orange. Other values leave visibility and colour as they were.
            switch (showInfo.carHandleDto.isKeep){
                case 0:
                    ViewUtils.visible(noBaoYang);
                    ViewUtils.gone(baoYang);
                    break;
                case 1:
                    ViewUtils.gone(noBaoYang);
                    ViewUtils.visible(baoYang);
                    baoYangNum.setTextColor(getResources().getColor(R.color.black_33));
                    break;
                case 2:
                    ViewUtils.gone(noBaoYang);
                    ViewUtils.visible(baoYang);
                    baoYangNum.setTextColor(getResources().getColor(R.color.orange_FF5900));
                    break;
                default:
                    break;

            }

            switch (showInfo.carHandleDto.isInsurance){
                case 0:
                    ViewUtils.visible(noCheXian);
                    ViewUtils.gone(cheXian);
                    break;
                case 1:
                    ViewUtils.gone(noCheXian);
                    ViewUtils.visible(cheXian);
                    cheXianNum.setTextColor(getResources().getColor(R.color.black_33));
                    break;
                case 2:
                    ViewUtils.gone(noCheXian);
                    ViewUtils.visible(cheXian);
                    cheXianNum.setTextColor(getResources().getColor(R.color.orange_FF5900));
                    break;
                default:
                    break;
            }

            switch (showInfo.carHandleDto.isYearCheck){
                case 0:
                    ViewUtils.visible(noNianJian);
                    ViewUtils.gone(nianJian);
                    break;
                case 1:
                    ViewUtils.gone(noNianJian);
                    ViewUtils.visible(nianJian);
                    nianJianNum.setTextColor(getResources().getColor(R.color.black_33));
                    break;
                case 2:
                    ViewUtils.gone(noNianJian);
                    ViewUtils.visible(nianJian);
                    nianJianNum.setTextColor(getResources().getColor(R.color.orange_FF5900));
                    break;
                default:
                    break;
            }
        }else{
            // Without a handling record, all three sections show their placeholders.
            ViewUtils.visible(noBaoYang);
            ViewUtils.visible(noCheXian);
            ViewUtils.visible(noNianJian);

            ViewUtils.gone(baoYang);
            ViewUtils.gone(cheXian);
            ViewUtils.gone(nianJian);
        }

        // An alarm summary switches the card to the orange style with the alarm's name, minutes
        // and count; otherwise the card uses the blue style and zero counts.
        if(showInfo.todayAlarmDto!=null){
            yjBg.setBackgroundResource(R.drawable.circle_orange_6dp_bg);
            yjTimes.setBackgroundResource(R.drawable.circle_orenge_15_fe6_bg);
            yjIcon.setImageResource(R.drawable.equ_yujing_you);

            yjName.setText(showInfo.todayAlarmDto.alarmName);
            yjTime.setText("今日"+showInfo.todayAlarmDto.alarmMin);
            yjTimes.setText("共"+showInfo.todayAlarmDto.alarmNum+"次");
        }else{
            yjBg.setBackgroundResource(R.drawable.circle_blue_6dp_f2f_bg);
            yjTimes.setBackgroundResource(R.drawable.circle_blue_15dp_3e7);
            yjIcon.setImageResource(R.drawable.equ_yujing_wu);

            yjName.setText("无预警");
            yjTime.setText("今日");
            yjTimes.setText("共0次");
        }
    }

    // consumes clicks so they do not reach the map below
    @OnClick(R.id.web_layout)
    void web_layout(){

    }

    /**
     * Status layer holding the team, no-car, not-bound, no-permission and upgrade entries that
     * showWebView switches.
     */
    @BindView(R.id.web_layout)
    View mWebLayout;
}
