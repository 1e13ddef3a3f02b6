/*
 * Shows the car's position on a map and switches the on-screen panels according to the car's acc
 * state. onViewCreated builds a ZoomMapManager and a LocationController. The controller reports
 * CarDynamicEntity data through a callback, and setCarInfo shows or hides the data panel, the tip
 * and the buttons for each acc value. The overview button's tag, OVERVIEW_CLICK or
 * OVERVIEW_UN_CLICK, is state shared by the callback and the click handlers, and it decides
 * whether the data panel shows while driving or offline. Lifecycle calls are passed on to the
 * MapView, the controller and the map manager. getData runs on creation and each time the page is
 * shown.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.share.ShareServerUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.request.ShareRequestData;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.alretia.jidao.iov.app.widget.MapTrafficSwitchButton;

/**
 * 车辆定位
 */
public class LocationFragment extends BaseFragment {
    /**
     * These views are filled by ButterKnife.bind in onCreateView through
     * LocationFragment_ViewBinding, so they are null before that call and after the binding is
     * unbound.
     */
    MapView mMapView;
    View dataView;
    MapTrafficSwitchButton mMapTrafficSwitchButton;
    ImageView overview;
    ImageView share;
    ImageView carLocation;
    ImageView personLocation;

    TextView tip;
    TextView carAccDes;
    TextView duration;
    TextView speed;
    TextView distance;
    TextView rise_one_hundred;
    View outline;
    TextView time_speed;
    View time_speed_layout;
    View noCar;

    /**
     * Tag values stored on the overview ImageView; OVERVIEW_CLICK means overview mode is on and
     * the data panel is kept hidden.
     */
    public static final String OVERVIEW_CLICK = "overview_click";
    public static final String OVERVIEW_UN_CLICK = "overview_un_click";

    /**
     * Created in initMap and set back to null in onDestroy, which is why onPause and onDestroy
     * check it for null.
     */
    private ZoomMapManager mMapManager;

    /**
     * Exists only between initMap and onDestroy, the same lifetime as mMapManager.
     */
    private LocationController mLocationController;

    public static LocationFragment newInstance() {
        return new LocationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The MapView needs its own onCreate with the saved state before initMap hands it to
        // ZoomMapManager.
        mMapView.onCreate(savedInstanceState);
        initMap();
        // Starts in the non-overview state, so the first tap on overview turns overview mode on.
        overview.setTag(OVERVIEW_UN_CLICK);

        ViewUtils.visible(mMapTrafficSwitchButton, personLocation);
        // Until car data arrives, only the traffic switch and the locate-me button are shown;
        // setCarInfo reveals the rest according to acc.
        ViewUtils.gone(carLocation, share, overview, dataView, tip);

        getData();
    }

