/*
 * Polls the car's dynamic state from CarWebService and draws the returned GPS trace, a start
 * marker and an accuracy circle on the map. startRequestStatusData posts mCarDynamicRunnable, and
 * each getCarDynamic response reschedules the next request: at once when the batch holds 50 or
 * more points, otherwise after timeInterval. stopGetCarLocation ends the chain and bumps a
 * generation counter, so late responses schedule nothing. Each result goes to
 * MapDetailFunctionView and CarDataCallBack, and its points are converted with
 * ZoomMapUtils.fromWgs84ToGaoDe and appended to mLinePoints, which is reset when the trace id
 * changes. Map drags and the locate actions leave follow mode; mSetCenterRunnable restores it
 * after 6 seconds.
 */
package com.alretia.jidao.iov.app.dynamic;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.MapPopViewController;
import com.alretia.jidao.iov.app.bmap.ZoomBaseMap;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.listener.OnMapMarkerClickListener;
import com.alretia.jidao.iov.app.bmap.listener.OnMapViewTouchListener;
import com.alretia.jidao.iov.app.bmap.model.MapRange;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.MapCarStateController;
import com.alretia.jidao.iov.app.car.data.CarState;
import com.alretia.jidao.iov.app.util.ImageUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

public class CarDynamicController {

    /**
     * 请求服务器间隔时间
     */
    private long timeInterval = 6000L;

    public static final float LOCATION_F = 15.0f;
    private int mCarAcc = 0;
    private boolean isNewTrace = true;

    //车辆精准度圈
    private Circle mCircleOverlay;
    private double mCarAccuracy;

    private boolean isNeedGetAgain = true;

    private static final long CHANGE_TO_FOLLOW_MODE_TIME = 6000L;

    private static final long OUT_TIME_INTERVAL = 30000L;

    private Activity mActivity;
    private String mCid;
    private CarDataCallBack mCallBack;
    private ZoomMapManager mMapManager;
    private MapDetailFunctionView mFunctionView;

    /**
     * Holds the start marker and the car overlay so that MapPopViewController can reset the
     * info-window state of the other markers when one is shown.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();

    private MapPopViewController mMapPopViewController;
    private MapCarStateController mCarStateController;
    private ZoomMapMarker mStartPointOverlay;
    /**
     * The converted trace drawn as one polyline. Every batch is appended and the whole list is
     * redrawn, so it grows until a new trace id or clearMap empties it.
     */
    private ArrayList<GpsLatLng> mGpsLst = new ArrayList<>();
    private List<GpsLatLng> mLinePoints = new ArrayList<>();
    private CarDynamicEntity mResult;
    private GpsLatLng mCarGeoPoint;
    /**
     * Taken from the previous response's getParams() and sent back with the next request. It is
     * null on the first request.
     */
    private CarDynamicDto mCarDynamicDto;

    private String mTraceId = "";

    private long mLastRequestSuccessTime;
    // 车位置获取失败提示标记
    private boolean mIsCarLocFailedTip;
    // 上次接口请求最后一个点的航向
    private double lastPointHead ;
    /**
     * 是否已停止定时请求
     */
    private volatile boolean mIsDataStopped = true;
    /**
     * Incremented on every stop, so responses from an earlier polling chain schedule nothing.
     */
    private volatile int mRequestGeneration;
    private boolean mIsShowAccuracy = true;


    private boolean mIsNeedUpdateCarMarker = false;

    /**
     * 判断地图是否第一次完成加载
     */
    private boolean isMapFirstLoadFinish = true;

    /**
     * 判断一进入地图详情 大小地图转换
     */
    private boolean isFirstFrameMap = true;
    //车行状态
    private boolean isDrivingStatus = false;

    //地图跟随状态
    private boolean isFollowStatus = true;

    private final Handler mHandler = new Handler();


    /**
     * Scheduled only by startRequestStatusData, by getCarDynamic's own callbacks and by
     * requestFail, always on mHandler.
     */
    private Runnable mCarDynamicRunnable = new Runnable() {
        public void run() {
            getCarDynamic();
        }
    };

