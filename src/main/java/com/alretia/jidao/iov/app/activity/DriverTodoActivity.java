/*
 * Drives a driver's view of one dispatch task: a map with a planned driving route, the target
 * address, distance and time, the passenger's name and photo, a slide bar that advances the
 * dispatch status, and buttons to navigate or call the passenger. onCreate reads the DriverOutCar
 * from the intent and calls getInfo, whose server reply decides the screen state from
 * dispatchStatus and picks the target point. Picking a point runs getAddress for the label and
 * calculate for the route. AMapNavi answers asynchronously in mMyAMapNaviListener, which draws the
 * route. Completing the slide bar goes through modifyTip and modify to the server, then calls
 * getInfo again so the screen follows the new status.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.listener.MyAMapNaviListener;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.location.LocationClient;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ErrorCodeUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.DriverInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar;
import com.alretia.jidao.iov.app.webserver.task.ModifyDispatchTask;
import com.alretia.jidao.iov.app.webview.VerifiSeekBar;
import com.alretia.jidao.iov.app.widget.HeaderImgView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Forwards each lifecycle callback to the MapView and tears down location and navigation in
 * onDestroy.
 */
public class DriverTodoActivity extends BaseActivity {

    @BindView(R.id.navi_view)
    MapView mMapView;
    private AMap mAmap;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.distance_and_time)
    TextView distanceTime;

    @BindView(R.id.name_and_license)
    TextView nameLicense;

    @BindView(R.id.tip)
    TextView tip;

    @BindView(R.id.seek_bar)
    VerifiSeekBar mSeekBar;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.address_1)
    RadioButton address_1;

    @BindView(R.id.address_2)
    RadioButton address_2;

    @BindView(R.id.address_3)
    RadioButton address_3;

    @BindView(R.id.user_icon)
    HeaderImgView userIcon;

    /**
     * Comes from the intent; getInfo overwrites its license, carId and bind status with server
     * values before they are used for the hardware warning and the phone data service.
     */
    private DriverOutCar driver;

    /**
     * Pickup point in map coordinates, or null when the server gave no latitude or longitude;
     * nav() uses it while the radio group is hidden.
     */
    private GpsLatLng start;

    private String startName;

    /**
     * Default destinations that getInfo replaces only for the end addresses the server returns;
     * the names stay null until then.
     */
    private GpsLatLng ll1 = new GpsLatLng(29.553391, 106.509769);
    private String ll1Name;
    private GpsLatLng ll2 = new GpsLatLng(29.576012, 106.499598);
    private String ll2Name;
    private GpsLatLng ll3 = new GpsLatLng(29.662155, 106.591801);
    private String ll3Name;

    /**
     * Set by getInfo and read by call(); while it is empty, a call shows a toast instead of
     * dialing.
     */
    private String userMobile;
    private LocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_to_do);
        ButterKnife.bind(this);

        bindHeaderView();

        // The MapView needs onCreate with the saved state before getMap returns a usable map.
        mMapView.onCreate(savedInstanceState);
        mAmap = mMapView.getMap();
        new ZoomMapManager(mActivity, mMapView, false, false);

        driver = IntentExtra.getDriverOutCar(getIntent());
        // Everything below reads driver, so the screen closes when the intent carries none.
        if (null == driver) {
            finish();
            return;
        }

        // Sets a provisional layout from the intent type until getInfo answers; the first setType
        // argument is the color type that modify turns into a status. Other type values keep the
        // layout defaults.
        switch (driver.type) {
            case 1:
                setHeaderTitle("出车中");
                ViewUtils.gone(tip);
                mSeekBar.setType(2, "已完成本次任务");
                break;
            case 2:
                setHeaderTitle("待出车");
                ViewUtils.gone(mRadioGroup);
                ViewUtils.visible(tip);
                mSeekBar.setType(1, "已接到用车人");
                break;
        }

        // Asynchronous; the reply can arrive after the listeners below are attached.
        getInfo();

        // comple fires when the user drags the bar to the end; modifyTip may then ask for
        // confirmation before the status changes.
        mSeekBar.setOnSeekbarCompleListenner(new VerifiSeekBar.OnSeekbarCompleListenner() {
            @Override
            public void comple() {
                modifyTip();
            }

            @Override
            public void uncomple() {

            }
        });

        mLocationClient = new LocationClient(this, true, true);

        // 开启定位
        mLocationClient.startLocation();

        // Route results for calculate arrive through this listener, so it must be registered
        // before any radio selection or getInfo reply triggers a route request.
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        mAMapNavi.addAMapNaviListener(mMyAMapNaviListener);

        // Each choice labels the address and plans a route to that destination; getInfo checking
        // address_1 goes through this same path.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.address_1:
                        getAddress(ll1, ll1Name);
                        calculate(ll1);
                        break;
                    case R.id.address_2:
                        getAddress(ll2, ll2Name);
                        calculate(ll2);
                        break;
                    case R.id.address_3:
                        getAddress(ll3, ll3Name);
                        calculate(ll3);
                        break;
                }
            }
        });
    }

    /**
     * The warning appears only on the pickup step (color type 1) when no hardware is bound,
     * because the phone then records trip data. If location permission is missing, the bar resets
     * to 0 and the status is not sent.
     */
    private void modifyTip() {
        if (mSeekBar.getColorType() == 1 && !driver.isBind()) {
            DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip),
                    driver.license + "未绑定智能硬件，将使用手机作为智能硬件采集车辆运行数据，为了让手机更好的记录车辆运行数据，请保持“" + getString(R.string.app_name) + "”APP一直保持运行状态", "知道了，继续", false,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!XXPermissions.isHasPermission(mActivity, Permission.Group.LOCATION)) {
                                DialogUtils.showLocationPermissionDialog(mActivity);
                                mSeekBar.setProgress(0);
                            } else {
                                modify();
                            }

                            dialog.dismiss();
                        }
                    });
        } else {
            modify();
        }
    }

    /**
     * Maps the bar's color type to the status to send: 2 gives 2, 1 gives 1, anything else gives
     * 0. For example, sliding "已接到用车人" (type 1) sends status 1. On success the blocking dialog
     * stays up until getInfo's reply dismisses it.
     */
    private void modify() {
        mBlockDialog.show();
        int status = 0;

        if (mSeekBar.getColorType() == 2) {
            status = 2;
        } else if (mSeekBar.getColorType() == 1) {
            status = 1;
        }

        UserWebService.getInstance().modifyDispatch(true, driver.dispatchId, status, new MyAppServerCallBack<ModifyDispatchTask.ResJO>() {
            @Override
            public void onSucceed(ModifyDispatchTask.ResJO data) {
                getInfo();
            }

            @Override
            public void onError(int code, String message) {
                // Resetting the bar lets the user retry the slide after a failure.
                mSeekBar.setProgress(0);
                mBlockDialog.dismiss();

                // ErrorCodeUtils may handle the code itself and offer a button that runs guiDang;
                // only unhandled codes fall back to the plain failure toast.
                if (!ErrorCodeUtils.errorCode(mActivity, code, message, new ErrorCodeUtils.FunctionButtonClickListener() {
                    @Override
                    public void click() {
                        guiDang();
                    }
                })) {
                    ToastUtils.showFailure(mActivity, message);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                mSeekBar.setProgress(0);
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Sends status 3 for the dispatch and leaves the screen when the server accepts it.
     */
    private void guiDang() {
        mBlockDialog.show();
        UserWebService.getInstance().modifyDispatch(true, driver.dispatchId, 3, new MyAppServerCallBack<ModifyDispatchTask.ResJO>() {
            @Override
            public void onSucceed(ModifyDispatchTask.ResJO data) {
                onBackBtnClick();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Fetches the dispatch board and rebuilds the screen from dispatchStatus. Status 0 is the
     * pickup step, status 1 is on the way to the end addresses, and status 2 stops the phone data
     * service and leaves. A null reply only dismisses the dialog.
     */
    private void getInfo() {
        mBlockDialog.show();
        UserWebService.getInstance().getDriverBoardInfo(true, driver.dispatchId, new MyAppServerCallBack<DriverInfoEntity>() {
            @Override
            public void onSucceed(DriverInfoEntity data) {
                mBlockDialog.dismiss();
                if (null != data) {
                    driver.license = data.license;
                    driver.carId = data.carId;
                    driver.setBindStatus(data.bindStatus);
                    switch (data.dispatchStatus) {
                        case 0:
                            // Waiting for pickup, so phone-based trip recording is stopped.
                            AppHelper.getInstance().stopPhoneCarService(mActivity);
                            mSeekBar.setType(1, "已接到用车人");
                            mSeekBar.setProgress(0);
                            setHeaderTitle("待出车");
                            ViewUtils.gone(mRadioGroup);
                            ViewUtils.visible(tip);
                            tip.setText(Html.fromHtml("请在<font color=#FF5900>" + TimeUtils.getDate(data.starteDate, "yyyy-MM-dd HH:mm") + "</font>到达用车人上车点"));

                            if (null != data.starteAddress) {
                                startName = data.starteAddress.name;
                                if (data.starteAddress.getLatitude() != null && data.starteAddress.getLongitude() != null) {
                                    start = new GpsLatLng(data.starteAddress.getLatitude(), data.starteAddress.getLongitude());
                                    // Server coordinates are passed through the WGS84-to-AMap
                                    // conversion before they are placed on the AMap map.
                                    ZoomMapUtils.changeFromWgs84ToGaoDe(start);
                                } else {
                                    start = null;
                                }

                                // A null start still shows the server's name for the pickup point
                                // and clears any old route.
                                getAddress(start, startName);
                                calculate(start);
                            }
                            break;
                        case 1:
                            if (!driver.isBind()) {
                                // The phone records trip data only when no hardware is bound to
                                // the car.
                                AppHelper.getInstance().startPhoneCarService(mActivity, driver.carId);
                            }
                            mSeekBar.setType(2, "已完成本次任务");
                            mSeekBar.setProgress(0);
                            setHeaderTitle("出车中");
                            ViewUtils.gone(tip);

                            if (null != data.endAddress && !data.endAddress.isEmpty()) {
                                // Only the first three end addresses are read, and further entries
                                // are ignored. With two addresses, ll1 and ll2 are set, and
                                // address_3 becomes invisible while ll3 keeps its earlier value.
                                boolean addS1 = false, addS2 = false, addS3 = false;
                                for (int i = 0; i < data.endAddress.size(); i++) {
                                    DriverInfoEntity.Address address = data.endAddress.get(i);
                                    if (i == 0) {
                                        if (address.getLatitude() != null && address.getLongitude() != null) {
                                            ll1 = new GpsLatLng(address.getLatitude(), address.getLongitude());
                                            ZoomMapUtils.changeFromWgs84ToGaoDe(ll1);
                                        } else {
                                            ll1 = null;
                                        }
                                        ll1Name = address.name;
                                        addS1 = true;
                                    }

                                    if (i == 1) {
                                        if (address.getLatitude() != null && address.getLongitude() != null) {
                                            ll2 = new GpsLatLng(address.getLatitude(), address.getLongitude());
                                            ZoomMapUtils.changeFromWgs84ToGaoDe(ll2);
                                        } else {
                                            ll2 = null;
                                        }
                                        ll2Name = address.name;
                                        addS2 = true;
                                    }

                                    if (i == 2) {
                                        if (address.getLatitude() != null && address.getLongitude() != null) {
                                            ll3 = new GpsLatLng(address.getLatitude(), address.getLongitude());
                                            ZoomMapUtils.changeFromWgs84ToGaoDe(ll3);
                                        } else {
                                            ll3 = null;
                                        }
                                        ll3Name = address.name;
                                        addS3 = true;
                                    }
                                }
                                // INVISIBLE, not GONE, so the unused buttons keep their space in
                                // the row.
                                address_1.setVisibility(addS1 ? View.VISIBLE : View.INVISIBLE);
                                address_2.setVisibility(addS2 ? View.VISIBLE : View.INVISIBLE);
                                address_3.setVisibility(addS3 ? View.VISIBLE : View.INVISIBLE);
                                ViewUtils.visible(mRadioGroup);

                                // Selecting the first destination triggers the radio listener,
                                // which labels it and plans its route.
                                address_1.setChecked(true);
                            }

                            break;
                        case 2:
                            AppHelper.getInstance().stopPhoneCarService(mActivity);
                            // The task is finished, so the screen closes.
                            onBackBtnClick();
                            break;
                    }

                    // The passenger details are filled for every status, after the switch.
                    userIcon.setContent(data.headImg, data.userName, 2);
                    nameLicense.setText(String.format("%s (%s)", data.userName, data.license));
                    userMobile = data.userMobile;
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void toast() {
        ToastUtils.show(mActivity, getResources().getString(R.string.seach_no_location_on_map));
    }

    /**
     * Resets both labels to "--", then shows a text address for the point. With no point only the
     * given name is shown, and no lookup runs. Otherwise the reverse geocode sets the label to the
     * building, or else township, street and street number joined together. distanceTime is filled
     * later by the route listener.
     */
    private void getAddress(GpsLatLng start, String startName) {
        address.setText("--");
        distanceTime.setText("--");
        if (null == start) {
            address.setText(startName);
            return;
        }
        ZoomMapSearch.regeocodeAdd(start.latitude, start.longitude, new ISearch.OnReverseGeocodeListener() {

            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress regeocodeAddress) {
                if (null != regeocodeAddress) {
                    address.setText(regeocodeAddress.getAddress());
                    String addStr = MyTextUtils.isNotEmpty(regeocodeAddress.getBuilding()) ? regeocodeAddress.getBuilding() : (regeocodeAddress.getTownship() + regeocodeAddress.getStreet() + regeocodeAddress.getStreetNumber());
                    address.setText(addStr);
                }
            }

            // On failure the label keeps "--".
            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Overlays are stored by route id so clearRoute can remove them; wayList is never filled, so
     * routes have no waypoints.
     */
    private SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();
    private List<NaviLatLng> startList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> wayList = new ArrayList<NaviLatLng>();
    private List<NaviLatLng> endList = new ArrayList<NaviLatLng>();
    private AMapNavi mAMapNavi;

    /**
     * Moves the camera to fit every coordinate of the path, with 30dp padding on the left and
     * right and 60dp on the top and bottom. It then draws the path with the custom start and end
     * icons, a 15dp textured line and no traffic colors, and stores the overlay under routeId.
     */
    private void drawRoutes(int routeId, AMapNaviPath path) {

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        List<NaviLatLng> coords = path.getCoordList();
        for (NaviLatLng llv : coords) {
            LatLng ll = new LatLng(llv.getLatitude(), llv.getLongitude());
            boundsBuilder.include(ll);
        }

        mAmap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), ViewUtils.dip2px(mActivity, 30.0F), ViewUtils.dip2px(mActivity, 30.0F), ViewUtils.dip2px(mActivity, 60.0F),
                ViewUtils.dip2px(mActivity, 60.0F)));
        RouteOverLay ro = new RouteOverLay(mAmap, path, this);
        ro.setLightsVisible(false);
        ro.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.supervise_card_start));
        ro.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.supervise_card_end));
        ro.setTrafficLine(false);
        RouteOverlayOptions options = new RouteOverlayOptions();
        options.setNormalRoute(BitmapFactory.decodeResource(getResources(), R.drawable.guiji));
        options.setLineWidth(ViewUtils.dip2px(mActivity, 15.0F));
        ro.setRouteOverlayOptions(options);
        ro.addToMap();
        routeOverlays.put(routeId, ro);
    }

    private void clearRoute() {
        // Each overlay must be taken off the map before the array is cleared, or it stays drawn
        // with nothing holding it.
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverLay routeOverlay = routeOverlays.valueAt(i);
            routeOverlay.removeFromMap();
        }

        routeOverlays.clear();
    }

    /**
     * Clears the old route first, so switching destinations or passing null never leaves a stale
     * line. The start is the last location saved in preferences, not a fresh fix. Strategy stays 0
     * if strategyConvert throws, and the result comes back through mMyAMapNaviListener.
     */
    private void calculate(GpsLatLng end) {
        clearRoute();
        if (null == end) {
            return;
        }
        int strategy = 0;
        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        startList.clear();
        GpsLatLng lastLatLng = SharedPreferencesUtils.getLastLatlng(mActivity);
        startList.add(new NaviLatLng(lastLatLng.latitude, lastLatLng.longitude));

        endList.clear();
        endList.add(new NaviLatLng(end.latitude, end.longitude));

        mAMapNavi.calculateDriveRoute(startList, endList, wayList, strategy);
    }

    /**
     * Handles the asynchronous result of calculateDriveRoute.
     */
    private MyAMapNaviListener mMyAMapNaviListener = new MyAMapNaviListener() {
        @Override
        public void onCalculateRouteSuccess(int[] routeIds) {
            super.onCalculateRouteSuccess(routeIds);
            // calculate already removed the earlier overlays from the map before this request.
            routeOverlays.clear();
            HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
            if (null == paths || paths.isEmpty()) {
                ToastUtils.show(mActivity, "路线规划失败");
                return;
            }

            // Only the first returned route is shown. The integer division truncates: 12,345 m and
            // 1,790 s show as "全程12公里  29分钟".
            AMapNaviPath naviPath = paths.get(routeIds[0]);
            if (naviPath != null) {
                distanceTime.setText("全程" + (naviPath.getAllLength() / 1000) + "公里  " + (naviPath.getAllTime() / 60) + "分钟");
                drawRoutes(routeIds[0], naviPath);
            }
        }

        @Override
        public void onCalculateRouteFailure(int i) {
            super.onCalculateRouteFailure(i);
            ToastUtils.show(mActivity, "路线规划失败");
        }
    };

    /**
     * The saved state lets the MapView restore itself when onCreate runs again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Stops the location client and destroys AMapNavi after removing the listener, so no route
     * callback reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // onCreate may have finished early, before location and navigation were set up
        if (mLocationClient != null) {
            mLocationClient.cancelLocation();
        }
        startList.clear();
        wayList.clear();
        endList.clear();
        routeOverlays.clear();
        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(mMyAMapNaviListener);
            mAMapNavi.destroy();
        }
    }

    /**
     * A GONE radio group means the pickup step, so start is the target; otherwise the checked
     * button picks ll1, ll2 or ll3. With no button checked, nothing happens.
     */
    @OnClick(R.id.nav)
    void nav() {
        if (mRadioGroup.getVisibility() == View.GONE) {
            navTo(start);
        } else {
            switch (mRadioGroup.getCheckedRadioButtonId()) {
                case R.id.address_1:
                    navTo(ll1);
                    break;
                case R.id.address_2:
                    navTo(ll2);
                    break;
                case R.id.address_3:
                    navTo(ll3);
                    break;
            }
        }
    }

    /**
     * The point only decides between opening the navigation screen and showing the "no location"
     * toast; it is not passed on.
     */
    private void navTo(GpsLatLng ll) {
        if (null != ll) {
            ActivityNav.user().startAMapNavActivity(mActivity);
        } else {
            toast();
        }
    }

    /**
     * ACTION_CALL dials directly and needs the CALL_PHONE permission, so the number is only used
     * after the permission is granted.
     */
    @OnClick(R.id.call)
    void call() {
        XXPermissions.with(mActivity)
                .permission(Permission.CALL_PHONE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (MyTextUtils.isNotEmpty(userMobile)) {
                            mActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (userMobile))));
                        } else {
                            ToastUtils.show(mActivity, "未找到用车人联系电话");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtils.show(mActivity, "缺少必要权限");
                    }
                });
    }
}
