/*
 * Polls the car's dynamic status at a fixed interval, draws the current trip on the map and keeps
 * the camera on the car. Polling is one chain of Handler posts: startRequestStatusData posts
 * getCarDynamic, each reply or failure posts the next call, and stopGetCarLocation breaks the
 * chain. A reply resets the trip when its trace id changes, converts its WGS84 points in
 * handleTracePoints and hands them to drawLine, which places the start marker and passes the raw
 * points to MapCarStateController to animate the car. Dragging the map suspends following, and
 * while the acc code is 1 or 2 a delayed runnable restores it.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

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
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.OpenMapApp;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;

import java.util.ArrayList;
import java.util.List;

public class LocationController {
    /**
     * Zoom level passed to every zoomAndCenterTo call in this class.
     */
    public static final float LOCATION_F = 17f;
    public static int duration = 3;
    /**
     * Milliseconds between the end of one response and the next request, so the real period is
     * 3000 plus the request time.
     */
    private long timeInterval = 3000;
    private String mCid;
    private MapCarStateController mCarStateController;
    /**
     * Acc code of the previous response; getCarDynamic compares it with the new code before
     * overwriting it.
     */
    private int mCarAcc = 0;
    private ZoomMapManager mMapManager;
    /**
     * 是否为新的行程
     */
    private boolean isNewTrace = true;
    /**
     * 地图是从无到有，首次开启
     */
    private boolean isFirstDraw = true;
    /**
     * 是否为整览模式
     */
    private boolean isOverview = false;
    /**
     * Heading of the last point in the most recent non-empty batch; an empty batch leaves it
     * unchanged.
     */
    private double lastPointHead;
    private ZoomMapMarker mStartPointOverlay;
    /**
     * Holds the start marker and the car marker added in initMap.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();
    private CarDynamicDto mCarDynamicDto;
    private Activity mActivity;
    /**
     * 最近的一次车辆位置信息，用于无点位初始化
     */
    private GpsLatLng mCarGeoPoint;
    /**
     * 最近的一次车辆位置信息，用于无点位承接
     */
    private GpsLatLng mLastPos;
    /**
     * 最近时间段内的所有点
     */
    private ArrayList<GpsLatLng> mGpsLst = new ArrayList<>();
    /**
     * 高德转换后的坐标集合
     */
    private List<GpsLatLng> mLinePoints = new ArrayList<>();
    private MapPopViewController mMapPopViewController;
    private CarDataCallBack mCallBack;
    /**
     * Starts empty, so the first response with a different id is treated as a new trip.
     */
    private String mTraceId = "";
    /**
     * Starts true so the first startRequestStatusData call goes through; set false only while a
     * polling chain is live.
     */
    private volatile boolean mIsDataStopped = true;
    /**
     * Changed on every stop, so a response from an earlier polling chain does not schedule a poll.
     */
    private int mPollGeneration = 0;
    /**
     * True while the camera should track the car; a drag sets it false and setPostCenter's delayed
     * runnables set it back.
     */
    private boolean isFollowStatus = true;
    /**
     * False while the car animation is still running (move reports a percent above 0).
     */
    private boolean isMoveOver = true;
    /**
     * Set when onResume had to defer polling until the running animation finished.
     */
    private boolean isVisibleNewData = false;
    /**
     * Milliseconds after the last drag event before following resumes.
     */
    private static final long CHANGE_TO_FOLLOW_MODE_TIME = 5000;
    private static final long OUT_TIME_INTERVAL = 30000;
    private final Handler mHandler = new Handler();
    private Runnable mCarDynamicRunnable = new Runnable() {
        @Override
        public void run() {
            getCarDynamic();
        }
    };

    /**
     * Re-checks the mode when it runs, so it does nothing if overview mode was switched on during
     * the delay.
     */
    private Runnable mSetCenterRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isOverview) {
                isFollowStatus = true;
                mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
            }
        }
    };

    private Runnable mSetOverviewRunnable = new Runnable() {
        @Override
        public void run() {
            if (isOverview) {
                isFollowStatus = true;
                overview(true);
            }
        }
    };

    /**
     * initMap runs last because it needs mActivity and mMapManager already set.
     */
    public LocationController(Activity activity, ZoomMapManager mapManager, CarDataCallBack callBack) {
        this.mActivity = activity;
        this.mMapManager = mapManager;
        this.mCallBack = callBack;
        initMap();
    }

    public int getCarAcc() {
        return mCarAcc;
    }

    public void setFollowStatus(boolean followStatus) {
        this.isFollowStatus = followStatus;
    }

    public void setCid(String cid) {
        mCid = cid;
    }

    private void initMap() {
        // Placeholder start marker at 0,0; drawLine moves it to the first point of a new trip.
        mStartPointOverlay = new ZoomMapMarker();
        mStartPointOverlay.setLatLng(new GpsLatLng(0, 0));
        mStartPointOverlay.setType("start_EndPoint");
        mStartPointOverlay.setAnchorY(0.5f);
        mStartPointOverlay.setVisible(true);
        mStartPointOverlay.setMarkerDrawable(mActivity.getResources().getDrawable(R.drawable.pos_tra_star));
        mMapManagerMarkers.add(mStartPointOverlay);

        // mCid is read here, at construction, before any setCid call.
        mCarStateController = new MapCarStateController(mActivity, mCid, mMapManager);
        mCarStateController.setMovingCarPosListener(new MapCarStateController.MovingCarPosListener() {
            /**
             * 移动的时候移动中心点
             * @param lng
             */
            @Override
            public void movingPos(GpsLatLng lng) {
                // In overview mode every car move re-frames the whole trip; otherwise it only
                // recentres.
                if (isFollowStatus) {
                    if (isOverview) {
                        overview(true);
                    } else {
                        mMapManager.setCenter(lng);
                    }
                }
            }

            @Override
            public void move(double percent) {
                // A percent of 0 or less means the animation has ended; this is where a polling
                // start deferred by onResume finally happens.
                isMoveOver = percent <= 0;
                if (percent <= 0 && isVisibleNewData) {
                    Log.e("LIU_MOVE_DATA", "动画结束 请求数据");
                    isVisibleNewData = false;
                    startRequestStatusData();
                }
            }
        });
        mMapManagerMarkers.add(mCarStateController.getCarOverlayItem());
        // Tapping a marker opens the map app chooser only when the marker has no bitmap.
        mMapManager.setOnMarkerClickListener(new OnMapMarkerClickListener() {
            @Override
            public void onMapMarkerClick(ZoomMapMarker overlayItem) {
                // 没有缓存的弹窗图片时，打开地图应用选择
                if (overlayItem.getMarkerBitmap() == null) {
                    OpenMapApp.showChooseMap(mActivity, null, overlayItem.getLatLng());
                }
            }
        });

        mMapManager.setOnMapViewTouchListener(new OnMapViewTouchListener() {
            @Override
            public void onTouch(MotionEvent event) {
                // Only drag moves count as manual camera control; taps and other touch actions
                // leave following untouched.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    setPostCenter();
                }
            }
        });
    }


    /**
     * Starting the poll while the car is still animating would feed new points mid-animation, so
     * the start waits for move to report the end.
     */
    public void onResume() {
        if (isMoveOver) {
            Log.e("LIU_MOVE_DATA", "页面重现 动画已经结束 请求数据");
            startRequestStatusData();
        } else {
            Log.e("LIU_MOVE_DATA", "页面重现 动画未结束 延迟请求数据");
            isVisibleNewData = true;
        }
    }

    public void onPause() {
        stopGetCarLocation();
        isVisibleNewData = false;
    }

    public void onDestroy() {
        stopGetCarLocation();
    }

    /**
     * Guarded by the stopped flag so a second call cannot start a parallel chain; the inner stop
     * bumps the generation and drops any pending runnable before the immediate post.
     */
    public void startRequestStatusData() {
        if (mIsDataStopped) {
            stopGetCarLocation();
            mIsDataStopped = false;
            mHandler.post(mCarDynamicRunnable);
        }
    }

    /**
     * Bumping the generation retires responses still in flight, e.g. a chain started at generation
     * 1 that is stopped becomes 2, so its late reply (holding 1) posts nothing.
     */
    public void stopGetCarLocation() {
        mIsDataStopped = true;
        mPollGeneration++;
        if (mHandler != null) {
            mHandler.removeCallbacks(mCarDynamicRunnable);
        }
    }

    private void getCarDynamic() {
        // Captured per request so the callbacks can tell whether this chain is still current.
        final int generation = mPollGeneration;
        CarWebService.getInstance().getCarDynamic(true, mCid, mCarDynamicDto, new MyAppServerCallBack<CarDynamicEntity>() {
            @Override
            public void onSucceed(CarDynamicEntity result) {
                if (result != null) {
                    mCarStateController.updateCarStateInfo(result.getAcc());
                    // The params returned here are sent back with the next request.
                    mCarDynamicDto = result.getParams();
                    if (mCallBack != null)
                        mCallBack.setCarInfo(result);

                    // For acc codes 0, 3, 4 and 5 the trip line, start marker and carried-over
                    // point are cleared and following stops; the camera jumps to the car only when
                    // the code differs from the previous response.
                    if (result.getAcc() == 0 ||
                            result.getAcc() == 3 ||
                            result.getAcc() == 4 ||
                            result.getAcc() == 5) {
                        mLastPos = null;
                        isFollowStatus = false;
                        mStartPointOverlay.setVisible(false);
                        mMapManager.updateOverlayItem(mStartPointOverlay);
                        mLinePoints.clear();
                        mCarStateController.traceClear();
                        if (mCarAcc != result.getAcc()) {
                            locCar();
                        }
                    }

                    mCarAcc = result.getAcc();
                    // A null stored id or a different id resets the trip; unlike the acc branch
                    // above, this turns following back on, and because it runs second it wins when
                    // both apply.
                    if (mTraceId == null || !mTraceId.equals(result.getTraceId())) {
                        isNewTrace = true;
                        mLastPos = null;
                        isFollowStatus = true;
                        mStartPointOverlay.setVisible(false);
                        mMapManager.updateOverlayItem(mStartPointOverlay);
                        mLinePoints.clear();
                        mCarStateController.traceClear();
                    }
                    mTraceId = result.getTraceId();
                    if (result.getGpsInfos() != null) {
                        handleTracePoints(result.getGpsInfos());
                        // isNewTrace stays true until a response carrying a point list has been
                        // drawn, so the start marker is placed from the first batch that has
                        // points.
                        isNewTrace = false;
                    }
                }
                // Each response schedules the next poll, so polling is one chain of delayed posts.
                // Stopping clears the flag, removes the pending runnable and retires responses still in flight.
                if (!mIsDataStopped && generation == mPollGeneration) {
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }
            }

            @Override
            public void onError(int error, String message) {
                ToastUtils.show(mActivity, message);
                // A stale error from a retired chain must not schedule a retry; requestFail then
                // also checks the stopped flag.
                if (generation == mPollGeneration) {
                    requestFail();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showError(mActivity);
                if (generation == mPollGeneration) {
                    requestFail();
                }
            }
        });
    }

    /**
     * Failures retry after the same interval as successes, keeping the chain alive.
     */
    private void requestFail() {
        if (!mIsDataStopped) {
            if (mHandler != null && mCarDynamicRunnable != null) {
                mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
            }
        }
    }

    /**
     * 获取车辆位置坐标
     *
     * @param carLoc 车辆位置信息
     * @return 高德地图坐标
     */
    private GpsLatLng getCarGeoPoint(GpsLatLng carLoc) {
        // Returns the converted coordinate, or null when no location is given.
        if (carLoc != null) {
            return ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(carLoc.latitude, carLoc.longitude));
        }
        return null;
    }

    /////////////////////////////////////////////////////////
    //
    //       行程绘制模块
    //
    /////////////////////////////////////////////////////////

    /**
     * 处理包含地图点的接口数据
     *
     * @param gpss Gps集合
     */
    private void handleTracePoints(ArrayList<GpsLatLng> gpss) {
        if (null == gpss) {
            return;
        }
        // mGpsLst holds only the newest batch of raw points, while mLinePoints keeps growing for
        // the whole trip until a reset clears it.
        mGpsLst.clear();
        if (!gpss.isEmpty()) {
            for (int i = 0, size = gpss.size(); i < size; i++) {
                GpsLatLng gps = gpss.get(i);
                GpsLatLng item = new GpsLatLng(gps.latitude, gps.longitude);
                item.sysTime = gps.sysTime;
                mGpsLst.add(item);
                //原始WGS84坐标转为高德坐标
                mLinePoints.add(ZoomMapUtils.fromWgs84ToGaoDe(item));
            }
            Log.e("LIU_POINT", MyTextUtils.gpsString(mGpsLst));
            lastPointHead = gpss.get(gpss.size() - 1).direction;
        }
        if (!mLinePoints.isEmpty()) {
            // The car position is the last converted point of the whole trip, so an empty batch
            // keeps the previous position.
            mCarGeoPoint = mLinePoints.get(mLinePoints.size() - 1);
            drawLine(mLinePoints, lastPointHead);
        }
    }

    /**
     * 画行程路径到地图上
     *
     * @param points 地图点列表
     */
    private void drawLine(List<GpsLatLng> points, double carDirection) {
        // Only for a new trip: the start marker moves to the first accumulated point and the car
        // trace is cleared.
        if (isNewTrace) {
            //添加起点
            GpsLatLng startPoint = points.get(0);
            mStartPointOverlay.setLatLng(startPoint);
            mStartPointOverlay.setVisible(true);
            mMapManager.addOverlayItem(mStartPointOverlay);
            mCarStateController.traceClear();
        }

        //重新添加图标使其在图层上方
        mMapManager.addOverlayItem(mStartPointOverlay);
        //数据画图
        if (isFirstDraw) {
            // The first draw renders the full polyline only for acc codes 1 and 2, places the car
            // without animation and zooms to it.
            if (mCarAcc == 1 || mCarAcc == 2)
                mMapManager.drawLine(new ZoomMapLineOptions().points(mLinePoints));
            //一开始添加一个车图标，记录位置
            mCarStateController.updateCarState(false, mCarGeoPoint, (float) carDirection, isNewTrace, mGpsLst);
            mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
            //用于下次通信承接点
            mLastPos = mGpsLst.get(mGpsLst.size() - 1);
            isFirstDraw = false;
        } else {
            if (mCarGeoPoint != null && !mGpsLst.isEmpty()) {
                //有上次的融合点，承接
                if (null != mLastPos) {
                    // Prepended so the animated path starts at the previous batch's last point
                    // instead of jumping to the new first one.
                    mGpsLst.add(0, mLastPos);
                    mLastPos = null;
                }
                mCarStateController.updateCarState(true, mCarGeoPoint, (float) carDirection, isNewTrace, mGpsLst);
            }
        }
    }

    /**
     * 外部控件贴地图动画
     *
     * @param customView 外部控件的view
     */
    private void updateOverlayMaker(ZoomMapMarker overlay, View customView) {
        // Replaces the marker's view and pushes the change to the map.
        overlay.setMarkerView(customView);
        mMapManager.updateOverlayItem(overlay);
    }

    /**
     * 显示整个行程图
     */
    public void overview(boolean overview) {
        // Every call cancels pending follow runnables and resumes following, whichever mode is
        // chosen.
        this.isOverview = overview;
        removeFollowRunnable();
        isFollowStatus = true;
        if (overview) {
            //如果没有行程,展示车辆位置
            if (mLinePoints.size() == 0) {
                if (isValidLatLng(mCarGeoPoint)) {
                    mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
                } else {
                    mMapManager.zoomAndCenterTo(LOCATION_F, getUserLatLng());
                }
            } else {
                MapRange bounds = ZoomMapUtils.getMapRange(mLinePoints);
                // Frames the bounding range of all trip points with a margin of 200.
                mMapManager.frameMapBySize(mActivity, bounds, 200, new ZoomBaseMap.FrameCallBack() {
                    @Override
                    public void callBack() {
                    }
                });
            }
        } else {
            locCar();
        }
    }

    /**
     * 停止跟随
     */
    public void removeFollowRunnable() {
        // Cancels both delayed follow restores, whichever mode scheduled them.
        mHandler.removeCallbacks(mSetCenterRunnable);
        mHandler.removeCallbacks(mSetOverviewRunnable);
    }

    /**
     * 定位到车辆位置
     */
    public void locCar() {
        // Does nothing when the car position is missing or invalid.
        if (isValidLatLng(mCarGeoPoint)) {
            mMapManager.zoomAndCenterTo(LOCATION_F, mCarGeoPoint);
        }
    }

    /**
     * 显示到人的地址
     */
    public void locPerson() {
        // The stored user location is read twice; if it is invalid a failure toast is shown
        // instead of moving.
        if (isValidLatLng(getUserLatLng())) {
            mMapManager.zoomAndCenterTo(LOCATION_F, getUserLatLng());
        } else {
            ToastUtils.showFailure(mActivity, mActivity.getString(R.string.poi_failure));
        }
    }

    private void setPostCenter() {
        //手动操作改为false
        isFollowStatus = false;
        removeFollowRunnable();
        // Following is restored automatically only for acc codes 1 and 2; for other codes the
        // camera stays where the user left it. Each drag event reposts the runnable, so the 5000
        // ms count from the last move.
        if (mCarAcc == 1 || mCarAcc == 2) {
            //整览模式设置不同的跟随点位的方内
            if (isOverview) {
                mHandler.postDelayed(mSetOverviewRunnable, CHANGE_TO_FOLLOW_MODE_TIME);
            } else {
                mHandler.postDelayed(mSetCenterRunnable, CHANGE_TO_FOLLOW_MODE_TIME);
            }
        }
    }

    public GpsLatLng getUserLatLng() {
        // Reads the last saved user location from shared preferences.
        return SharedPreferencesUtils.getLastLatlng(mActivity);
    }

    public GpsLatLng getCurrCarLatLng() {
        return mCarGeoPoint;
    }


    /*
     * 验证当前的位置是否有效
     */
    public boolean isValidLatLng(GpsLatLng latLng) {
        // Both coordinates must exceed 1, so the 0,0 placeholder and a null point are rejected.
        return latLng != null && latLng.latitude > 1 && latLng.longitude > 1;
    }

    /**
     * setCarInfo receives every non-null response before its trip data is processed.
     */
    public interface CarDataCallBack {
        void setCarInfo(CarDynamicEntity result);

        void overViewTag();
    }
}
