/*
 * Wraps one AMap instance with helpers for the camera, markers, polylines and a custom info
 * window. Markers added through addOverlayItem go into a registry that maps each SDK Marker to the
 * ZoomMapMarker it was built from. The click, update, animation, type-filter and removal methods
 * all find entries there by object identity. Bounds framing runs through a Handler: the fit is
 * posted 200 ms later, and an optional FrameCallBack kept in one shared field fires after a
 * further delay. The object must be built on a thread with a Looper, and onDestroy shuts the
 * Handler down so later framing requests and pop-ups are skipped.
 */
package com.alretia.jidao.iov.app.bmap;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.listener.OnMapMarkerClickListener;
import com.alretia.jidao.iov.app.bmap.listener.OnMapViewTouchListener;
import com.alretia.jidao.iov.app.bmap.model.MapRange;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.util.ImageUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the map's info window adapter once showPopUpInfoWindow installs it, handing the SDK the
 * stored pop-up view.
 */
public class ZoomBaseMap implements AMap.InfoWindowAdapter {

    /**
     * Ring colour for the my-location accuracy circle, alpha 180 of 255, so it is partly
     * see-through.
     */
    private static final int STROKE_COLOR = Color.argb(180, 0, 226, 165);
    /**
     * Alpha is 0, so the accuracy circle fill is fully transparent; with the stroke width of 0 set
     * later, the circle shows nothing.
     */
    private static final int FILL_COLOR = Color.argb(0, 0, 0, 180);
    /**
     * Message kinds for mHandler: INFO_WINDOW opens mMarker's window, ANIM_MAP_STATUS runs one
     * camera update, BEFORE_AGAIN runs one and schedules AFTER_AGAIN, and AFTER_AGAIN fires
     * mFrameCallBack.
     */
    private final int MESSAGE_TYPE_INFO_WINDOW = 1;
    private final int MESSAGE_TYPE_ANIM_MAP_STATUS = 2;
    private final int MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN = 3;
    private final int MESSAGE_TYPE_ANIM_MAP_AFTER_AGAIN = 4;
    /**
     * Zoom levels from most to least detailed, 19 entries. setMaxAccuracy uses an entry's index as
     * the power of two that divides the measured distance, so each step out doubles the divisor.
     */
    public static final int[] SCALE_LEVEL = new int[] {21, 20, 19, 18, 17, 16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3};
    /**
     * Whether the my-location icon is shown. setMyLocationConfiguration reads it; the
     * four-argument constructor sets it before init, and setMyLocation changes it later.
     */
    private boolean mIsLocation = true;
    private Context mContext = null;
    private AMap mAMap = null;
    private UiSettings mUiSettings;
    private List<Polyline> mPolylines = new ArrayList<Polyline>();
    /**
     * Registry of drawn markers. Lookups compare values with ==, so callers must pass the same
     * ZoomMapMarker object they passed to addOverlayItem; an equal copy will not match. Values are
     * never null because addOverlayItem skips null items.
     */
    private Map<Marker, ZoomMapMarker> mMapMarkerMap = new HashMap<Marker, ZoomMapMarker>();
    private OnMapViewTouchListener mOnMapViewTouchListener = null;
    private View mPopUpInfoWindow;
    /**
     * Marker whose info window the delayed INFO_WINDOW message opens; set by showPopUpInfoWindow.
     */
    private Marker mMarker;
    /**
     * Last result of setMaxAccuracy; stays 0 until a zoom level matches.
     */
    private float mMaxAccuracy = 0;

    private final ZoomMapManager mMapManager;

    /**
     * Leaves mIsLocation at true, so the first location style shows the icon. init then moves the
     * camera and applies the UI defaults.
     */
    public ZoomBaseMap(Context context, AMap map, ZoomMapManager manager) {
        mContext = context;
        mMapManager = manager;
        mAMap = map;
        mUiSettings = map.getUiSettings();

        init();
    }

    /**
     * Sets mIsLocation before init, so the very first location style already honours it.
     */
    public ZoomBaseMap(Context context, AMap mapControl, boolean isLocation, ZoomMapManager manager) {
        mContext = context;
        mMapManager = manager;
        mAMap = mapControl;
        mUiSettings = mapControl.getUiSettings();
        mIsLocation = isLocation;

        init();
    }