    /**
     * Restores follow mode and zooms to LOCATION_F + 2 (17) on the car. At that zoom
     * showCarAccuracy's threshold of 16 is met, so the accuracy circle is visible again.
     */
    private Runnable mSetCenterRunnable = new Runnable() {
        public void run() {
            isFollowStatus = true;
            mMapManager.zoomAndCenterTo(LOCATION_F + 2, mCarGeoPoint);
        }
    };

    /**
     * Leaves follow mode now and restarts the 6-second countdown back to it. Removing the pending
     * runnable first means repeated drags keep pushing the recentre further out instead of
     * stacking several.
     */
    private void setPostCenter() {
        isFollowStatus = false;
        mHandler.removeCallbacks(mSetCenterRunnable);
        mHandler.postDelayed(mSetCenterRunnable, CHANGE_TO_FOLLOW_MODE_TIME);
    }

    public CarDynamicController(final Activity activity, final String cid,
                                final ZoomMapManager mapManager,
                                final MapDetailFunctionView view,
                                CarDataCallBack callBack) {
        // initMap uses mActivity, mCid and mMapManager, so all fields must be assigned before it
        // runs.
        mActivity = activity;
        mCid = cid;
        mMapManager = mapManager;
        mFunctionView = view;
        mCallBack = callBack;
        initMap();
        mLastRequestSuccessTime = System.currentTimeMillis();
    }

