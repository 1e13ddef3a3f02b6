/*
 * Manages a single reusable info-window marker that appears over the selected map marker.
 * setPopView is the entry point for marker clicks. A click on the info window itself either starts
 * navigation or is ignored. A click on any other marker hides the current window, inflates a fresh
 * layout and, if the marker is selected, fills it by marker type. Start/end and location points
 * get their address by asynchronous reverse geocoding, and the window is added once loading ends;
 * drive actions are added at once. mSelcectMarker is the shared guard: geocoding results that
 * arrive after hideInfoWindow cleared it are dropped.
 */
package com.alretia.jidao.iov.app.bmap;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.AddressLoader;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.TextAware;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.assist.FailReason;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.listener.AddressLoadingListener;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.util.MemoryCacheUtil;
import com.alretia.jidao.com.zoom.android.util.location.CoordinateType;
import com.alretia.jidao.iov.app.bmap.model.PoiSearchResultEntity;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCar;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

public final class MapPopViewController {

    private Activity mActivity;

    private ZoomMapManager mMapManager = null;
    private View mTrackPopViewNav = null;
    private TextView mGPSTimeTv, mAddressTv;
    private LinearLayout mTrackNavMapBtn;
    private AddressLoader mAddressLoader;
    /**
     * This is the Bundle key under which onLoadingComplete stores the geocoded address in the
     * selected marker, and onNavClick reads it back.
     */
    private static final String address = "address";
    // 地图弹出框
    private ZoomMapMarker mPopInfoMarker;

    // 当前选中的 marker
    private ZoomMapMarker mSelcectMarker;

    private MapPopViewCallback mMapPopViewCallback;

    /**
     * The info-window marker is built once and reused. Its anchor and z-index are fixed here,
     * while position, view and type are set for each selection. Z-index 6 places it above the 3
     * that setPopView gives a selected marker.
     */
    public MapPopViewController(Activity activity, ZoomMapManager mapManager, MapPopViewCallback callback) {
        mActivity = activity;
        mMapManager = mapManager;
        mMapPopViewCallback = callback;
        mAddressLoader = AddressLoader.getInstance();
        mPopInfoMarker = new ZoomMapMarker();
        mPopInfoMarker.setAnchorX(0.01f);
        mPopInfoMarker.setAnchorY(0.46f);
        mPopInfoMarker.setZIndex(6);
        initView();
    }

    /**
     * Each call inflates a new layout and rebinds the button and the two text views. Calling it in
     * the constructor lets setNavBtnBg work before any selection.
     */
    private void initView() {
        mTrackPopViewNav = mActivity.getLayoutInflater().inflate(R.layout.track_deteil_native_pop_view, null);
        mTrackNavMapBtn = mTrackPopViewNav.findViewById(R.id.target_navigation_btn);
        mGPSTimeTv = mTrackPopViewNav.findViewById(R.id.day_and_time);
        mAddressTv = mTrackPopViewNav.findViewById(R.id.address_tv);
    }

    /**
     * Runs when the navigation-type info window is tapped. It needs a selected marker and a stored
     * last location whose latitude and longitude are both at least 1; for example, (0.5, 116.0)
     * shows the location-failure toast and stops.
     */
    private void onNavClick() {

        if (mSelcectMarker != null) {
            GpsLatLng lastLatlng = SharedPreferencesUtils.getLastLatlng(mActivity);
            if (lastLatlng == null || lastLatlng.latitude < 1 ||
                    lastLatlng.longitude < 1) {
                ToastUtils.showFailure(mActivity, "定位失败，请稍后再试");
                return;
            }
            String type = mSelcectMarker.getType();
            switch (type) {
                case "start_EndPoint":
                    String s = String.valueOf(mSelcectMarker.getExtraInfo().getCharSequence(address));
                    // Start/end points open the AMap route page, titled with the address that
                    // onLoadingComplete saved in the marker's extra info.
                    ZoomMapNavigation.openAMapNavi(mActivity, s, mSelcectMarker.getLatLng());
                    break;
                case "location_Point":
                    // Location points hand route planning to ActivityNavCar, with no address.
                    ActivityNavCar.getInstance().startRoutePlan(mActivity, mSelcectMarker.getLatLng(), null);
                    break;
            }
        }
    }

