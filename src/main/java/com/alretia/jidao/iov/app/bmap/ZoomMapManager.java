/*
 * Wraps one AMap instance so screens can drive a map through a single object. Each constructor
 * takes the AMap from a fragment or view, builds a ZoomBaseMap and a ZoomMapLocation around it,
 * and most public methods forward to one of those two after a null check. The class itself also
 * loads custom style assets, thins GPS tracks with the Simplify library, submits tracks to
 * LBSTraceClient for processing, and animates a car marker along a track with a
 * MovingPointOverlay. Call onResume to start locating, onStop to stop it, and onDestroy to release
 * mBaseMap and the moving overlay; after onDestroy the null-checked forwarders do nothing.
 */
package com.alretia.jidao.iov.app.bmap;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapFragment;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapFragment;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.listener.OnDeviceLocationLoadedListener;
import com.alretia.jidao.iov.app.bmap.listener.OnMapMarkerClickListener;
import com.alretia.jidao.iov.app.bmap.listener.OnMapViewTouchListener;
import com.alretia.jidao.iov.app.bmap.location.ZoomMapLocation;
import com.alretia.jidao.iov.app.bmap.model.MapRange;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.car.MapCarStateController;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.MyFragmentUtils;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.goebl.simplify.PointExtractor;
import com.goebl.simplify.Simplify;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZoomMapManager {

    private static final String TAG = "LIU_MOVE";
    /**
     * Set once per constructor and nulled in onDestroy. The null checks in the forwarding methods
     * exist so that late calls after destruction are ignored.
     */
    private ZoomBaseMap mBaseMap = null;
    /**
     * Created lazily by the first driving call that receives points and reused by every later
     * call. stopDriving only hides it; onDestroy destroys it and sets it to null, so the next
     * driving call builds a fresh one.
     */
    private MovingPointOverlay mMovingPointOverlay;
    /**
     * Scales degrees by 1E6 so Simplify measures distances in millionths of a degree. For example,
     * latitude 31.234567 becomes x 31234567.0, and the tolerance of 100 used in traceSimplify
     * therefore corresponds to 0.0001 degrees.
     */
    private static PointExtractor<GpsLatLng> latLngPointExtractor = new PointExtractor<GpsLatLng>() {
        @Override
        public double getX(GpsLatLng point) {
            return point.getLatitude() * 1E6;
        }
        @Override
        public double getY(GpsLatLng point) {
            return point.getLongitude() * 1E6;
        }
    };
    private ZoomMapLocation mMapLocation = null;
    /**
     * Shared by mBaseMap, mMapLocation and the moving overlay. It is never cleared, so methods
     * that use it directly keep working after onDestroy.
     */
    private AMap mAMap = null;
    /**
     * Bound to the main looper, so the retry runnable in onResume always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<GpsLatLng> tempPoints = new ArrayList<>();
    /**
     * Set to true by driving, false by stopDriving, and directly by setMove.
     */
    private boolean isMove = false;
    /**
     * Obtained in every constructor and used only by startTrace.
     */
    private LBSTraceClient lbsTraceClient;

    /**
     * Writes only the flag and does not start or stop the moving overlay.
     */
    public void setMove(boolean move) {
        isMove = move;
    }

    /**
     * Created only by the MapView and TextureMapView constructors. Fragment-based managers leave
     * it null and get no custom style.
     */
    private CustomMapStyleOptions mapStyleOptions;

    /**
     * Fragment-based setup, with no custom style loaded. mBaseMap must exist before the last three
     * calls: setMyLocationButton and setTiltGesturesEnabled do nothing while it is null, and
     * defaultListener forwards the marker listener to it.
     */
    public ZoomMapManager(Context context, MapFragment mapFragment, boolean animToLocation) {
        mAMap = mapFragment.getMap();
        mBaseMap = new ZoomBaseMap(context, mAMap, this);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, animToLocation);
        lbsTraceClient = LBSTraceClient.getInstance(context);
        defaultListener(context);
        setMyLocationButton(false);
        // 取消3D角度
        setTiltGesturesEnabled(false);
    }

    /**
     * Installs listeners with no user callback. A marker click listener of null goes to the base
     * map. A map click wrapper is installed only when the context is an Activity, because the
     * wrapper needs one for TrackDetailUtils. With any other context, no map click listener is set
     * at all.
     */
    private void defaultListener(Context context) {
        // 设置Marker点击事件监听接口
        setOnMarkerClickListener(null);
        // 设置地图点击事件监听接口
        if (context instanceof Activity) {
            setOnMapClickListener((Activity) context, null);
        }
    }

    public static ZoomMapManager create(Context context, FragmentManager fragmentManager, int resId, boolean animToLocation) {
        // A fragment of another type at resId throws ClassCastException. If no fragment is found,
        // null passes the cast and the constructor then fails when it calls getMap.
        ZoomMapFragment mapFragment = (ZoomMapFragment) fragmentManager.findFragmentById(resId);
        return new ZoomMapManager(context, mapFragment, animToLocation);
    }

    public static ZoomMapManager create(Context context, FragmentManager fragmentManager, int resId) {
        // Same lookup as the overload above, with animToLocation fixed to true.
        ZoomMapFragment mapFragment = (ZoomMapFragment) fragmentManager.findFragmentById(resId);
        return new ZoomMapManager(context, mapFragment, true);
    }

    public static ZoomMapManager create(Context context, TextureMapView mapView, boolean animToLocation, boolean isLocation) {
        return new ZoomMapManager(context, mapView, animToLocation, isLocation);
    }

    /**
     * View-based factories skip the fragment lookup and go straight to the constructors that load
     * and apply the custom map style.
     */
    public static ZoomMapManager create(Context context, MapView mapView, boolean animToLocation) {
        return new ZoomMapManager(context, mapView, animToLocation);
    }

    public static ZoomMapManager create(Context context, MapView mapView, boolean animToLocation, boolean isLocation) {
        return new ZoomMapManager(context, mapView, animToLocation, isLocation);
    }

    /**
     * Defaults animToLocation to true.
     */
    public static ZoomMapManager create(Context context, MapFragment mapFragment) {
        return new ZoomMapManager(context, mapFragment, true);
    }

    public static ZoomMapManager create(Context context, Fragment fragmentManager, int resId, boolean animToLocation) {
        // Searches the child fragments of the given Fragment rather than an activity
        // FragmentManager.
        MapFragment mapFragment = (MapFragment) MyFragmentUtils.findChildFragmentById(fragmentManager, resId);
        return new ZoomMapManager(context, mapFragment, animToLocation);
    }

    public static ZoomMapManager create(Context context, Fragment fragmentManager, int resId) {
        // Expects a TextureMapFragment, unlike the overload above, and always passes
        // animToLocation false.
        TextureMapFragment mapFragment = (TextureMapFragment) MyFragmentUtils.findChildFragmentById(fragmentManager, resId);
        return new ZoomMapManager(context, mapFragment, false);
    }

    /**
     * The lightest setup: base map, location and trace client only. It loads no style, installs no
     * default listeners, and does not touch the location button or tilt.
     */
    public ZoomMapManager(Context context, TextureMapFragment mapFragment, boolean animToLocation) {
        // In a constructor mAMap still holds its initializer value null, so this branch is always
        // taken.
        if (mAMap == null) {
            mAMap = mapFragment.getMap();
        }
        mBaseMap = new ZoomBaseMap(context, mAMap, this);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, animToLocation);
        lbsTraceClient = LBSTraceClient.getInstance(context);
    }

    /**
     * Passes isLocation through to ZoomBaseMap. The two asset loaders fill mapStyleOptions before
     * it is enabled and applied; if an asset cannot be read, its IOException is printed and that
     * part of the style stays unset, but the options are still applied.
     */
    public ZoomMapManager(Context context, TextureMapView mapView, boolean animToLocation, boolean isLocation) {
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        mBaseMap = new ZoomBaseMap(context, mAMap, isLocation, this);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, animToLocation);
        // Must be created before the two loaders, which skip storing bytes while it is null.
        mapStyleOptions = new CustomMapStyleOptions();
        lbsTraceClient = LBSTraceClient.getInstance(context);
        setMapCustomStyleDataFile(context);
        setMapCustomStyleExtraFile(context);
        mapStyleOptions.setEnable(true);
        // Applied only after both byte arrays have been stored, so the map receives the data and
        // extra data together.
        mAMap.setCustomMapStyle(mapStyleOptions);
        mAMap.showMapText(true);
        // 设置Marker点击事件监听接口
        defaultListener(context);
        setMyLocationButton(false);
        // 取消3D角度
        setTiltGesturesEnabled(false);
    }

    /**
     * Same sequence as the TextureMapView constructor, but uses the ZoomBaseMap constructor
     * without isLocation.
     */
    public ZoomMapManager(Context context, MapView mapView, boolean animToLocation) {
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        mBaseMap = new ZoomBaseMap(context, mAMap, this);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, animToLocation);
        mapStyleOptions = new CustomMapStyleOptions();
        lbsTraceClient = LBSTraceClient.getInstance(context);
        setMapCustomStyleDataFile(context);
        setMapCustomStyleExtraFile(context);
        mapStyleOptions.setEnable(true);
        mAMap.setCustomMapStyle(mapStyleOptions);
        mAMap.showMapText(true);
        // 设置Marker点击事件监听接口
        defaultListener(context);
        setMyLocationButton(false);
        // 取消3D角度
        setTiltGesturesEnabled(false);
    }

    /**
     * Identical to the TextureMapView constructor apart from the view type.
     */
    public ZoomMapManager(Context context, MapView mapView, boolean animToLocation, boolean isLocation) {
        if (mAMap == null) {
            mAMap = mapView.getMap();
        }
        mBaseMap = new ZoomBaseMap(context, mAMap, isLocation, this);
        mMapLocation = new ZoomMapLocation(context, mAMap, mBaseMap, animToLocation);
        mapStyleOptions = new CustomMapStyleOptions();
        lbsTraceClient = LBSTraceClient.getInstance(context);
        setMapCustomStyleDataFile(context);
        setMapCustomStyleExtraFile(context);
        mapStyleOptions.setEnable(true);
        mAMap.setCustomMapStyle(mapStyleOptions);
        mAMap.showMapText(true);
        // 设置Marker点击事件监听接口
        defaultListener(context);
        setMyLocationButton(false);
        // 取消3D角度
        setTiltGesturesEnabled(false);
    }

    public AMap getAMap() {
        return mAMap;
    }

    /**
     * Adds an empty, opaque dark blue polyline of the given width. Callers add points to the
     * returned Polyline later. The context argument is not used.
     */
    public Polyline getPolyline(Context context,int width) {
        return mAMap.addPolyline(new PolylineOptions()
                .color(Color.argb(255, 0, 66, 114))
                .width(width));
    }

    // 加载自定义样式文件
    private void setMapCustomStyleDataFile(Context context) {
        InputStream inputStream = null;
        try {
            // Reads the whole asset into memory. The buffer is sized from available() and filled
            // with one read call.
            inputStream = context.getAssets().open("style.data");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            // Bytes are stored only when the options object exists; otherwise the read data is
            // dropped.
            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleData(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on both the success and the failure path. An error on close is
            // printed and does not propagate.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 加载自定义样式extra文件
    private void setMapCustomStyleExtraFile(Context context) {
        InputStream inputStream = null;
        try {
            // Same steps as the data loader, but for the extra asset, stored via
            // setStyleExtraData.
            inputStream = context.getAssets().open("style_extra.data");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            if (mapStyleOptions != null) {
                mapStyleOptions.setStyleExtraData(bytes);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置是否显示定位按钮
     */
    public void setMyLocationButton(boolean setting) {
        if (mBaseMap != null) {
            mBaseMap.setMyLocationButtonEnabled(setting);
        }
    }


    /**
     * 设置是否允许Tilt手势
     *
     * @param setting
     */
    public void setTiltGesturesEnabled(boolean setting) {
        if (mBaseMap != null) {
            mBaseMap.setTiltGesturesEnabled(setting);
        }
    }

    /**
     * 设置是否允许 Zoom 手势
     *
     * @param setting
     */
    public void setZoomGesturesEnabled(boolean setting) {
        if (mBaseMap != null) {
            mBaseMap.setZoomGesturesEnabled(setting);
        }
    }


    /**
     * 允许所有手势，但禁用Tilt、旋转和俯视手势
     */
    public void setGesturesEnabled() {
        // Order matters here. setAllGesturesEnabled(true) also switches on tilt, rotate and
        // overlooking, so those three must be turned off afterwards to leave only pan and zoom
        // style gestures.
        if (mBaseMap != null) {
            mBaseMap.setAllGesturesEnabled(true);
            // 取消3D角度
            setTiltGesturesEnabled(false);
            setRotateGesturesEnabled(false);
            //地图俯视角度
            setOverlookingGesturesEnabled(false);
        }
    }

    /**
     * 禁用所有手势
     */
    public void setAllGesturesUnEnabled() {
        // Turns every gesture off. setGesturesEnabled is the way back, and it restores the
        // restricted set rather than all gestures.
        if (mBaseMap != null) {
            mBaseMap.setAllGesturesEnabled(false);
        }
    }

    /**
     * 设置是否显示实时交通状态
     *
     * @param setting
     */
    public void setTrafficEnabled(boolean setting) {
        if (mBaseMap != null) {
            mBaseMap.setTrafficEnabled(setting);
        }
    }

    public void zoomTo(float zoom) {
        if (mBaseMap != null) {
            mBaseMap.zoomTo(zoom);
        }
    }

    public void zoomAndCenterTo(float zoom, GpsLatLng latlng) {
        if (mBaseMap != null) {
            mBaseMap.zoomAndCenterTo(zoom, latlng);
        }
    }


    /**
     * 设置是否允许旋转手势
     *
     * @param setting
     */
    public void setRotateGesturesEnabled(boolean setting) {
        if (mBaseMap != null) {
            mBaseMap.setRotateGesturesEnabled(setting);
        }
    }

    /**
     * 设置是否允许地图俯视角度
     *
     * @param setting
     */
    public void setOverlookingGesturesEnabled(boolean setting) {
        if (mBaseMap != null) {
            mBaseMap.setOverlookingGesturesEnabled(setting);
        }
    }

    /**
     * 设置是否显示缩放控件
     *
     * @param show
     */
    public void showZoomControls(boolean show) {
        if (mBaseMap != null) {
            mBaseMap.showZoomControls(show);
        }
    }

    /**
     * 设置是否显示比例尺控件
     *
     * @param setting
     */
    public void showScaleControl(boolean setting) {
        if (mBaseMap != null) {
            mBaseMap.showScaleControl(setting);
        }
    }

    public void setMyLocationEnabled(boolean enable) {
        // Has no null check, unlike its neighbours, so it requires mBaseMap and must be called
        // before onDestroy. The same holds for setMyLocation below.
        mBaseMap.setMyLocationEnabled(enable);
    }

    public void setMyLocation(boolean enable) {
        mBaseMap.setMyLocation(enable);
    }

    /**
     * 设置地图中心点
     */
    public void setCenter(GpsLatLng gpsLatLng) {
        // A null location is ignored and the map centre stays unchanged.
        if (mBaseMap != null && gpsLatLng != null) {
            mBaseMap.setCenter(gpsLatLng);
        }
    }

    /**
     * 获取地图屏幕中心点
     */
    public GpsLatLng getTarget() {
        if (mBaseMap != null) {
            return mBaseMap.getTarget();
        }
        return null;
    }

    /**
     * 获取地图屏幕中心点_Screen
     */
    public Point getTargetScreen() {
        if (mBaseMap != null) {
            return mBaseMap.getTargetScreen();
        }
        return null;
    }

    /**
     * 获取地图zoom
     */
    public float getZoom() {
        if (mBaseMap != null) {
            return mBaseMap.getZoom();
        }
        // Fallback zoom returned once the base map has been released.
        return 3f;
    }

    /**
     * 绘制线段
     */
    public void drawLine(ZoomMapLineOptions mapLineOptions) {
        if (mBaseMap != null) {
            mBaseMap.drawLine(mapLineOptions);
        }
    }

    public void clearLine() {
        if (mBaseMap != null) {
            mBaseMap.clearLine();
        }
    }

    public void starAnimation(ZoomMapMarker... makers) {
        if (mBaseMap != null) {
            mBaseMap.starAnimation(makers);
        }

    }

    public void addOverlayItem(ZoomMapMarker... markers) {
        if (mBaseMap != null) {
            mBaseMap.addOverlayItem(markers);
        }
    }

    public void addOverlayItem(List<ZoomMapMarker> markers) {
        // A null list is ignored. The loop runs over a snapshot copy and adds each marker through
        // the varargs overload, one marker per call.
        if (markers == null) {
            return;
        }
        List<ZoomMapMarker> mapMarkers = new ArrayList<>();
        mapMarkers.addAll(markers);
        for (ZoomMapMarker marker : mapMarkers) {
            addOverlayItem(marker);
        }
    }

    public void updateOverlayItem(ZoomMapMarker... markers) {
        if (mBaseMap != null) {
            mBaseMap.updateOverlayItem(markers);
        }
    }


    /**
     * 更新marker 显示图标
     *
     * @param marker
     */
    public void updateIconForOverlay(ZoomMapMarker marker) {
        if (mBaseMap != null) {
            mBaseMap.updateIconForOverlay(marker);
        }
    }

    /**
     * 清空所有添加的地图点
     */
    public void clearMapMarkers() {
        if (mBaseMap != null) {
            mBaseMap.clearAllMapMarkers();
        }
    }

    /**
     * 清空除了exceptType之外的所有地图点
     *
     * @param exceptType
     */
    public void clearAllMapMarkersEx(String exceptType) {
        if (mBaseMap != null) {
            mBaseMap.clearAllMapMarkersEx(exceptType);
        }
    }

    /**
     * 获取类型为 markerType 的所有地图点
     *
     * @param markerType
     */
    public ArrayList<ZoomMapMarker> getMapMarkers(String markerType) {
        if (mBaseMap != null) {
            // Never returns null; a fresh empty list is returned after onDestroy.
            return mBaseMap.getAllMapMarkers(markerType);
        } else {
            return new ArrayList<ZoomMapMarker>();
        }
    }

    /**
     * 清除所有类型为 markerType 的地图点
     *
     * @param markerType
     */
    public void clearMapMarkers(String markerType) {
        if (mBaseMap != null) {
            mBaseMap.clearAllMapMarkers(markerType);
        }
    }

    /**
     * 显示或者隐藏所有类型为 markerType 的地图点
     *
     * @param isShow
     * @param markerType
     */
    public void showMapMarkers(boolean isShow, String markerType) {
        if (mBaseMap != null) {
            mBaseMap.showMapMarkers(isShow, markerType);
        }
    }

    /**
     * 去除指定位置地图点
     *
     * @param mapMarker
     */
    public void clearMapMarker(ZoomMapMarker mapMarker) {
        if (mBaseMap != null) {
            mBaseMap.clearMapMarker(mapMarker);
        }
    }

    /**
     * 框选地图
     */
    public void frameMap(MapRange mapRange) {
        if (mBaseMap != null) {
            mBaseMap.frameMap(mapRange);
        }
    }

    /**
     * 框选地图
     */
    public void frameMap(List<GpsLatLng> mapRange, int dip) {
        if (mBaseMap != null) {
            mBaseMap.frameMap(mapRange, dip);
        }
    }

    /**
     * 框选地图
     */
    public void frameMap(List<GpsLatLng> mapRange, int dip, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            mBaseMap.frameMap(mapRange, dip, frameCallBack);
        }
    }

    /**
     * 地图向上和向下移动
     *
     * @param y
     */
    public void scrollY(int y) {
        if (mBaseMap != null) {
            // Only the second argument to scrollDown is non-zero, so the map moves vertically.
            // scrollX passes (x, 0) and scrollXY passes both values.
            mBaseMap.scrollDown(0, y);
        }
    }

    /**
     * 地图向左和向右移动
     *
     * @param x
     */
    public void scrollX(int x) {
        if (mBaseMap != null) {
            mBaseMap.scrollDown(x, 0);
        }
    }

    /**
     * 地图滑动
     *
     * @param x
     * @param y
     */
    public void scrollXY(int x, int y) {
        if (mBaseMap != null) {
            mBaseMap.scrollDown(x, y);
        }
    }

    /**
     * 将一组地图上的经纬度点全部呈现在用户屏幕上
     *
     * @param mapRange
     */
    public void frameMapBySize(Context context, MapRange mapRange, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            // Frames within the full screen width and the screen height minus 48dp, with 200dp
            // converted to pixels as the next argument. For example, on a 1080 by 2340 pixel
            // screen the width is 1080 and the height is 2340 minus the pixel value of 48dp.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels - ViewUtils.dip2px(context, 48f);
            mBaseMap.frameMap(mapRange, width, height, ViewUtils.dip2px(context, 200f), frameCallBack);
        }
    }

    /**
     * 将一组地图上的经纬度点全部呈现在用户屏幕上
     *
     * @param mapRange
     */
    public void frameMapBySize(Context context, MapRange mapRange, int left, int right, int top, int bottom, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            // Converts all four margins from dp to pixels. The trailing 200 is passed through
            // unchanged.
            mBaseMap.frameMap(mapRange, ViewUtils.dip2px(context, left), ViewUtils.dip2px(context, right), ViewUtils.dip2px(context, top), ViewUtils.dip2px(context, bottom), frameCallBack, 200);
        }
    }

    /**
     * 将一组地图上的经纬度点全部呈现在用户屏幕上
     *
     * @param mapRange
     */
    public void frameMapBySize(Context context, MapRange mapRange, int bottom, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            // Uses the whole screen height with no deduction; only bottom is converted from dp.
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            mBaseMap.frameMap(mapRange, width, height, ViewUtils.dip2px(context, bottom), frameCallBack);
        }
    }

    /**
     * 将一组地图上的经纬度点全部呈现在用户屏幕上
     *
     * @param mapRange
     */
    public void frameMapBySize(Context context, MapRange mapRange, int width, int height, int bottom, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            // width and height are passed as the caller gives them, in pixels, and only bottom is
            // converted from dp.
            mBaseMap.frameMap(mapRange, width, height, ViewUtils.dip2px(context, bottom), frameCallBack);
        }
    }

    /**
     * 平铺显示
     *
     * @param mapRange
     * @param time
     */
    public void frameMapByCallBack(Context context, MapRange mapRange, int time, ZoomBaseMap.FrameCallBack frameCallBack) {
        if (mBaseMap != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Removes 60dp from the width and 200dp from the height before framing. The time
            // argument is handed on unchanged.
            int width = dm.widthPixels - ViewUtils.dip2px(context, 60f); //地图边距60
            int height = dm.heightPixels - ViewUtils.dip2px(context, 200f);
            mBaseMap.frameMapByCallBack(mapRange, width, height, frameCallBack, time);
        }
    }

    /**
     * 添加弹出框
     */
    public void showInfoWindow(View view, ZoomMapMarker makers) {
        if (mBaseMap != null) {
            mBaseMap.showPopUpInfoWindow(view, makers);
        }
    }

    /**
     * 地图触控监听器
     *
     * @param onMapViewTouchListener
     */
    public void setOnMapViewTouchListener(OnMapViewTouchListener onMapViewTouchListener) {
        if (mBaseMap != null) {
            mBaseMap.setOnMapViewTouchListener(onMapViewTouchListener);
        }
    }

    /**
     * 设置覆盖物事件监听接口
     *
     * @param onMarkerClickListener
     */
    public void setOnMarkerClickListener(OnMapMarkerClickListener onMarkerClickListener, AMap.OnMarkerClickListener listener) {
        if (mBaseMap != null) {
            mBaseMap.setOnMarkerClickListener(onMarkerClickListener, listener);
        }
    }

    /**
     * 设置覆盖物事件监听接口
     *
     * @param onMarkerClickListener
     */
    public void setOnMarkerClickListener(OnMapMarkerClickListener onMarkerClickListener) {
        if (mBaseMap != null) {
            mBaseMap.setOnMarkerClickListener(onMarkerClickListener);
        }
    }

    /**
     * 屏幕坐标转地理经纬度
     *
     * @param pixel 屏幕x，y坐标点对象
     */
    public GpsLatLng screenCoorToLatlng(Point pixel) {
        if (mBaseMap != null) {
            // After onDestroy this returns (0, 0), which callers cannot tell apart from a real
            // point at that coordinate.
            return mBaseMap.screenCoorToLatlng(pixel);
        }

        return new GpsLatLng(0.0, 0.0);
    }

    /**
     * 地理经纬度转屏幕坐标
     *
     * @param latLng Latlng坐标点对象
     */
    public Point screenCoorToLatlng(GpsLatLng latLng) {
        if (mBaseMap != null) {
            return mBaseMap.latlngToScreenCoor(latLng);
        }
        return new Point(0, 0);

    }

    /**
     * 设置最大自治定位
     */
    public void setMaxAccuracy() {
        if (mBaseMap != null) {
            mBaseMap.setMaxAccuracy();
        }
    }

    /**
     * 获取最大自治定位
     */
    public float getMaxAccuracy() {
        if (mBaseMap != null) {
            return mBaseMap.getMaxAccuracy();
        }
        // Fallback accuracy returned once the base map has been released.
        return 0;
    }

    /**
     * 零漂
     */
    public void showAccuracy(float accuracy) {
        if (mMapLocation != null) {
            mMapLocation.showAccuracy(accuracy);
        }
    }

    /**
     * 设置圆型覆盖物
     */
    public Circle addCarLocOverlay(GpsLatLng location, int radius) {
        // Stays null when the base map has been released, so callers must check the result.
        Circle circle = null;
        if (mBaseMap != null) {
            circle = mBaseMap.addCarLocOverlay(location, radius);
        }
        return circle;
    }


    /**
     * 设置Logo位置
     */
    public void setLogoPostionleftBottom() {
        if (mBaseMap != null) {
            mBaseMap.setLogoPostionleftBottom();
        }
    }

    /**
     * 设置Logo位置
     */
    public void setLogoPostionRightBottom() {
        if (mBaseMap != null) {
            mBaseMap.setLogoPostionRightBottom();
        }
    }

    /**
     * 开始定位
     */
    public void startLocate() {
        if (mMapLocation != null) {
            mMapLocation.startLocate();
        }
    }

    /**
     * 停止定位
     */
    public void stopLocate() {
        if (mMapLocation != null) {
            mMapLocation.stopLocate();
        }
    }

    /**
     * 手机定位监听器
     */
    public void addDeviceLocationListener(OnDeviceLocationLoadedListener callback) {
        if (mMapLocation != null) {
            mMapLocation.addDeviceLocationCallback(callback);
        }
    }

    /**
     * 手机当前位置gps
     */
    public GpsLatLng getCurrLocation() {
        if (mMapLocation != null) {
            return mMapLocation.getCurrDeviceLocation();
        }
        // Both this fallback and the direction fallback of 0 below apply when mMapLocation is
        // null.
        return null;
    }

    /**
     * 手机当前位置方向
     */
    public float getCurrLocationDirection() {
        if (mMapLocation != null) {
            return mMapLocation.getXDirection();
        }
        return 0;
    }

    /**
     * 截取屏幕
     */
    public void captureMap(AMap.OnMapScreenShotListener callback) {
        if (mBaseMap != null) {
            mBaseMap.snapshotScope(callback);
        }
    }

    /**
     * 地图移动回调
     */
    public void setOnCameraChangeListener(AMap.OnCameraChangeListener onCameraChangeListener) {
        // Registered directly on mAMap, bypassing ZoomBaseMap, so it still takes effect after
        // onDestroy.
        if (mAMap != null) {
            mAMap.setOnCameraChangeListener(onCameraChangeListener);
        }
    }

    /**
     * 地图加载完成回调
     */
    public void setOnMapLoadedCallback(AMap.OnMapLoadedListener onMapLoadedListener) {
        if (mAMap != null) {
            mAMap.setOnMapLoadedListener(onMapLoadedListener);
        }
    }

    /**
     * 地图touch事件监听
     */
    public void setOnMapTouchListener(AMap.OnMapTouchListener onMapTouchListener) {
        if (mAMap != null) {
            mAMap.setOnMapTouchListener(onMapTouchListener);
        }
    }

    /**
     * 地图点击事件事件监听
     */
    public void setOnMapClickListener(Activity activity, AMap.OnMapClickListener onMapClickListener) {
        if (mAMap != null) {
            // Wraps the caller's listener. Every map tap first runs
            // TrackDetailUtils.showAllCoordinateDefault with this manager, and only then calls the
            // caller's listener if it is non-null. Passing null therefore still keeps the default
            // tap behaviour.
            mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    TrackDetailUtils.showAllCoordinateDefault(activity, ZoomMapManager.this);
                    if (onMapClickListener != null) {
                        onMapClickListener.onMapClick(latLng);
                    }
                }
            });


        }
    }

    public void onResume() {
        // Posts the work rather than running it inline, so onResume returns before locating
        // starts.
        mHandler.post(new Runnable() {
            // Belongs to this runnable instance and is kept across reposts because the same
            // instance is reposted. Tracing it: failures at 3, 2 and 1 each repost 500 ms later,
            // and a failure at 0 stops. That gives at most four attempts over about 1.5 seconds.
            int tryCount = 3;

            @Override
            public void run() {
                try {
                    startLocate();
                } catch (Throwable e) {
                    if (tryCount-- > 0) {
                        mHandler.postDelayed(this, 500);
                    }
                }
            }
        });
    }

    public void onStop() {
        // Pairs with onResume; only location updates stop here, and the map and markers are kept.
        stopLocate();
    }

    public void onDestroy() {
        Log.i("location", "ZoomMapManager#onDestroy()");
        if (mBaseMap != null) {
            mBaseMap.onDestroy();
            mBaseMap = null;
        }
        // The overlay is destroyed together with its marker, and the field is nulled so that a
        // later driving call rebuilds it.
        if (mMovingPointOverlay != null) {
            mMovingPointOverlay.destroy();
            mMovingPointOverlay = null;
        }
    }

    /**
     * Only hides the car marker and keeps the overlay, so the next driving call can show it again
     * and reuse it.
     */
    public void stopDriving() {
        isMove= false;
        if (mMovingPointOverlay !=null) {
            mMovingPointOverlay.setVisible(false);
        }
    }

    /**
     * 轨迹抽稀
     */
    public ArrayList<GpsLatLng> traceSimplify(List<GpsLatLng> gpsLatLngList) {
        // A null input gives an empty list. A single point is returned as a copy without passing
        // through Simplify.
        if(gpsLatLngList== null) {
            return new ArrayList<>();
        }
        if(gpsLatLngList.size() == 1) {
            ArrayList<GpsLatLng> gpsLatLngs = new ArrayList<>();
            gpsLatLngs.addAll(gpsLatLngList);
            return gpsLatLngs;
        }
        // The empty sample array gives Simplify the element type it needs to build a GpsLatLng
        // result array.
        Simplify<GpsLatLng> simplify = new Simplify<GpsLatLng>(new GpsLatLng[0], latLngPointExtractor);
        // The tolerance of 100 is in the extractor's micro-degree units, and false selects the
        // faster, lower-quality mode. The result is copied into an ArrayList because the
        // Arrays.asList view is fixed-size.
        GpsLatLng[] simplePoints = simplify.simplify(gpsLatLngList.toArray(new GpsLatLng[0]),100,false);
        List<GpsLatLng> result = Arrays.asList(simplePoints);
        return new ArrayList<>(result);
    }

    /**
     * lbs 平滑轨迹
     */
    public void startTrace(int lineId,List<GpsLatLng> latLngs,int traceType,final TraceListener traceListener) {
        // A null or empty list sends no request, so traceListener is never called. Otherwise each
        // point is copied field by field, with direction narrowed to float, and the query runs
        // asynchronously, reporting to traceListener under the given lineId.
        if(latLngs !=null && !latLngs.isEmpty()) {
            List<TraceLocation> traceLocations = new ArrayList<>();
            for (int i = 0, size = latLngs.size(); i < size; i++) {
                GpsLatLng pair = latLngs.get(i);
                TraceLocation traceLocation = new TraceLocation();
                traceLocation.setLatitude(pair.latitude);
                traceLocation.setLongitude(pair.longitude);
                traceLocation.setSpeed(pair.carSpeed);
                traceLocation.setBearing((float) pair.direction);
                traceLocation.setTime(pair.sysTime);
                traceLocations.add(traceLocation);
            }
            lbsTraceClient.queryProcessedTrace(lineId, traceLocations, traceType, traceListener);
        }
    }
    /**
     * 设置轨迹坐标
     */
    public void driving(Activity activity, boolean isNewTrace, List<GpsLatLng> latLngs, final MapCarStateController.MovingCarPosListener movingCarPosListener) {

        // Set to true even when the list is null or empty and nothing moves.
        isMove = true;
        if(latLngs != null && !latLngs.isEmpty()) {
            // First use builds the animated marker from the inflated layout, centred on its anchor
            // with z-index 5 and raised to the top. If mAMap is null, no overlay is made and the
            // method returns below.
            if(mMovingPointOverlay == null) {
                View movingView = activity.getLayoutInflater().inflate(R.layout.map_drving_layout, null);
                final MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromView(movingView)).anchor(0.5f, 0.5f).zIndex(5);
                if(mAMap !=null) {
                    // 设置平滑移动的图标
                    Marker moveMarker = mAMap.addMarker(markerOptions);
                    moveMarker.setToTop();
                    mMovingPointOverlay = new MovingPointOverlay(mAMap, moveMarker);
                    // 设置平滑移动的总时间 单位：秒
                    mMovingPointOverlay.setTotalDuration(3);
                    // The listener reports the overlay's current position and the distance given
                    // by the overlay on each step. Only the movingCarPosListener from the call
                    // that creates the overlay is wired in; listeners from later calls are not
                    // used until onDestroy resets the overlay.
                    mMovingPointOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
                        @Override
                        public void move(final double distance) {
                            LatLng latLng = mMovingPointOverlay.getPosition();
                            if(movingCarPosListener != null) {
                                movingCarPosListener.movingPos(new GpsLatLng(latLng.latitude,latLng.longitude));
                                movingCarPosListener.move(distance);
                            }
                        }
                    });
                }
            }
            Log.e("driving", "isNewTrace = " + isNewTrace);
            if(mMovingPointOverlay == null) {
                return;
            }
            mMovingPointOverlay.setVisible(true);
            List<LatLng> latLngs1 = new ArrayList<LatLng>();
            for (GpsLatLng item : latLngs) {
                latLngs1.add(new LatLng(item.latitude, item.longitude));
            }
            // A new trace finds the point nearest the first coordinate, writes the first
            // coordinate into that index, and plays from there to the end. subList is a view
            // backed by latLngs1.
            if (isNewTrace) {
                // 从离起点最近的点开始移动
                LatLng curLatLng = latLngs1.get(0);
                Pair<Integer, LatLng> closest = SpatialRelationUtil.calShortestDistancePoint(latLngs1, curLatLng);
                latLngs1.set(closest.first, curLatLng);
                List<LatLng> subLatLngList = latLngs1.subList(closest.first, latLngs1.size());
                mMovingPointOverlay.setPoints(subLatLngList);
            } else {
                // 从当前位置接续移动
                if (mMovingPointOverlay.getPosition() != null) {
                    latLngs1.add(0, mMovingPointOverlay.getPosition());
                }
                mMovingPointOverlay.setPoints(latLngs1);
            }
            mMovingPointOverlay.startSmoothMove();
        }
    }

    /**
     * Returns the current animated position, or null when no overlay exists, including after
     * onDestroy.
     */
    public LatLng getMovingPointOverlay() {
        if (mMovingPointOverlay !=null) {
            return mMovingPointOverlay.getPosition();
        }
        return null;
    }
}