    /**
     * Creates the start marker and the car state controller and registers every map listener. It
     * runs once, from the constructor.
     */
    private void initMap() {
        // 起点对象
        mStartPointOverlay = new ZoomMapMarker();
        // The (0,0) placeholder fails isValidLatLng until drawLine moves the marker to the first
        // point of a trace.
        mStartPointOverlay.setLatLng(new GpsLatLng(0, 0));
        mStartPointOverlay.setType("start_EndPoint");
        mStartPointOverlay.setAnchorY(0.95f);
        mStartPointOverlay.setMarkerDrawable(mActivity.getResources().getDrawable(R.drawable.pos_tra_star));
        mMapManagerMarkers.add(mStartPointOverlay);
        mCarStateController = new MapCarStateController(mActivity, mCid, mMapManager);
        mMapManagerMarkers.add(mCarStateController.getCarOverlayItem());
        // When a marker's info window is shown, the callback resets the info-window state of the
        // other markers in mMapManagerMarkers.
        mMapPopViewController = new MapPopViewController(mActivity, mMapManager, new MapPopViewController.MapPopViewCallback() {
            @Override
            public void resetMarkerState(ZoomMapMarker marker) {
                ZoomMapUtils.resetMarkerInfoWindowShowState(mMapManagerMarkers, marker);
            }
        });
        mMapManager.setOnMarkerClickListener(new OnMapMarkerClickListener() {
            @Override
            public void onMapMarkerClick(ZoomMapMarker markerLocation) {
                // Requires the owning Activity to be a CarDynamicActivity. Marker taps are ignored
                // while the map is in its small form, and otherwise toggle the tapped marker's
                // info window.
                boolean isMapBig = ((CarDynamicActivity) mActivity).isMapBig();
                if (!isMapBig) {
                    return;
                }
                boolean isShowWindow = !markerLocation.isHasInfoWindowShowed();

                mMapPopViewController.setPopView(markerLocation, isShowWindow, ImageUtils.dip2px(mActivity, 0f));
            }
        });

        mMapManager.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // The scale bar appears for the duration of a camera move, and the accuracy circle
                // follows the zoom (shown only at zoom 16 or more).
                if (mMapManager != null) {
                    mMapManager.showScaleControl(true);
                    //针对车-精准度
                    mMapManager.showAccuracy(cameraPosition.zoom);
                    showCarAccuracy(cameraPosition.zoom);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (mMapManager != null && isMapFirstLoadFinish) {
                    setCarLocOverlay(cameraPosition.zoom);
                    isMapFirstLoadFinish = false;
                }

                // Hides the scale bar one second after each camera move ends. Every finish posts
                // its own runnable; onDestroy removes any still pending.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapManager != null) {
                            mMapManager.showScaleControl(false);
                        }
                    }
                }, 1000);
            }
        });

        mMapManager.setOnMapLoadedCallback(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The 300 ms delay lets the map settle before the current zoom is read.
                if (isMapFirstLoadFinish) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mMapManager != null) {
                                setCarLocOverlay(mMapManager.getZoom());
                            }
                        }
                    }, 300);
                }
            }
        });
        // 地图触摸事件
        mMapManager.setOnMapViewTouchListener(new OnMapViewTouchListener() {
            @Override
            public void onTouch(MotionEvent ev) {
                // Touches are ignored until setIsFirstFrameMap(false), so the initial framing
                // cannot be interrupted by a drag.
                if (isFirstFrameMap) {
                    return;
                }
                int action = ev.getAction();
                switch (action) {
                    // Only a drag leaves follow mode; taps and other actions keep the map
                    // following the car.
                    case MotionEvent.ACTION_MOVE:
                        setPostCenter();
                        break;
                }

            }
        });
    }

    public void onResume() {
        startRequestStatusData();
    }

    public void onPause() {
        stopGetCarLocation();
    }

    /**
     * removeCallbacksAndMessages(null) also drops the recentre and scale-bar runnables, which
     * stopGetCarLocation leaves queued.
     */
    public void onDestroy() {
        stopGetCarLocation();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 开始请求车的最新状态数据
     */
    public void startRequestStatusData() {
        // Starting twice has no effect. The stop call before restarting bumps mRequestGeneration
        // and removes queued runs, so a response still in flight from the old chain cannot add a
        // second chain next to the new one.
        if (mIsDataStopped) {
            stopGetCarLocation();
            mIsDataStopped = false;
            mHandler.post(mCarDynamicRunnable);
        }
    }

    /**
     * 停止请求车的最新状态数据
     */
    public void stopGetCarLocation() {
        mIsDataStopped = true;
        mRequestGeneration++;
        if (mHandler != null)
            mHandler.removeCallbacks(mCarDynamicRunnable);
    }

    /**
     * One poll. It captures the generation at request time, and every reschedule below checks it
     * against the current value.
     */
    private void getCarDynamic() {
        mIsNeedUpdateCarMarker = true;
        final int generation = mRequestGeneration;
        CarWebService.getInstance().getCarDynamic(true, mCid, mCarDynamicDto, new MyAppServerCallBack<CarDynamicEntity>() {
            @Override
            public void onSucceed(CarDynamicEntity result) {
                if (result != null) {
                    mLastRequestSuccessTime = System.currentTimeMillis();
                    mResult = result;
                    // The accuracy used for the circle is fixed at 500 for every successful
                    // response; setCarAccuracy then caps it at the map manager's maximum.
                    mResultAccuracy = 500;
                    // When the ACC value drops from non-zero to 0, the whole trace is reframed and
                    // follow mode resumes 6 seconds later.
                    if (mCarAcc != 0 && result.getAcc() == 0) {
                        setMapFrameForAllScreen(true);
                    }
                    mCarAcc = result.getAcc();
                    mCarDynamicDto = result.getParams();

                    if (mFunctionView != null) {
                        mFunctionView.displayCarInfo(result);
                    }

                    if (mCallBack != null) {
                        mCallBack.setCarInfo(result);
                    }

                    // mTraceId starts as an empty string, so the first response with a non-empty
                    // trace id counts as a new trace. The old line is cleared only when the ACC is
                    // on or the new batch has points, so a parked car with no new points keeps its
                    // last trace on screen.
                    if (mTraceId != null && !mTraceId.equals(result.getTraceId())) {
                        isNewTrace = true;
                        if (mCarAcc != 0 || (result.getGpsInfos() != null && !result.getGpsInfos().isEmpty())) {
                            isFollowStatus = true;
                            mLinePoints.clear();
                            mMapManager.clearLine();
                        }
                    }
                    mTraceId = result.getTraceId();

                    // If getGpsInfos() is null, nothing is drawn and the code falls through to the
                    // normal delayed reschedule.
                    if (result.getGpsInfos() != null) {
                        handleTracePoints(result.getGpsInfos());
                        // Reset after handleTracePoints, so drawLine still sees isNewTrace as true
                        // for the first batch of a trace and places the start marker.
                        isNewTrace = false;

                        // A batch of 50 or more points means more are pending on the server, so
                        // the next request is posted without delay and the delayed reschedule
                        // below is skipped. For example, three batches of 50, 50 and 12 points
                        // make two immediate requests, then one delayed request.
                        if (result.getGpsInfos().size() >= 50) {
                            //后续再次请求数据
                            if (!mIsDataStopped && generation == mRequestGeneration) {
                                mHandler.post(mCarDynamicRunnable);
                                isNeedGetAgain = true;
                                return;
                            }
                        } else {
                            isNeedGetAgain = false;
                            setMapView();
                        }
                    }

                }


                // Reached after a short batch, a null point list or a null result. If polling was
                // stopped, or a newer chain has started, nothing is posted.
                if (!mIsDataStopped && generation == mRequestGeneration) {//定时再次请求
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }
            }

            @Override
            public void onError(int code, String errMsg) {
                ToastUtils.show(mActivity, errMsg);
                // The toast is always shown, but only the current chain retries.
                if (generation == mRequestGeneration) {
                    requestFail();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showError(mActivity);
                if (generation == mRequestGeneration) {
                    requestFail();
                }
            }
        });
    }

    /**
     * Retries after the normal interval unless polling has been stopped.
     */
    private void requestFail() {
        long curTime = System.currentTimeMillis();
        if (!mIsDataStopped && mHandler != null && mCarDynamicRunnable != null) {
            mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
        }
    }


    /**
     * Passes on whether this is the first framing and whether more batches are still expected, so
     * the receiver can hold back framing until the trace is complete.
     */
    private void setMapView() {
        if (mCallBack != null) {
            mCallBack.setMapFrame(isFirstFrameMap, isNeedGetAgain);
        }
    }

    public void setIsFirstFrameMap(boolean isFirstFrameMap) {
        this.isFirstFrameMap = isFirstFrameMap;
    }

    /**
     * Driving means a result has been received and its ACC value is exactly 1.
     */
    public void setDrivingStatus() {
        isDrivingStatus = (mResult != null && 1 == mCarAcc);
    }

    /**
     * The map is recentred only when follow mode is on, the car is driving and its point passes
     * isValidLatLng.
     */
    public void setFollowStatus() {
        // In follow mode a driving car is kept in the middle of the map.
        if (isFollowStatus && isDrivingStatus && isValidLatLng(mCarGeoPoint)) {
            mMapManager.setCenter(mCarGeoPoint);
        }
    }

    public void resetDrivingStatus() {
        isDrivingStatus = false;
    }

    /**
     * With no trace, the map centres at zoom 15 on the car, or on the user's last location if the
     * car point is invalid. Otherwise it frames the bounds of mLinePoints with a size of 370 and
     * caps the result at zoom 15. For example, a short trace framed at 16.4 is zoomed back out to
     * 15.
     */
    public void setMapFrameForAllScreen(boolean needPostCenter) {
        if (mLinePoints.size() == 0) {

            if (isValidLatLng(mCarGeoPoint)) {
                // no trace points, center on the car
                mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
            } else {
                // no valid car point, center on the user
                mMapManager.zoomAndCenterTo(LOCATION_F, getUserLatLng());
            }


        } else {
            final MapRange range = ZoomMapUtils.getMapRange(mLinePoints);
            mMapManager.frameMapBySize(mActivity, range,
                    370, new ZoomBaseMap.FrameCallBack() {
                        @Override
                        public void callBack() {
                            if (mMapManager.getZoom() > LOCATION_F) {
                                mMapManager.zoomTo(LOCATION_F);
                            }
                        }
                    });
        }
        // Passing true also starts the 6-second countdown back to follow mode.
        if (needPostCenter) {
            setPostCenter();
        }
    }

    /**
     * Converts a copy of the point, so the argument is left unchanged; null in gives null out.
     */
    private GpsLatLng getCarGeoPoint(GpsLatLng carGeoPoint) {
        return carGeoPoint != null ? ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(carGeoPoint.latitude, carGeoPoint.longitude)) : null;
    }


    /**
     * At zoom 16 or above the circle takes the stored accuracy radius, below that its radius is 0.
     * For example, zoom 15.5 hides it. The visibility flag is updated even before the circle
     * exists, so drawLine picks it up later.
     */
    public void showCarAccuracy(float zoom) {
        //车辆LOC精准度
        mIsShowAccuracy = zoom >= 16;
        if (mCircleOverlay == null) {
            return;
        }
        if (mIsShowAccuracy) {
            mCircleOverlay.setRadius((int) mCarAccuracy);
        } else {
            mCircleOverlay.setRadius(0);
        }
    }

    private double mResultAccuracy;

    public void setCarAccuracy() {
        if (mCircleOverlay == null) {
            return;
        }
        // Caps the radius at getMaxAccuracy(). For example, if that returns 200, the 500 set by
        // getCarDynamic becomes 200.
        double rangeV = mResultAccuracy > mMapManager.getMaxAccuracy() ? mMapManager.getMaxAccuracy() : mResultAccuracy;
        mCarAccuracy = rangeV;
        mCircleOverlay.setRadius((int) rangeV);

    }

    /**
     * 转换轨迹点坐标并绘制轨迹
     *
     * @param gpsInfos
     */
    private void handleTracePoints(ArrayList<GpsLatLng> gpsInfos) {
        // The points are converted one by one and appended to mLinePoints, keeping each sysTime
        // for the start marker's title.
        if (gpsInfos == null) {
            return;
        }
        if (!gpsInfos.isEmpty()) {
            int size = gpsInfos.size();
            for (int i = 0; i < size; i++) {
                GpsLatLng latLng = gpsInfos.get(i);
                GpsLatLng gpsLatLng = new GpsLatLng(latLng.latitude, latLng.longitude);
                gpsLatLng.sysTime = latLng.sysTime;
                mLinePoints.add(ZoomMapUtils.fromWgs84ToGaoDe(gpsLatLng));
            }

        }

        // The heading is taken from the raw last point, because the converted copies carry only
        // latitude, longitude and sysTime.
        if (!gpsInfos.isEmpty()) {
            lastPointHead = gpsInfos.get(gpsInfos.size() - 1).direction;
        }

        if (!gpsInfos.isEmpty()) {
            // The car position is always the last converted trace point, so after a batch it is
            // never older than the newest point received.
            mCarGeoPoint = mLinePoints.get(mLinePoints.size() - 1);
            drawLine(mLinePoints, lastPointHead);
        }

        // Marks, once, that the car position failed validation.
        if (!mIsCarLocFailedTip && !isValidLatLng(mCarGeoPoint)) {
            mIsCarLocFailedTip = true;
        }
        setMapView();

    }

    private void drawLine(List<GpsLatLng> list, double direction) {
        // On a new trace, list.get(0) is the first converted point. Callers only reach this with a
        // non-empty batch, so the list is never empty here.
        if (isNewTrace) {
            // 新轨迹，设置起点
            GpsLatLng latlng = list.get(0);
            mStartPointOverlay.setLatLng(latlng);
            String markTime = TimeUtils.getYMDHMS(latlng.sysTime);
            mStartPointOverlay.setTitle(markTime);
            mMapManager.updateOverlayItem(mStartPointOverlay);
            mMapManager.clearLine();
        }

        // Redraws the complete accumulated trace, not just the new batch.
        mMapManager.drawLine(new ZoomMapLineOptions().points(mLinePoints));

        // Any open info window on the car marker is closed on each poll, because
        // mIsNeedUpdateCarMarker is set at the start of every request.
        if (mIsNeedUpdateCarMarker && mCarGeoPoint != null && mCarStateController.getCarOverlayItem().isHasInfoWindowShowed()) {
            mMapPopViewController.hideInfoWindow();
        }
        // The circle is created on the first point with radius 0. Later calls only change its
        // radius and move its centre to the car.
        if (mCircleOverlay == null && mCarGeoPoint != null) {
            mCircleOverlay = mMapManager.addCarLocOverlay(mCarGeoPoint, 0);
        }
        if (mIsShowAccuracy) {
            setCarAccuracy();
        } else {
            mCircleOverlay.setRadius(0);
        }
        if (mCarGeoPoint != null && mCircleOverlay != null) {
            mCircleOverlay.setCenter(new LatLng(mCarGeoPoint.latitude, mCarGeoPoint.longitude));
        }

    }

    private void driving(List<GpsLatLng> list) {
        if (isNewTrace) {
            // 设置起点
            mStartPointOverlay.setLatLng(list.get(0));
            mMapManager.updateOverlayItem(mStartPointOverlay);
            mMapManager.clearLine();
        }

    }

    private void updateOverlayMaker(ZoomMapMarker overlay, View view) {
        overlay.setMarkerView(view);
        mMapManager.updateOverlayItem(overlay);
    }

    /**
     * Zooms to 15 on the car and resumes follow mode 6 seconds later. If the car point is invalid,
     * a failure toast is shown instead.
     */
    public void locCar() {
        if (isValidLatLng(mCarGeoPoint)) {
            mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
            setPostCenter();
        } else {
            ToastUtils.showFailure(mActivity, mActivity.getString(R.string.car_poi_failure));
        }
    }

    public void locPerson() {
        if (isValidLatLng(getUserLatLng())) {
            mMapManager.zoomAndCenterTo(LOCATION_F, getUserLatLng());
            setPostCenter();
        } else {
            ToastUtils.showFailure(mActivity, mActivity.getString(R.string.poi_failure));

        }
    }

    /**
     * 清除地图 主要清marker overlay和轨迹线条
     */
    public void clearMap() {
        // mCarGeoPoint and mTraceId are kept. Clearing mResult makes setDrivingStatus report not
        // driving until the next response arrives.
        mMapManager.clearMapMarkers();
        mMapManager.clearLine();
        mLinePoints.clear();
        mResult = null;
    }

    /**
     * 获取本人位置
     *
     * @return
     */
    public GpsLatLng getUserLatLng() {
        // Returns the user's last location as stored in shared preferences, not a fresh fix.
        return SharedPreferencesUtils.getLastLatlng(mActivity);
    }

    /**
     * 获取车位置
     *
     * @return
     */
    public GpsLatLng getCurrCarLatLng() {
        return mCarGeoPoint;
    }

    public boolean isDrivingStatus() {
        return isDrivingStatus;
    }

    /**
     * 判断点是否有效
     *
     * @param lng
     * @return
     */
    public boolean isValidLatLng(GpsLatLng lng) {
        // Both coordinates must be greater than 1 degree. This rejects null, the (0,0)
        // placeholder, and any point in the southern or western hemisphere.
        return lng != null && lng.latitude > 1 && lng.longitude > 1;
    }

    private void setCarLocOverlay(float zoom) {
    }

    public void setStateType(CarState carState) {
    }

    /**
     * Implemented by the owner of the controller. setCarInfo receives every non-null result, and
     * setMapFrame is called after each batch of trace points.
     */
    public interface CarDataCallBack {
        void setCarInfo(CarDynamicEntity info);

        void setMapFrame(boolean isFirstFrameMap, boolean isNeedGetAgain);
    }
}