    public void setNavBtnBg(int resBg) {
        mTrackNavMapBtn.setBackgroundResource(resBg);
    }

    /**
     * With isSelect false, this only hides any open window and marks the marker as not showing
     * one.
     */
    public void setPopView(final ZoomMapMarker mapMarker, boolean isSelect, int height) {
        if (mapMarker == null) {
            return;
        }
        // The info window is itself a marker, so taps on it come back through this method and are
        // routed by the type set below.
        if ("pop_info_window_nav".equals(mapMarker.getType())) {
            onNavClick();
            return;
        }
        if ("pop_info_window_no_click".equals(mapMarker.getType())) {
            return;
        }

        // 选中图标先置于初始层级
        mapMarker.setZIndex(3);
        //清除弹出框控件和选择图标
        hideInfoWindow();

        // The layout is inflated again for every selection, so views left over from the last
        // window are not reused.
        initView();

        //判断是否显示弹出框
        if (isSelect) {
            mSelcectMarker = mapMarker;
            String type = mapMarker.getType();
            switch (type) {
                case "start_EndPoint":
                    ViewUtils.visible(mTrackNavMapBtn);
                    mGPSTimeTv.setText(mapMarker.getTitle());
                    mPopInfoMarker.setLatLng(mapMarker.getLatLng());
                    mPopInfoMarker.setMarkerView(mTrackPopViewNav);
                    mPopInfoMarker.setType("pop_info_window_nav");
                    loadAddress(mapMarker);
                    break;
                case "location_Point":
                    // Location points hide the navigation button; their window type is the
                    // no-click one, so taps on it are ignored.
                    ViewUtils.gone(mTrackNavMapBtn);
                    mGPSTimeTv.setText(mapMarker.getTitle());
                    mPopInfoMarker.setLatLng(mapMarker.getLatLng());
                    mPopInfoMarker.setMarkerView(mTrackPopViewNav);
                    mPopInfoMarker.setType("pop_info_window_no_click");
                    loadAddress(mapMarker);
                    break;
                // Drive actions show the marker's description instead of a geocoded address, and
                // the window is added at once. The navigation button keeps the visibility it has
                // in the freshly inflated layout.
                case "drive_Action":
                    mGPSTimeTv.setText(mapMarker.getTitle());
                    mAddressTv.setText(mapMarker.getDes());
                    mPopInfoMarker.setMarkerView(mTrackPopViewNav);
                    mPopInfoMarker.setLatLng(mapMarker.getLatLng());
                    mPopInfoMarker.setType("pop_info_window_no_click");
                    mMapManager.addOverlayItem(mPopInfoMarker);
                    if (mMapPopViewCallback != null) {
                        // The owner is notified 200 ms later through a Handler on the current
                        // thread's looper, not straight away as in the geocoding path.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMapPopViewCallback.resetMarkerState(mapMarker);
                            }
                        }, 200);
                    }
                    break;
            }

        }
        mapMarker.setHasInfoWindowShowed(isSelect);
    }

    /**
     * Does nothing when no marker is selected. Otherwise it removes both info-window types from
     * the map and clears the selection, which makes pending geocoding callbacks drop their
     * results.
     */
    public void hideInfoWindow() {
        if (mSelcectMarker == null) {
            return;
        }
        mMapManager.clearMapMarkers("pop_info_window_nav");
        mMapManager.clearMapMarkers("pop_info_window_no_click");
        if (mSelcectMarker != null) {
            mSelcectMarker.setHasInfoWindowShowed(false);
            mSelcectMarker = null;
        }
    }

    private void loadAddress(final ZoomMapMarker mapMarker) {
        // Marker coordinates are geocoded as WGS84 latitude/longitude.
        mAddressLoader.loadAddress(mapMarker.getLatLng().latitude, mapMarker.getLatLng().longitude,
                CoordinateType.WGS84_LL, new AddressLoadingListener() {
                    @Override
                    public void onLoadingStarted(double latitude, double longitude, CoordinateType coordinateType, TextAware textView) {

                    }

                    @Override
                    public void onLoadingFailed(double latitude, double longitude, CoordinateType coordinateType, TextAware textView, FailReason failReason) {
                        // On failure the window is still shown, with the address text "未知".
                        if (mSelcectMarker != null) {
                            setTrackPopUpInfoWindow(mapMarker, null);
                        }
                    }

                    @Override
                    public void onLoadingComplete(double latitude, double longitude, CoordinateType coordinateType, TextAware textView, CharSequence address) {

                        // The user closed or changed the selection before the address arrived, so
                        // the result is ignored.
                        if (mSelcectMarker == null) {
                            return;
                        }

                        // The address details are read back from SharedPreferences under the cache
                        // key for the same coordinates and coordinate type.
                        String key = MemoryCacheUtil.generateKey(latitude, longitude, coordinateType);
                        GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getAddress(mActivity, key);

                        PoiSearchResultEntity poiSearchResultEntity = new PoiSearchResultEntity();
                        // Fields are joined with no separator; street "Main Rd" and number "12"
                        // become "Main Rd12". Only the address field is read by
                        // setTrackPopUpInfoWindow.
                        poiSearchResultEntity.setAddressStreetNumber(geoCodingAddressDO.addressStreet + geoCodingAddressDO.addressStreetNumber);
                        poiSearchResultEntity.setAddressDistrict(geoCodingAddressDO.addressCity + geoCodingAddressDO.addressDistrict);
                        poiSearchResultEntity.setAddress(String.valueOf(address));

                        Bundle bundle = new Bundle();
                        bundle.putCharSequence("address", address);
                        // This replaces the marker's extra info, so onNavClick can later pass the
                        // address to the navigation page.
                        mSelcectMarker.setExtraInfo(bundle);

                        setTrackPopUpInfoWindow(mapMarker, poiSearchResultEntity);
                    }

                    @Override
                    public void onLoadingCancelled(double latitude, double longitude, CoordinateType coordinateType, TextAware textView) {
                        if (mSelcectMarker != null) {
                            // A cancelled load shows the window with "未知" through
                            // setPopUpInfoWindow.
                            setPopUpInfoWindow(mapMarker, null);
                        }
                    }
                });
    }

    /**
     * Shows the given text, or "未知" when it is empty, then adds the info window to the map and
     * notifies the owner.
     */
    private void setPopUpInfoWindow(ZoomMapMarker mapMarker, CharSequence address) {
        if (MyTextUtils.isNotEmpty(address)) {
            mAddressTv.setText(address);
        } else {
            mAddressTv.setText("未知");
        }

        mMapManager.addOverlayItem(mPopInfoMarker);
        if (mMapPopViewCallback != null) {
            mMapPopViewCallback.resetMarkerState(mapMarker);
        }
    }

    /**
     * Same as setPopUpInfoWindow, except the text comes from the entity's address, with "未知" when
     * the entity is null.
     */
    private void setTrackPopUpInfoWindow(ZoomMapMarker mapMarker, PoiSearchResultEntity info) {
        if (info != null) {
            mAddressTv.setText(info.getAddress());
        } else {
            mAddressTv.setText("未知");
        }

        mMapManager.addOverlayItem(mPopInfoMarker);
        if (mMapPopViewCallback != null) {
            mMapPopViewCallback.resetMarkerState(mapMarker);
        }
    }

    /**
     * The owner implements this to refresh a marker's look after its info window has been added.
     */
    public interface MapPopViewCallback {
        void resetMarkerState(ZoomMapMarker model);
    }


}