    /**
     * As a field initialiser this runs before either constructor body, so it exists when init
     * runs. The no-argument Handler binds to the Looper of the constructing thread, and every
     * message below runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_TYPE_INFO_WINDOW:
                    if (mMarker != null) {
                        mMarker.showInfoWindow();
                    }
                    break;
                case MESSAGE_TYPE_ANIM_MAP_STATUS:
                    CameraUpdate update = (CameraUpdate) msg.obj;
                    if (mAMap != null && update != null) {
                        mAMap.animateCamera(update);
                    }
                    break;
                // Two-step path used when frameMap got a callback: animate the fit now, then call
                // back arg1 + 200 ms later. For example, anim_timer 200 gives a callback 400 ms
                // after the fit starts.
                case MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN:
                    CameraUpdate update1 = (CameraUpdate) msg.obj;
                    if (mAMap != null && update1 != null) {
                        mAMap.animateCamera(update1);
                    }

                    Message message = mHandler.obtainMessage(MESSAGE_TYPE_ANIM_MAP_AFTER_AGAIN);
                    mHandler.sendMessageDelayed(message, msg.arg1 + 200);
                    break;
                case MESSAGE_TYPE_ANIM_MAP_AFTER_AGAIN:
                    // The callback is read when this message runs, not when it was posted, so a
                    // frameMap call in between replaces or clears the callback that fires.
                    if (mFrameCallBack != null) {
                        mFrameCallBack.callBack();
                    }
                    break;
            }
        }
    };

    private void init() {
        // A stored position is used only when a coordinate exceeds 1. For example, (0, 0) or (0.5,
        // -3) leaves the camera alone, while (31.2, 121.5) animates there at zoom 17.
        GpsLatLng gpsLatLng = SharedPreferencesUtils.getLastLatlng(mContext);
        if (gpsLatLng.latitude > 1 || gpsLatLng.longitude > 1) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(gpsLatLng.latitude, gpsLatLng.longitude), 17f);
            mAMap.animateCamera(update);
        }

        // Rotation gestures, zoom buttons and the scale bar start off; callers can switch them
        // back on with the public setters.
        setRotateGesturesEnabled(false);
        setOverlookingGesturesEnabled(false);
        showZoomControls(false);
        showScaleControl(false);

        //点触摸事件监听
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                if (mOnMapViewTouchListener != null) {
                    mOnMapViewTouchListener.onTouch(event);
                }
            }
        });

        setMyLocationConfiguration();
    }

    /**
     * Builds a fresh MyLocationStyle on every call and hands it to the map, so each call replaces
     * all earlier settings. Inside an Activity the icon is a view inflated from map_user_layout;
     * any other Context gets the drawable instead.
     */
    public void setMyLocationConfiguration() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        // 显示用户定位图标
        if (mContext instanceof Activity) {
            View views = ((Activity) mContext).getLayoutInflater()
                    .inflate(R.layout.map_user_layout, null);

            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(views));
        } else {
            locationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.pos_position_people2_140));
        }
        // 设置定位圆圈边线颜色
        locationStyle.strokeColor(STROKE_COLOR);
        // 设置定位圆圈边线宽度
        locationStyle.strokeWidth(0);
        // 设置定位圆圈填充颜色
        locationStyle.radiusFillColor(FILL_COLOR);

        // When false the location dot is hidden, but the rest of the style is still applied.
        if (!mIsLocation) {
            locationStyle.showMyLocation(false);
        }

        // Follow mode without re-centring: the dot tracks the device while the camera stays where
        // it was put.
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER);
        mAMap.setMyLocationStyle(locationStyle);
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    /**
     * 设置地图的触屏监听器(TouchListener),监听Touch事件
     *
     * @param listener {@link OnMapViewTouchListener}
     * @see OnMapViewTouchListener
     */
    public void setOnMapViewTouchListener(final OnMapViewTouchListener listener) {
        mOnMapViewTouchListener = listener;
    }

    /**
     * 设置地图覆盖物的点击Listener
     *
     * @param listener {@link OnMapMarkerClickListener}
     * @param listener2 {@link AMap.OnMarkerClickListener}
     */
    public void setOnMarkerClickListener(final OnMapMarkerClickListener listener, final AMap.OnMarkerClickListener listener2) {
        if (mAMap != null) {
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    // TrackDetailUtils gets the first say on every click. It receives the
                    // registered ZoomMapMarker, or null for an unregistered marker, and a true
                    // result consumes the click before the listeners run.
                    if (marker != null) {
                        if (TrackDetailUtils.coordinateClick(mContext, mMapManager, mMapMarkerMap.get(marker))) return true;
                    }

                    // With listener null the method returns false and the SDK applies its default
                    // handling. Otherwise the click is always consumed: an open info window is
                    // closed, a registered marker goes to listener with its ZoomMapMarker, and an
                    // unregistered one goes raw to listener2.
                    if (listener != null && marker != null) {
                        if (marker.isInfoWindowShown()) {
                            marker.hideInfoWindow();
                            return true;
                        } else {
                            if (mMapMarkerMap.get(marker) != null) {
                                listener.onMapMarkerClick(mMapMarkerMap.get(marker));
                            }else {
                                listener2.onMarkerClick(marker);
                            }
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 设置地图覆盖物的点击Listener
     *
     * @param listener {@link OnMapMarkerClickListener}
     */
    public void setOnMarkerClickListener(final OnMapMarkerClickListener listener) {
        if (mAMap != null) {
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    // Same first step as the two-listener version. Here an unregistered marker
                    // reaches listener with a null ZoomMapMarker, so that listener must accept
                    // null.
                    if (marker != null) {
                        if (TrackDetailUtils.coordinateClick(mContext, mMapManager, mMapMarkerMap.get(marker))) return true;
                    }

                    if (listener != null && marker != null) {
                        if (marker.isInfoWindowShown()) {
                            marker.hideInfoWindow();
                            return true;
                        } else {
                            listener.onMapMarkerClick(mMapMarkerMap.get(marker));
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    public void setMyLocationButtonEnabled(boolean isEnable) {
        if (mUiSettings != null) {
            mUiSettings.setMyLocationButtonEnabled(isEnable);
        }
    }

    //设置是否开启倾斜地图手势
    public void setTiltGesturesEnabled(boolean isEnabled) {
        if (mUiSettings != null) {
            mUiSettings.setTiltGesturesEnabled(isEnabled);
        }
    }

    //设置是否开启缩放手势/按钮
    public void setZoomGesturesEnabled(boolean isEnabled) {
        if (mUiSettings != null) {
            mUiSettings.setZoomGesturesEnabled(isEnabled);
        }
    }

    //设置是否开启所有手势
    public void setAllGesturesEnabled(boolean isEnabled) {
        if(mUiSettings != null) {
            mUiSettings.setAllGesturesEnabled(isEnabled);
        }
    }

    /**
     * 是否显示实时交通状况
     *
     * @param isTrafficOn true显示
     */
    public void setTrafficEnabled(boolean isTrafficOn) {
        if (mAMap != null) {
            mAMap.setTrafficEnabled(isTrafficOn);
        }
    }


    /**
     * 设置地图级别
     *
     * @param level 数据越大，地图越精细
     * @see #zoomAndCenterTo(float, GpsLatLng)
     */
    public void zoomTo(float level) {

        // Animated zoom that keeps the current centre.
        CameraUpdate update = CameraUpdateFactory.zoomTo(level);
        if (mAMap != null) {
            mAMap.animateCamera(update);
        }
    }

    /**
     * 同时设置地图级别与地图中心点
     *
     * @param level float 地图级别
     * @param center GpsLatLng 地图中心点
     */
    public void zoomAndCenterTo(float level, GpsLatLng center) {
        // A null center returns without moving. Unlike zoomTo this uses moveCamera, so the change
        // is instant.
        if (center == null) {
            return;
        }

        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(center.latitude, center.longitude), level);
        if (mAMap != null) {
            mAMap.moveCamera(update);
        }
    }

    /**
     * 设置地图是否允许旋转手势
     *
     * @param enable boolean 地图是否允许旋转手势
     */
    public void setRotateGesturesEnabled(boolean enable) {
        if (mAMap != null) {
            mUiSettings.setRotateGesturesEnabled(enable);
        }
    }

    /**
     * 地图缩放控件是否可见
     *
     * @param show true表示显示
     */
    public void showZoomControls(boolean show) {
        if (mAMap != null) {
            mUiSettings.setZoomControlsEnabled(show);
        }
    }

    /**
     * 地图比例尺是否可见
     *
     * @param show true表示显示
     */
    public void showScaleControl(boolean show) {
        if (mAMap != null) {
            mUiSettings.setScaleControlsEnabled(show);
        }
    }

    /**
     * 启用定位功能，并且显示当前位置
     *
     * @param enable boolean 是否启用定位功能
     */
    public void setMyLocationEnabled(boolean enable) {
        if (mAMap != null) {
            mAMap.setMyLocationEnabled(enable);
        }
    }

    /**
     * 设置我的位置
     *
     * @param enable boolean 是否显示定位图标
     */
    public void setMyLocation(boolean enable) {
        // The flag changes only when a map exists. The whole style is rebuilt, so the icon and
        // circle colours are applied again too.
        if (mAMap != null) {
            mIsLocation = enable;
            setMyLocationConfiguration();
        }
    }

    /**
     * 设置地图中心点
     *
     * @param center GpsLatLng 地图中心点
     */
    public void setCenter(GpsLatLng center) {
        // center must be non-null; the pan is animated and keeps the current zoom.
        if (mAMap != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(center.latitude, center
                    .longitude));
            mAMap.animateCamera(update);
        }
    }

    /**
     * 获取地图中心点的经纬度
     */
    public GpsLatLng getTarget() {
        // Returns null while the map or its camera position is not available.
        if (mAMap == null || mAMap.getCameraPosition() == null) {
            return null;
        }
        LatLng pointGeo = mAMap.getCameraPosition().target;
        return new GpsLatLng(pointGeo.latitude, pointGeo.longitude);
    }

    /**
     * @return screen point of the map center
     */
    public Point getTargetScreen() {
        // Screen pixel position of the camera target; null when the projection or camera position
        // is missing.
        if (mAMap == null || mAMap.getProjection() == null || mAMap.getCameraPosition() == null) {
            return null;
        }
        return mAMap.getProjection().toScreenLocation(mAMap.getCameraPosition().target);
    }

    /**
     * 获取地图缩放比例
     *
     * @return float 地图缩放比例
     */
    public float getZoom() {
        if (mAMap == null || mAMap.getCameraPosition() == null) {
			// The fallback 3.0 equals the last SCALE_LEVEL entry, so setMaxAccuracy treats a
			// missing camera as that level.
			return 3.0f;
		} else {
			return mAMap.getCameraPosition().zoom;
		}
    }

    /**
     * 地图上放入多个点，并画线
     *
     * @param mapLineOptions {@link ZoomMapLineOptions}
     * @see ZoomMapLineOptions
     */
    public void drawLine(ZoomMapLineOptions mapLineOptions) {
        // Returns quietly when the options are null or report no points.
        if (mapLineOptions == null || !mapLineOptions.hasPoint()) {
            return;
        }

        List<LatLng> geoPoints = new ArrayList<LatLng>();
        // Colour and width are fixed here: opaque dark blue, 5 dp converted to pixels for the
        // current screen.
        int color = Color.argb(255, 0, 66, 114);
        if (mapLineOptions.points()) {

            //仅一个点时，在此点后面添加一个相同点重新画线
            if (mapLineOptions.points.size() == 1) {
                GpsLatLng point = mapLineOptions.points.get(0);
                mapLineOptions.points.add(point);
            }

            for (GpsLatLng point : mapLineOptions.points) {
                LatLng latLng = new LatLng(point.latitude, point.longitude);
                geoPoints.add(latLng);
            }
        } else if (mapLineOptions.aMapPoints()) {
            geoPoints.addAll(mapLineOptions.aMapPoints);
        }

        // The line is added to mPolylines so that clearLine can remove it later.
        Polyline polyline = mAMap.addPolyline(new PolylineOptions().addAll(geoPoints)
                .color(color).width(ViewUtils.dip2px(mContext, 5)));
        if (mAMap != null) {
            mPolylines.add(polyline);
        }
    }

    /**
     * 清除地图上画的线
     */
    public void clearLine() {
        // Removes only lines that drawLine recorded, then empties the list.
        if (mPolylines != null) {
            for (Polyline polyline : mPolylines) {
                polyline.remove();
            }
            mPolylines.clear();
        }
    }

    /**
     * 在地图上启动动画
     *
     * @param zoomMapMarkers 地图覆盖物
     */
    public void starAnimation(ZoomMapMarker... zoomMapMarkers) {
        // First collects every registered marker whose item is one of the arguments (by identity),
        // then starts each marker's animation, such as one set by addOverlayItem.
        List<Marker> markers = new ArrayList<Marker>();
        for (Marker marker : mMapMarkerMap.keySet()) {
            for(ZoomMapMarker zoomMapMarker : zoomMapMarkers) {
                if(mMapMarkerMap.get(marker) == zoomMapMarker) {
                    markers.add(marker);
                }
            }
        }

        for (Marker marker : markers) {
            marker.startAnimation();
        }
    }

    /**
     * 添加多个覆盖物到地图上
     *
     * @param zoomMapMarkers {@link ZoomMapMarker}
     */
    public void addOverlayItem(ZoomMapMarker... zoomMapMarkers) {
        // Each non-null item gets options from ZoomMapUtils and is skipped if those are null.
        // Otherwise a new SDK marker is created, given clickability, top order, alpha and any
        // animation, and registered. Adding the same item twice gives two markers mapped to it.
        Marker marker = null;
        for (ZoomMapMarker zoomMapMarker : zoomMapMarkers) {
            if (zoomMapMarker != null) {
                MarkerOptions options = ZoomMapUtils.buildMarkerOptions(zoomMapMarker);
                if (mAMap != null && options != null) {
                    marker = mAMap.addMarker(options);
                    marker.setClickable(zoomMapMarker.isClickable());
                    if (zoomMapMarker.isTop()) {
                        marker.setToTop();
                    }

                    marker.setAlpha(zoomMapMarker.getAlpha());
                    if (zoomMapMarker.getAnimation() != null) {
                        marker.setAnimation(zoomMapMarker.getAnimation());
                    }

                    mMapMarkerMap.put(marker, zoomMapMarker);
                }
            }
        }
    }


    /**
     * 根据Item动态更新图标显示
     *
     * @param zoomMapMarker 地图覆盖物基类 {@link ZoomMapMarker}
     */
    public void updateIconForOverlay(ZoomMapMarker zoomMapMarker) {
        // Only the first registered marker for this item, in HashMap order, gets the new icon. The
        // icon source is the bitmap if set, else the view, else the resource id.
        for (Marker marker : mMapMarkerMap.keySet()) {
            if (mMapMarkerMap.get(marker) == zoomMapMarker) {
                BitmapDescriptor bitmapDescriptor = null;
                // 通过地图覆盖物的类型获取地图覆盖物的Icon Bitmap
                if (zoomMapMarker.getMarkerBitmap() != null) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(zoomMapMarker.getMarkerBitmap());
                } else if (zoomMapMarker.getMarkerView() != null) {
                    bitmapDescriptor = BitmapDescriptorFactory.fromView(zoomMapMarker.getMarkerView());
                } else {
                    bitmapDescriptor = BitmapDescriptorFactory.fromResource(zoomMapMarker.getMarkerSrcId());
                }
                if (bitmapDescriptor != null) {
                    marker.setIcon(bitmapDescriptor);
                }
                break;
            }
        }
    }

    /**
     * 重新设置覆盖物信息
     *
     * @param zoomMapMarkers {@link ZoomMapMarker}
     */
    public void updateOverlayItem(ZoomMapMarker... zoomMapMarkers) {
        // Updates markers already registered for these items in place, or adds new ones when none
        // of them is registered.
        reSetMarkers(zoomMapMarkers);
    }

    /**
     * Copies every display property of each matching item onto its SDK marker: position (when
     * set), z-index, title, anchor, perspective, info-window flag, flat, visibility, rotation, top
     * order and icon.
     */
    private void reSetMarkers(ZoomMapMarker... zoomMapMarkers) {
        List<Marker> markers = new ArrayList<Marker>();
        // Set once any argument matches a registered marker; it decides between updating and
        // adding.
        boolean isMapZoomMapMarker = false;
        for (Marker marker : mMapMarkerMap.keySet()) {
            for (ZoomMapMarker zoomMapMarker : zoomMapMarkers) {

                if (mMapMarkerMap.get(marker) == zoomMapMarker) {
                    marker.setClickable(zoomMapMarker.isClickable());
                    // 更新坐标位置
                    if (zoomMapMarker.getLatLng() != null) {
                        marker.setPosition(new LatLng(zoomMapMarker.getLatLng().latitude,
                                                      zoomMapMarker.getLatLng().longitude));
                    }
                    marker.setZIndex(zoomMapMarker.getZIndex());
                    marker.setTitle(zoomMapMarker.getTitle());
                    marker.setAnchor(zoomMapMarker.getAnchorX(), zoomMapMarker.getAnchorY());
                    marker.setPerspective(zoomMapMarker.isPerspective());
                    marker.setInfoWindowEnable(zoomMapMarker.isHasInfoWindowShowed());
                    marker.setFlat(zoomMapMarker.isFlat());
                    marker.setVisible(zoomMapMarker.isVisible());
                    // Rotation is stored as 360 minus the item's value, so a getRotate of 90
                    // becomes 270 and 0 becomes 360.
                    marker.setRotateAngle(360-zoomMapMarker.getRotate());
                    if (zoomMapMarker.isTop()) {
                        marker.setToTop();
                    }

                    ArrayList<BitmapDescriptor> bitmapDescriptors = marker
                            .getIcons();
                    for (int i = 0; i < bitmapDescriptors.size(); i++) {
                        BitmapDescriptor bitmapDescriptor = bitmapDescriptors
                                .get(i);
                    }

                    // Same icon priority as updateIconForOverlay, except that a view is first
                    // turned into a bitmap through ImageUtils.
                    marker.setIcon(zoomMapMarker.getMarkerBitmap() != null ? BitmapDescriptorFactory
                            .fromBitmap(zoomMapMarker.getMarkerBitmap()) : zoomMapMarker.getMarkerView() != null ?
                            BitmapDescriptorFactory.fromBitmap(ImageUtils.convertViewToBitmap(zoomMapMarker.getMarkerView())) :
                            BitmapDescriptorFactory.fromResource(zoomMapMarker.getMarkerSrcId()));
                    markers.add(marker);
                    isMapZoomMapMarker = true;
                }
            }
        }
        // Adding happens only when no argument matched. If some matched, the unmatched items of
        // the same call are not added.
        if (!isMapZoomMapMarker) {
            addOverlayItem(zoomMapMarkers);
        }
    }

    /**
     * Removes each registered marker from the map, then empties the registry; markers outside the
     * registry are untouched.
     */
    public void clearAllMapMarkers() {
        if (mMapMarkerMap != null && mMapMarkerMap.keySet().size() > 0) {

            for (Object markerObject : mMapMarkerMap.keySet()) {
                if (markerObject instanceof Marker) {
                    ((Marker) markerObject).remove();
                }
            }
            mMapMarkerMap.clear();
        }
    }

    /**
     * Keeps the registered markers whose type equals type and removes every other one from the
     * map. Survivors go into a temporary map that replaces the registry after the loop, because
     * changing mMapMarkerMap inside its own keySet loop would throw
     * ConcurrentModificationException. type must be non-null.
     */
    public void clearAllMapMarkersEx(String type) {
        Map<Marker, ZoomMapMarker> mMapMarkerMapTemp = new HashMap<Marker, ZoomMapMarker>();
        if (mMapMarkerMap != null && mMapMarkerMap.keySet().size() > 0) {

            for (Object markerObject : mMapMarkerMap.keySet()) {
                if (markerObject instanceof Marker) {
                    if(type.equals(mMapMarkerMap.get((Marker)markerObject).getType())){
                        mMapMarkerMapTemp.put((Marker)markerObject, mMapMarkerMap.get((Marker)markerObject));
                    }else{
                        ((Marker) markerObject).remove();
                    }
                }
            }
            mMapMarkerMap.clear();
            mMapMarkerMap.putAll(mMapMarkerMapTemp);
        }
    }

    //添加type属性时加入
    public ArrayList<ZoomMapMarker> getAllMapMarkers(String type) {
        ArrayList<ZoomMapMarker> lstMarkers = new ArrayList<ZoomMapMarker>();
        if (mMapMarkerMap != null && mMapMarkerMap.keySet().size() > 0) {

            for (Object markerObject : mMapMarkerMap.keySet()) {
                if (markerObject instanceof Marker) {
                    if(type.equals(mMapMarkerMap.get((Marker)markerObject).getType())){
                        lstMarkers.add(mMapMarkerMap.get((Marker)markerObject));
                    }
                }
            }
        }
        return lstMarkers;
    }

    /**
     * Removes only markers of the given type. They are collected first and removed after the
     * keySet loop, so the map is not changed while being iterated.
     */
    public void clearAllMapMarkers(String type) {
        List<Marker> markers = new ArrayList<Marker>();
        if (mMapMarkerMap != null && mMapMarkerMap.keySet().size() > 0) {

            for (Object markerObject : mMapMarkerMap.keySet()) {
                if (markerObject instanceof Marker && type.equals(mMapMarkerMap.get((Marker)markerObject).getType())) {
                    markers.add((Marker) markerObject);
                }
            }
        }

        for (Marker marker : markers) {
            mMapMarkerMap.remove(marker);
            marker.remove();
        }
    }

    /**
     * Only changes visibility; hidden markers stay registered and can be shown again with show set
     * to true.
     */
    public void showMapMarkers(boolean show, String type){
        if (mMapMarkerMap != null && mMapMarkerMap.keySet().size() > 0) {
            for (Object markerObject : mMapMarkerMap.keySet()) {
                if (markerObject instanceof Marker) {
                    if(type.equals(mMapMarkerMap.get((Marker)markerObject).getType())){
                        ((Marker) markerObject).setVisible(show);
                    }
                }
            }
        }
    }

    /**
     * Removes the first marker registered for this item, by identity. The break right after
     * mMapMarkerMap.remove matters: the entry iterator must not advance once the map has been
     * changed outside it.
     */
    public void clearMapMarker(ZoomMapMarker marker) {
        if (mMapMarkerMap != null && mMapMarkerMap.keySet().size() > 0) {
            Iterator iter = mMapMarkerMap.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry<Marker, ZoomMapMarker> entry = (Map.Entry<Marker, ZoomMapMarker>) iter.next();
                Marker markerObject = entry.getKey();
                ZoomMapMarker val = entry.getValue();
                if (val == marker) {
                    mMapMarkerMap.remove(markerObject);
                    markerObject.remove();
                    break;
                }
            }

        }
    }

    /**
     * Animated shift of the camera by x and y screen pixels; the signs decide the direction.
     */
    public void scrollDown(int x, int y) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.scrollBy(x, y);
        mAMap.animateCamera(cameraUpdate);
    }

    /**
     * 框出指定的geo geoPoints
     *
     * @param geoPoints：框出的范围内的geo地点
     * @param paddingLength：框出的范围距离边界的padding值，单位px
     */
    public void frameMap(List<GpsLatLng> geoPoints, int paddingLength) {

        // Fits every point with paddingLength pixels on each side and animates there, with no
        // callback.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (GpsLatLng point : geoPoints) {
            builder.include(new LatLng(point.latitude, point.longitude));
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), paddingLength);
        mAMap.animateCamera(update);
    }

    /**
     * 框出指定的geo geoPoints
     *
     * @param geoPoints：框出的范围内的geo地点
     * @param paddingLength：框出的范围距离边界的padding值，单位px
     * @param callBack: 地图定位完成的回调
     */
    public void frameMap(List<GpsLatLng> geoPoints, int paddingLength, final FrameCallBack callBack) {

        // Unlike the two-argument version this jumps with moveCamera. The camera is already in
        // place when callBack runs, synchronously, before this method returns.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (GpsLatLng point : geoPoints) {
            builder.include(new LatLng(point.latitude, point.longitude));
        }
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(builder.build(), paddingLength);
        mAMap.moveCamera(update);
        if (callBack != null) {
            callBack.callBack();
        }
    }

    /**
     * 框出指定的范围
     *
     * @param mapRange
     */
    public void frameMap(MapRange mapRange) {
        // Delegates to the per-side form with zero padding, no callback and anim_timer 0.
        frameMap(mapRange, 0, 0, (FrameCallBack) null, 0);
    }

    /**
     * 最终传到地图的范围与所要求的范围不一致
     *
     * @param mapRange
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public void frameMap(MapRange mapRange, int left, int right, int top, int bottom){
        // Per-side form without a callback, so the fit is posted as a single ANIM_MAP_STATUS
        // message after 200 ms.
        frameMap(mapRange, left, right, top, bottom, (FrameCallBack) null, 0);
    }

    /**
     * 最终传到地图的范围与所要求的范围不一致
     *
     * @param mapRange
     * @param width
     * @param height
     */
    public void frameMap(MapRange mapRange, int width, int height) {
        // Delegates with a null callback and anim_timer 0.
        frameMap(mapRange, width, height, (FrameCallBack) null, 0);
    }

    /**
     * 最终传到地图的范围与所要求的范围不一致
     *
     * @param mapRange
     * @param width
     * @param height
     * @param bottomPadding
     */
    public void frameMap(MapRange mapRange, int width, int height, int bottomPadding, FrameCallBack frameCallBack) {
        // Fixes anim_timer at 200. With a callback, the fit starts 200 ms after this call and the
        // callback runs 400 ms after that, 600 ms in total.
        frameMap(mapRange, width, height, bottomPadding, frameCallBack, 200);
    }

    /**
     * 最终传到地图的范围与所要求的范围不一致
     *
     * @param mapRange
     * @param screenWidth
     * @param screenHeight
     * @param frameCallBack
     * @param anim_timer
     */
    public void frameMapByCallBack(MapRange mapRange, int screenWidth, int screenHeight,
                                   FrameCallBack frameCallBack, int anim_timer) {
        // Same as the five-argument frameMap under another name.
        frameMap(mapRange, screenWidth, screenHeight, frameCallBack, anim_timer);
    }

    /**
     * 最终传到地图的范围与所要求的范围不一致
     *
     * @param mapRange
     * @param screenWidth
     * @param screenHeight
     */
    public void frameMap(MapRange mapRange, int screenWidth, int screenHeight, FrameCallBack frameCallBack, int anim_timer) {
        // Does nothing for a null range. Otherwise one of three cases runs: both corners set, only
        // a centre, or neither.
        if (mapRange == null) {
            return;
        }

        // Stored even when null, which also clears a callback that an earlier call left pending.
        mFrameCallBack = frameCallBack;

        // When both corners are set, centerLatLng must be set as well, because it is dereferenced
        // in this branch.
        if (mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) {
            LatLng northeast = new LatLng(mapRange.northeastLatLng.latitude, mapRange.northeastLatLng.longitude);
            LatLng southwest = new LatLng(mapRange.southwestLatLng.latitude, mapRange.southwestLatLng.longitude);
            LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();

            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, 150);
            CameraUpdate update2 = CameraUpdateFactory.newLatLng(new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude));

            if (mAMap != null && mHandler != null) {
                // The pan to the centre starts now and the bounds fit follows through mHandler 200
                // ms later. With a callback, the BEFORE_AGAIN path calls back anim_timer + 200 ms
                // after the fit; without one, only ANIM_MAP_STATUS is posted.
                mAMap.animateCamera(update2);

                Message message = new Message();

                if (frameCallBack != null) {
                    message.obj = update;
                    message.what = MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN;
                    message.arg1 = anim_timer;
                    mHandler.sendMessageDelayed(message, 200);
                } else {
                    message.obj = update;
                    message.what = MESSAGE_TYPE_ANIM_MAP_STATUS;
                    mHandler.sendMessageDelayed(message, 200);
                }
            }
        } else if ((mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) || mapRange.centerLatLng == null) {
            if (mFrameCallBack != null) {
                mFrameCallBack.callBack();
            }
        } else { // 只有中心点
            CameraUpdate update2 = CameraUpdateFactory.newLatLng(new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude));
            if (mAMap != null) {
                mAMap.animateCamera(update2);
            }
            if (mFrameCallBack != null) {
                mFrameCallBack.callBack();
            }
        }
    }

    /**
     * 最终传到地图的范围与所要求的范围不一致
     *
     * @param mapRange
     * @param screenWidth
     * @param screenHeight
     */
    public void frameMap(MapRange mapRange, int screenWidth, int screenHeight, int bottomPadding, FrameCallBack frameCallBack, int anim_timer) {
        if (mapRange == null) {
            return;
        }

        mFrameCallBack = frameCallBack;

        if (mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) {
            LatLng northeast = new LatLng(mapRange.northeastLatLng.latitude, mapRange.northeastLatLng.longitude);
            LatLng southwest = new LatLng(mapRange.southwestLatLng.latitude, mapRange.southwestLatLng.longitude);
            LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();

            // The fit is computed for an area of screenWidth by (screenHeight minus bottomPadding)
            // with 150 px padding. For example, 1080 x 1920 with bottomPadding 600 fits into 1080
            // x 1320.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, screenHeight - bottomPadding, 150);
            CameraUpdate update2 = CameraUpdateFactory.newLatLng(new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude));
            if (mAMap != null && mHandler != null) {
                mAMap.animateCamera(update2);

                Message message = new Message();

                if (frameCallBack != null) {
                    message.obj = update;
                    message.what = MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN;
                    message.arg1 = anim_timer;
                    mHandler.sendMessageDelayed(message, 200);
                } else {
                    message.obj = update;
                    message.what = MESSAGE_TYPE_ANIM_MAP_STATUS;
                    mHandler.sendMessageDelayed(message, 200);
                }
            }
        } else if ((mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) || mapRange.centerLatLng == null) {
            if (mFrameCallBack != null) {
                mFrameCallBack.callBack();
            }
        } else { // 只有中心点
            CameraUpdate update2 = CameraUpdateFactory.newLatLng(new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude));
            if (mAMap != null) {
                mAMap.animateCamera(update2);
            }
            if (mFrameCallBack != null) {
                mFrameCallBack.callBack();
            }
        }
    }

    /**
     * 按四边留白框出指定范围
     *
     * @param mapRange
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public void frameMap(MapRange mapRange, int left, int right, int top, int bottom, FrameCallBack frameCallBack, int anim_timer) {
        if (mapRange == null) {
            return;
        }

        mFrameCallBack = frameCallBack;

        if (mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) {
            LatLng northeast = new LatLng(mapRange.northeastLatLng.latitude, mapRange.northeastLatLng.longitude);
            LatLng southwest = new LatLng(mapRange.southwestLatLng.latitude, mapRange.southwestLatLng.longitude);
            LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();

            // Per-side padding in pixels. Unlike the other two forms no pan to the centre starts
            // first, so the posted fit is the only camera move.
            CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(bounds, left, right, top, bottom);
            CameraUpdateFactory.newLatLng(new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude));
            if (mAMap != null && mHandler != null) {
                Message message = new Message();

                if (frameCallBack != null) {
                    message.obj = update;
                    message.what = MESSAGE_TYPE_ANIM_MAP_BEFORE_AGAIN;
                    message.arg1 = anim_timer;
                    mHandler.sendMessageDelayed(message, 200);
                } else {
                    message.obj = update;
                    message.what = MESSAGE_TYPE_ANIM_MAP_STATUS;
                    mHandler.sendMessageDelayed(message, 200);
                }
            }
        } else if ((mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) || mapRange.centerLatLng == null) {
            if (mFrameCallBack != null) {
                mFrameCallBack.callBack();
            }
        } else { // 只有中心点
            CameraUpdate update2 = CameraUpdateFactory.newLatLng(new LatLng(mapRange.centerLatLng.latitude, mapRange.centerLatLng.longitude));
            if (mAMap != null) {
                mAMap.animateCamera(update2);
            }
            if (mFrameCallBack != null) {
                mFrameCallBack.callBack();
            }
        }
    }

    /**
     * 通过屏幕坐标，获取地图地理坐标
     *
     * @param x
     * @param y
     */
    private LatLng toGeoLocation(int x, int y) {
        Point point = new Point(x, y);
        return mAMap.getProjection().fromScreenLocation(point);
    }

    /**
     * 通过地图地理坐标，获取屏幕坐标
     *
     * @param pointGeo
     */
    private Point toScreenLocation(LatLng pointGeo) {
        return mAMap.getProjection().toScreenLocation(pointGeo);
    }

    /**
     * 根据MapRange Size限定显示范围
     *
     * @param mapRange
     * @param screenWidth
     * @param screenHeight
     */
    public void frameMapBySize(MapRange mapRange, int screenWidth, int screenHeight) {
        // Animated fit without a callback or delay, and mFrameCallBack is left alone. Padding is
        // 20 px when both sizes are 0 and 150 px otherwise; nothing happens unless both corners
        // are set.
        if (mapRange == null) {
            return;
        }

        if (mapRange.northeastLatLng != null && mapRange.southwestLatLng != null) {
            LatLng northeast = new LatLng(mapRange.northeastLatLng.latitude, mapRange.northeastLatLng.longitude);
            LatLng southwest = new LatLng(mapRange.southwestLatLng.latitude, mapRange.southwestLatLng.longitude);
            LatLngBounds bounds = new LatLngBounds.Builder().include(northeast).include(southwest).build();

            CameraUpdate update;
            if (screenWidth == 0 && screenHeight == 0) {
                update = CameraUpdateFactory.newLatLngBounds(bounds, 20);
            } else {
                update = CameraUpdateFactory.newLatLngBounds(bounds, 150);
            }

            if (mAMap != null) {
                mAMap.animateCamera(update);
            }
        }
    }

    /**
     * Shared by the frameMap variants and the AFTER_AGAIN case; the latest frameMap call decides
     * which callback a pending message fires.
     */
    private FrameCallBack mFrameCallBack;
    /**
     * Invoked when framing is done, or as soon as the pan starts for a centre-only range.
     */
    public interface FrameCallBack {
        void callBack();
    }

    /**
     * 显示自定义弹出信息窗口
     *
     * @param popUpView
     * @param zoomMapMarker
     */
    public void showPopUpInfoWindow(View popUpView, ZoomMapMarker zoomMapMarker) {
        // Nothing happens when the view or item is null, or after onDestroy. If several markers
        // map to the item, the last one met in HashMap order wins; if none does, mMarker keeps the
        // marker from an earlier call. The window opens 300 ms later through mHandler.
        if (popUpView == null || zoomMapMarker == null || mHandler == null) {
            return;
        }
        mPopUpInfoWindow = popUpView;
        for (Marker marker : mMapMarkerMap.keySet()) {
            if (mMapMarkerMap.get(marker) == zoomMapMarker) {
                mMarker = marker;
            }
        }
        mAMap.setInfoWindowAdapter(this);
        mHandler.sendEmptyMessageDelayed(MESSAGE_TYPE_INFO_WINDOW, 300);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return mPopUpInfoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * 将屏幕的实际坐标转换为地图的地理坐标
     *
     * @param point
     * @return GpsLatLng
     */
    public GpsLatLng screenCoorToLatlng(Point point) {
        // Falls back to (0, 0) when no projection exists, so callers cannot tell that case from a
        // real point at (0, 0).
        LatLng latLng = null;
        Projection projection = mAMap.getProjection();
        if (projection != null) {
               latLng = projection.fromScreenLocation(point);
        }
        return latLng != null ? new GpsLatLng(latLng.latitude, latLng.longitude) : new GpsLatLng(0, 0);
    }

    /**
     * 将地图的地理坐标转换为屏幕实际坐标
     *
     * @param latLng
     * @return android.graphics.Point
     */
    public Point latlngToScreenCoor(GpsLatLng latLng) {
        // latLng must be non-null; the result falls back to screen point (0, 0) without a
        // projection.
        Point point = null;
        Projection projection = mAMap.getProjection();
        if (projection != null) {
            point = projection.toScreenLocation(new LatLng(latLng.latitude, latLng.longitude));
        }
        return point != null ? point : new Point(0, 0);
    }

    /**
     * The screenshot is delivered through callback, not returned.
     */
    void snapshotScope(AMap.OnMapScreenShotListener callback) {
        mAMap.getMapScreenShot(callback);
    }

    /**
     * Measures the distance from the left edge, at the height of the target, to the camera target,
     * then scales it by the zoom level. getTarget and getTargetScreen must not be null, so the map
     * needs a camera and projection first.
     */
    void setMaxAccuracy() {
        GpsLatLng centerPoint = null;
        centerPoint = getTarget();

        Point P1ScreenCoor = new Point(0, getTargetScreen().y);
        GpsLatLng P1LatLng = screenCoorToLatlng(P1ScreenCoor);
        double _dis = ZoomMapUtils.getDistance(P1LatLng, centerPoint);
        // A negative distance returns early and leaves mMaxAccuracy unchanged.
        if (_dis < 0) {
            return;
        }

        float _temZoom = getZoom();
        // A zoom of exactly 3, which is also the getZoom fallback, uses the last index, 18.
        if (_temZoom == SCALE_LEVEL[SCALE_LEVEL.length - 1]) {
            mMaxAccuracy = getAccuracy(_dis, SCALE_LEVEL.length - 1);
            return;
        }

        // Finds i with SCALE_LEVEL[i-1] >= zoom > SCALE_LEVEL[i] and uses index i-1. For example,
        // zoom 16.5 lies between 17 and 16 at i = 5, so index 4 divides by 16. A zoom above 21 or
        // below 3 matches nothing and keeps the old value.
        for (int i = 1; i < SCALE_LEVEL.length; i++) {
            if (_temZoom <= SCALE_LEVEL[i - 1] && _temZoom > SCALE_LEVEL[i]) {
                mMaxAccuracy = getAccuracy(_dis, i - 1);
                return;
            }
        }
    }

    /**
     * Divides by 2^index, rounds to one decimal, and subtracts 5 when the result exceeds 5. For
     * example, 1000 at index 4 gives 62.5 and then 57.5, while 64 at index 4 gives 4.0, unchanged.
     * US symbols keep '.' as the separator, so Float.parseFloat reads the text under any default
     * locale.
     */
    private float getAccuracy(double dis, int index) {
        String disString = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US)).format(dis / Math.pow(2, index));
        float accuracy = Float.parseFloat(disString);
        if (accuracy > 5) {
            accuracy = accuracy - 5;
        }
        return accuracy;
    }

    /**
     * Value from the latest setMaxAccuracy that matched a level; 0 before that.
     */
    float getMaxAccuracy() {
        return mMaxAccuracy;
    }

    /**
     * This class does not track the circle, so the caller must keep it to remove it. Returns null
     * when point, options or the map is missing.
     */
    Circle addCarLocOverlay(GpsLatLng point, int radius) {
        Circle circle = null;
        if (point != null) {
            CircleOptions options = ZoomMapUtils.buildCircleOptions(point, radius);
            if (mAMap != null && options != null) {
                circle = mAMap.addCircle(options);
            }
        }
        return circle;
    }

    /**
     * Moves the map logo to the bottom-left corner, only when a map exists.
     */
    void setLogoPostionleftBottom() {
        if (mAMap != null) {
            mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_LEFT);
        }
    }

    void setLogoPostionRightBottom() {
        if (mAMap != null) {
            mUiSettings.setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
        }
    }

    /**
     * Empties the registry without removing the markers from the map. It then drops all pending
     * messages and nulls mHandler, after which the bounds branches of frameMap and
     * showPopUpInfoWindow do nothing.
     */
    public void onDestroy() {
        if (mMapMarkerMap != null) {
            mMapMarkerMap.clear();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