    private void initMap() {
        // The map manager has to exist before the traffic button and the controller receive it
        // below.
        mMapManager = ZoomMapManager.create(getActivity(), mMapView, false, false);
        mMapManager.zoomTo(17.0F);
        mMapTrafficSwitchButton.setMapManager(mMapManager);

        // The controller reports car state through this callback: setCarInfo runs with each set of
        // dynamic data, and overViewTag lets the controller reset the overview button to its off
        // tag and image.
        mLocationController = new LocationController(mActivity, mMapManager, new LocationController.CarDataCallBack() {

            @Override
            public void setCarInfo(CarDynamicEntity info) {
                // acc: 0 default, 1 driving, 2 offline, 3 waiting to go online, 4 device unplugged, 5 no device bound
                switch (info.getAcc()) {
                    // Driving: the user's own location dot is hidden, and the data panel shows
                    // unless overview is on. Each trip field is written only when its value is
                    // non-null, so a missing value keeps the old text; only duration falls back to
                    // a dash placeholder.
                    case 1:
                        mMapManager.setMyLocation(false);
                        if (overview.getTag() == OVERVIEW_CLICK) {
                            ViewUtils.gone(dataView);
                        } else {
                            ViewUtils.visible(dataView);
                        }
                        ViewUtils.visible(mMapTrafficSwitchButton, overview, share, distance, speed, rise_one_hundred, time_speed_layout);
                        ViewUtils.gone(carLocation, personLocation, tip, outline);
                        carAccDes.setText("车辆行驶中");
                        carAccDes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_icon_card, 0, 0, 0);
                        if (info.getDurationTotal300() != null) {
                            duration.setText(String.format("%s分钟", info.getDurationTotal300()));
                        } else {
                            duration.setText("--分钟");
                        }
                        if (info.getAverageSpeed300() != null) {
                            speed.setText(String.format("%s公里/小时", info.getAverageSpeed300()));
                        }
                        if (info.getDistance300() != null) {
                            distance.setText(String.format("%s公里", info.getDistance300()));
                        }
                        if (info.getOil300() != null) {
                            rise_one_hundred.setText(String.format("%s升/百公里", info.getOil300()));
                        }
                        if (info.getCarSpeed300() != null) {
                            time_speed.setText(info.getCarSpeed300());
                        }
                        break;
                    // Offline: the panel follows the same rule as driving, but only duration and
                    // the outline view are shown, while speed, distance, fuel and live speed are
                    // hidden.
                    case 2:
                        mMapManager.setMyLocation(false);
                        if (overview.getTag() == OVERVIEW_CLICK) {
                            ViewUtils.gone(dataView);
                        } else {
                            ViewUtils.visible(dataView);
                        }
                        ViewUtils.visible(mMapTrafficSwitchButton, overview, share, outline);
                        ViewUtils.gone(carLocation, personLocation, tip, distance, speed, rise_one_hundred, time_speed_layout);
                        carAccDes.setText("当前车辆已离线");
                        carAccDes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_icon2_card, 0, 0, 0);
                        if (info.getDurationTotal300() != null) {
                            duration.setText(String.format("已离线%s分钟", info.getDurationTotal300()));
                        } else {
                            duration.setText("已离线--分钟");
                        }
                        break;
                    // Cases 4, 3 and 5 share one layout: own location on, overview and data panel
                    // hidden, and a visible tip; only the tip text differs.
                    case 4:
                        mMapManager.setMyLocation(true);
                        ViewUtils.visible(mMapTrafficSwitchButton, share, carLocation, personLocation, tip);
                        ViewUtils.gone(overview, dataView);
                        tip.setText("当前设备被拔出");
                        break;
                    case 3:
                        mMapManager.setMyLocation(true);
                        ViewUtils.visible(mMapTrafficSwitchButton, share, carLocation, personLocation, tip);
                        ViewUtils.gone(overview, dataView);
                        tip.setText("绑定设备后，正常行驶一段距离即可上线");
                        break;

                    case 5:
                        mMapManager.setMyLocation(true);
                        ViewUtils.visible(mMapTrafficSwitchButton, share, carLocation, personLocation, tip);
                        ViewUtils.gone(overview, dataView);
                        tip.setText("当前车辆未绑定设备");
                        break;
                    // Default state: the same layout as above but with no tip. An acc value that
                    // matches no case leaves every view as it was.
                    case 0:
                        mMapManager.setMyLocation(true);
                        ViewUtils.visible(mMapTrafficSwitchButton, share, carLocation, personLocation);
                        ViewUtils.gone(overview, dataView, tip);
                        break;
                }
            }

            @Override
            public void overViewTag() {
                overview.setTag(OVERVIEW_UN_CLICK);
                overview.setImageResource(R.drawable.pos_quanlan_nor);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        if (mLocationController != null) {
            mLocationController.onPause();
        }
        if (mMapManager != null) {
            mMapManager.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // The references are dropped after destruction so that later null checks skip them.
        if (mLocationController != null) {
            mLocationController.onDestroy();
            mLocationController = null;
        }
        if (mMapManager != null) {
            mMapManager.onDestroy();
            mMapManager = null;
        }
    }

    /**
     * A refresh entry point for when the page is shown; it takes the same path as
     * onHiddenChanged(false) but does not reset overview.
     */
    public void onVisible() {
        Log.e("LIU", "LocationFragment");
        getData();
    }

    private CarInfoEntity mCarInfoEntity;

    /**
     * Resumes the controller for the current car only when both a car entity and the controller
     * exist; in every other case the no-car view is shown. Example: if mCarInfoEntity is null,
     * noCar becomes visible and the controller is not resumed.
     */
    private void getData() {
        if (mCarInfoEntity != null) {
            if (mLocationController != null) {
                mLocationController.setCid(mCarInfoEntity.getCarId());
                mLocationController.onResume();
                ViewUtils.gone(noCar);
                return;
            }
        }
        ViewUtils.visible(noCar);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown, the page reloads its data and leaves overview mode. When hidden, it pauses
        // the controller so updates stop while the page is not visible.
        if (!hidden) {
            Log.e("LIU", "LocationFragment  onHiddenChanged show");
            getData();
            outOverview();
        } else {
            Log.e("LIU", "LocationFragment  onHiddenChanged hide");
            if (mLocationController != null) {
                mLocationController.onPause();
            }
        }
    }

    /**
     * Cancels any pending follow work first. For a driving (1) or offline (2) car it then turns
     * overview off and turns car following back on; every acc value ends by centering on the car.
     * This needs mLocationController to be non-null.
     */
    public void outOverview() {
        mLocationController.removeFollowRunnable();
        if (mLocationController.getCarAcc() == 1 || mLocationController.getCarAcc() == 2) {
            unOverview();
            mLocationController.setFollowStatus(true);
        }
        mLocationController.locCar();
    }

    /**
     * Returns to the normal view: the controller leaves overview, the data panel is shown, and the
     * button's tag and image go back to off.
     */
    private void unOverview() {
        mLocationController.overview(false);
        ViewUtils.visible(dataView);
        overview.setTag(OVERVIEW_UN_CLICK);
        overview.setImageResource(R.drawable.pos_quanlan_nor);
    }

    /**
     * Click handler wired in LocationFragment_ViewBinding that toggles overview by the tag. The
     * equals call makes a null tag fall into the else branch, which turns overview off.
     */
    void overview() {
        if (OVERVIEW_UN_CLICK.equals(overview.getTag())) {
            mLocationController.overview(true);
            ViewUtils.gone(dataView);
            overview.setTag(OVERVIEW_CLICK);
            overview.setImageResource(R.drawable.pos_quanlan_sel);
        } else {
            unOverview();
        }
    }

    void share() {
        // Opens the share dialog with an empty ShareRequestData.
        ShareServerUtils.showShareDialog(mActivity, 5, new ShareRequestData());
    }

    void car_location_btn() {
        mLocationController.locCar();
    }

    void person_location_btn() {
        mLocationController.locPerson();
    }

    void history_trace() {
        // Starts history trips with a request code so the result returns to the hosting activity.
        ActivityNav.car().startHistoryTravelActivity(mActivity, ActivityRequestCode.REQUEST_CODE_HISTORY_TRACE);
    }

    void use_location() {
        // Opens a common web view at WebViewUrl.USE_YI_BIAO and passes mPageInfo.
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.USE_YI_BIAO, mPageInfo);
    }
}
