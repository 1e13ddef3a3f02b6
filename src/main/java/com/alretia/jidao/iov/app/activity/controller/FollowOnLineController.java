/*
 * Keeps a map in sync with one car's live position by polling the server every timeInterval
 * milliseconds through mHandler. Each reply updates the engine state, may reset the route when the
 * trace id changes, and feeds filtered, coordinate-converted GPS batches into the accumulated line
 * and the animated car marker. A follow mode re-centers the map on the car while the engine is on;
 * dragging the map or framing the whole route suspends it and re-enables it after a delay. Polling
 * is started by startRequestStatusData or onResume and stopped by onPause or onDestroy, and a
 * generation counter discards replies from an earlier start. forTrace can map-match batches
 * segment by segment and ends by sending a message that draws the result.
 */
package com.alretia.jidao.iov.app.activity.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceListener;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.ZoomBaseMap;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.listener.OnMapViewTouchListener;
import com.alretia.jidao.iov.app.bmap.location.LocationClient;
import com.alretia.jidao.iov.app.bmap.model.MapRange;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.MapCarStateController;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.SingleCarLocationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowOnLineController {
    /**
     * View type chosen at construction: it sets the padding overview uses when framing the route,
     * and only the follow type calls TrackDetailUtils.coordinate on each refresh.
     */
    public static final  int VIEW_TYPE_FOLLOW = 1;
    public static final  int VIEW_TYPE_CAMERA = 2;
    /**
     * Message sent by forTrace once its last segment has been matched or has failed; handleMessage
     * then draws the collected points.
     */
    private static final int HAND_PART_OF_CUT_POSITION_MESSAGE = 0x12FA;
    private long timeInterval = 6000;//请求轨迹接口间隔时间
    private boolean isNewTrace = true;//接口数据的traceId相同为false 不相同为true
    private String mTraceId = "";//轨迹id
    private int mCarAcc = 0;//0表示车熄火 非0表示车被点燃
    private Activity mActivity;
    private String mCid;
    private ZoomMapManager mMapManager;
    private boolean isMoveOver = true;//判断动画是否走完
    private boolean isVisibleNewData = false;//是否需要重新获取数据
    private LocationClient mLocationClient;

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * builds the controller; the polling runnable, the re-center runnable and the forTrace
     * completion message all run there.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HAND_PART_OF_CUT_POSITION_MESSAGE) {
                Log.e("LIU_TRACE_DETAIL", "画线"+mDrawPointList.size());

                // Prepends the start marker's position so the drawn line begins at the trace
                // start; until drawLine has placed it, the marker still holds the (0,0)
                // placeholder set in initMap.
                LatLng latLng = new LatLng(mStartPointOverlay.getLatLng().latitude, mStartPointOverlay.getLatLng().longitude);
                mDrawPointList.add(0, latLng);
                mMapManager.drawLine(new ZoomMapLineOptions().aMapPoints(mDrawPointList));


                // The last drawn point becomes the car position and mLastPos, so the next animated
                // batch in drawLine starts where this line ends.
                mCarGeoPoint = new GpsLatLng(mDrawPointList.get(mDrawPointList.size() - 1).latitude, mDrawPointList.get(mDrawPointList.size() - 1).longitude);
                mCarStateController.updateCarState(false, mCarGeoPoint, (float) lastPointHead, isNewTrace, mGpsLst);
                mMapManager.zoomAndCenterTo(17f, mCarGeoPoint);
                mLastPos = mCarGeoPoint;

                if (!mIsDataStopped) {
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }
                mBlockDialog.dismiss();
            }
        }
    };

    private double lastPointHead;//最新点的角度
    /**
     * Parameters returned with the last dynamic reply; they are sent back with the next
     * getCarDynamic and getSingleCarLocation request, and are null before the first reply.
     */
    private CarDynamicDto mCarDynamicDto;
    private boolean isFirstDraw = true;
    private GpsLatLng mCarGeoPoint;//车的坐标点
    private MapCarStateController mCarStateController;
    private final BlockDialog mBlockDialog;
    private boolean isFirstEnter = true;//首次进入地图默认全览
    private ZoomMapMarker mStartPointOverlay;
    /**
     * Only the latest converted batch, possibly with the previous end point prepended by drawLine;
     * this is the path the car animation walks through.
     */
    private ArrayList<GpsLatLng> mGpsLst = new ArrayList<>();
    /**
     * All converted points of the current trace, appended per batch and cleared when a new trace
     * with data begins; used for the line, the car position and the overview bounds.
     */
    private List<GpsLatLng> mLinePoints = new ArrayList<>();
    private final int mViewType;
    /**
     * Points collected by forTrace across segments in order, matched where matching succeeded and
     * raw where it failed.
     */
    private List<LatLng> mDrawPointList = new ArrayList<>();
    private CarDataCallBack mCallBack;
    /**
     * Starts true so the first startRequestStatusData begins a chain; while true, replies and
     * failures schedule no further request.
     */
    private volatile boolean mIsDataStopped = true;
    /**
     * Bumped on each start; a request remembers the value it was sent with, and its callbacks are
     * ignored if the value has changed. Example: stop then start moves it from 1 to 2, so a late
     * reply tagged 1 is dropped instead of starting a second polling chain beside the new one.
     */
    private volatile int mPollGeneration = 0;
    /**
     * End point of the previously drawn line, set on the first draw and by the forTrace message;
     * drawLine prepends it once to the next batch and then clears it.
     */
    private GpsLatLng mLastPos;


    public FollowOnLineController(Activity activity, String cid, ZoomMapManager mapManager, int type, CarDataCallBack callBack) {
        mActivity = activity;
        mCid = cid;
        mMapManager = mapManager;
        mViewType = type;
        mCallBack = callBack;


        mBlockDialog = new BlockDialog(mActivity);
        mCallBack = callBack;
        mLocationClient = new LocationClient(mActivity, true, true);
        initMap();
    }

    private void initMap() {
        // The start marker begins at (0,0) as a placeholder with a negative z-index; drawLine
        // moves it to the first point of each new trace.
        mStartPointOverlay = new ZoomMapMarker();
        mStartPointOverlay.setLatLng(new GpsLatLng(0, 0));
        mStartPointOverlay.setType("start_EndPoint");
        mStartPointOverlay.setZIndex(-7);
        mStartPointOverlay.setVisible(true);
        mStartPointOverlay.setMarkerView(TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32)));

        mCarStateController = new MapCarStateController(mActivity, mCid, mMapManager);

        mCarStateController.setMovingCarPosListener(new MapCarStateController.MovingCarPosListener() {
            @Override
            public void movingPos(GpsLatLng gpsLatLng) {
                // While following, every animated position re-centers the map so the car stays in
                // view.
                if (isFollowStatus)
                    mMapManager.setCenter(gpsLatLng);
            }

            @Override
            public void move(double time) {
                // A remaining time of zero or less means the animation has ended; if onResume
                // deferred polling, polling starts now.
                isMoveOver = time <= 0;
                if (time <= 0 && isVisibleNewData) {
                    Log.e("LIU_MOVE_DATA", "动画结束 请求数据");
                    isVisibleNewData = false;
                    startRequestStatusData();
                }
            }
        });

        mMapManager.setOnMapViewTouchListener(new OnMapViewTouchListener() {
            @Override
            public void onTouch(MotionEvent ev) {
                // Only drags leave follow mode; taps and other actions keep it.
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {//拖动
                    setPostCenter();
                }
            }
        });
    }

    private boolean isFollowStatus = true;
    private static final long CHANGE_TO_FOLLOW_MODE_TIME = 6 * 1000;

    /**
     * Leaves follow mode and replaces any pending re-center. With the engine on, the map returns
     * to the car after CHANGE_TO_FOLLOW_MODE_TIME: a drag while driving re-centers 6 s later, and
     * each further drag restarts the countdown. With the engine off no re-center is scheduled.
     */
    private void setPostCenter() {
        isFollowStatus = false;
        removeFollowRunnable();
        if (mCarAcc != 0) {
            mHandler.postDelayed(mSetCenterRunnable, CHANGE_TO_FOLLOW_MODE_TIME);
        }
    }

    private Runnable mSetCenterRunnable = new Runnable() {
        @Override
        public void run() {
            isFollowStatus = true;
            // Follow mode is re-enabled even when centering is skipped because no valid car point
            // exists yet, such as the (0,0) start.
            if (isValidLatLng(mCarGeoPoint)) {
                mMapManager.zoomAndCenterTo(17, mCarGeoPoint);
            }
        }
    };

    public void removeFollowRunnable() {
        mHandler.removeCallbacks(mSetCenterRunnable);
    }

    /**
     * Location updates start on every call, but a polling chain starts only when stopped, after
     * removing any queued run and bumping the generation, so repeated calls while running never
     * create a second chain.
     */
    public void startRequestStatusData() {
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(mActivity, true, true);
        }
        mLocationClient.startLocation();
        if (mIsDataStopped) {
            mHandler.removeCallbacks(mCarDynamicRunnable);
            mPollGeneration++;
            mIsDataStopped = false;
            mHandler.post(mCarDynamicRunnable);
        }
    }

    private Runnable mCarDynamicRunnable = new Runnable() {
        @Override
        public void run() {
            getCarDynamic();
        }
    };

    /**
     * Cancels the queued run and sets the flag that keeps in-flight replies from rescheduling; the
     * generation is left unchanged.
     */
    public void stopGetCarLocation(){
        if(mLocationClient!=null){
            mLocationClient.cancelLocation();
        }

        mIsDataStopped = true;
        if (mHandler != null) {
            mHandler.removeCallbacks(mCarDynamicRunnable);
        }
    }

    /**
     * Each reply schedules the next run after timeInterval, so requests within one chain never
     * overlap; the interval is counted from the reply, not from the send.
     */
    private void getCarDynamic() {
        final int generation = mPollGeneration;
        CarWebService.getInstance().getCarDynamic(true, mCid, mCarDynamicDto, new MyAppServerCallBack<CarDynamicEntity>() {
            @Override
            public void onSucceed(CarDynamicEntity carDynamicEntity) {
                if (generation != mPollGeneration) {
                    return;
                }
                // Runs on every successful reply of the current chain, even when the entity is
                // null, so the detail request and coordinate view keep refreshing.
                getShowDetail();
                if (carDynamicEntity != null) {
                    mCarStateController.updateCarStateInfo(carDynamicEntity.getAcc());

                    // The first non-null reply frames the whole route with isFollow true, so the
                    // frame callback re-centers on the car at once if mCarAcc is non-zero by then.
                    if (isFirstEnter) {
                        overview(true);
                        isFirstEnter = false;
                    }

                    // The engine switching from on to off frames the finished route; mCarAcc still
                    // holds the old value here, so this fires once per transition.
                    if (mCarAcc != 0 && carDynamicEntity.getAcc() == 0) {
                        overview(false);
                    }

                    if (carDynamicEntity.getAcc() != 0) {
                        isFollowStatus = true;
                    }

                    mCarAcc = carDynamicEntity.getAcc();
                    mCarDynamicDto = carDynamicEntity.getParams();

                    //根据是否换新线路  更新状态
                    if (mTraceId != null && !mTraceId.equals(carDynamicEntity.getTraceId())) {
                        isNewTrace = true;
                        if (mCarAcc != 0 || (carDynamicEntity.getGpsInfos() != null && !carDynamicEntity.getGpsInfos().isEmpty())) {
                            isFollowStatus = true;
                            mLinePoints.clear();
                            mCarStateController.traceClear();
                        }
                    }

                    mTraceId = carDynamicEntity.getTraceId();
                    // isNewTrace stays true until a batch has actually been drawn, so the start
                    // marker is placed with the first points of the new trace.
                    if (carDynamicEntity.getGpsInfos() != null && !carDynamicEntity.getGpsInfos().isEmpty()) {
                        handleTracePoints(carDynamicEntity.getGpsInfos());
                        isNewTrace = false;
                    }

                }
                if (!mIsDataStopped) {
                    mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
                }
            }

            @Override
            public void onError(int code, String error) {
                // Failures of the current chain retry after the same interval through requestFail;
                // stale ones are dropped.
                if (generation == mPollGeneration) {
                    requestFail();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (generation == mPollGeneration) {
                    requestFail();
                }
            }

        });
    }

    public interface CarDataCallBack {
        void setCarInfo(SingleCarLocationEntity info);
    }

    /**
     * The location reply goes straight to the caller's CarDataCallBack; its errors only show a
     * toast and do not affect polling.
     */
    private void getShowDetail() {
        // 1实时跟踪 2镜头跟踪
        if (mViewType == VIEW_TYPE_FOLLOW) {
            TrackDetailUtils.coordinate(mActivity, mMapManager, true);
        }

        CarWebService.getInstance().getSingleCarLocation(true, mCid, mCarDynamicDto, new MyAppServerCallBack<SingleCarLocationEntity>() {
            @Override
            public void onSucceed(SingleCarLocationEntity singleCarLocationEntity) {
                mCallBack.setCarInfo(singleCarLocationEntity);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showFailure(mActivity, error);
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showError(mActivity);
            }
        });
    }


    /**
     * Smooths the batch with TrackDetailUtils.kalman, converts each point from WGS-84 to GaoDe
     * coordinates in place, then replaces mGpsLst and extends mLinePoints with it; the heading of
     * the last smoothed point becomes lastPointHead.
     */
    private void handleTracePoints(ArrayList<GpsLatLng> tracePoints) {
        ArrayList<GpsLatLng> list = TrackDetailUtils.kalman(tracePoints);
        mGpsLst.clear();
        for (GpsLatLng latLng : list) {
            ZoomMapUtils.changeFromWgs84ToGaoDe(latLng);
        }

        mGpsLst.addAll(list);
        mLinePoints.addAll(list);

        Log.e("LIU_POINT", MyTextUtils.gpsString(mGpsLst));

        lastPointHead = list.get(list.size() - 1).direction;
        if (!mLinePoints.isEmpty()) {
            mCarGeoPoint = mLinePoints.get(mLinePoints.size() - 1);
            drawLine(mLinePoints, lastPointHead);
        }
    }


    /**
     * The first draw renders the whole line at once without animation while the block dialog is
     * shown, then frames the route when the engine is off or zooms to the car when it is on. Later
     * draws hand the batch to the car controller with animation, prepending mLastPos when it is
     * set so motion continues from the previous end.
     */
    private void drawLine(List<GpsLatLng> linePoints, double lastPointHead) {
        if (isNewTrace) {
            mCarStateController.traceClear();
            GpsLatLng startPoint = linePoints.get(0);
            mStartPointOverlay.setLatLng(startPoint);
            mStartPointOverlay.setVisible(true);
            mMapManager.addOverlayItem(mStartPointOverlay);

        }

        if (isFirstDraw) {
            mBlockDialog.show();
            mMapManager.drawLine(new ZoomMapLineOptions().points(mLinePoints));
            mCarStateController.updateCarState(false, mCarGeoPoint, (float) lastPointHead, isNewTrace, mGpsLst);


            if (mCarAcc == 0) {
                overview(false);
            } else {
                mMapManager.zoomAndCenterTo(17f, mCarGeoPoint);
            }
            mLastPos = mGpsLst.get(mGpsLst.size() - 1);
            isFirstDraw = false;

            mBlockDialog.dismiss();
        } else {
            if (mCarGeoPoint != null && !mGpsLst.isEmpty()) {
                if (mLastPos != null) {
                    mGpsLst.add(0, mLastPos);
                    mLastPos = null;
                }
                mCarStateController.updateCarState(true, mCarGeoPoint, (float) lastPointHead, isNewTrace, mGpsLst);
            }
        }
    }

    /**
     * Matches one segment at a time, starting at index and moving to lineId + 1 after each result,
     * so segments must be keyed 0 to size-1 without gaps. Example: with three segments, results
     * for 0 and 1 recurse onward and the result for 2 sends the completion message. A failed
     * segment adds its raw points through TrackDetailUtils.getTraceLatLng, which keeps the line
     * continuous.
     */
    private void forTrace(final Map<Integer, List<GpsLatLng>> segments, final int index) {
        final List<GpsLatLng> cutList = segments.get(index);
        mMapManager.startTrace(index, cutList, 1, new TraceListener() {
            @Override
            public void onRequestFailed(int lineId, String errorInfo) {
                Log.e("LIU_TRACE_DETAIL", "纠偏失败"+lineId+"====="+cutList.size());
                mDrawPointList.addAll(TrackDetailUtils.getTraceLatLng(cutList));
                if (lineId == segments.size() - 1) {
                    Message message = new Message();
                    message.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                    mHandler.sendMessage(message);
                } else {
                    forTrace(segments, lineId + 1);
                }
            }

            @Override
            public void onTraceProcessing(int lineId, int batchIndex, List<LatLng> batchPoints) {

            }

            @Override
            public void onFinished(int lineId, List<LatLng> linePoints, int distance, int waitingTime) {
                mDrawPointList.addAll(linePoints);
                Log.e("LIU_TRACE_DETAIL", "纠偏成功"+lineId+"====="+linePoints.size());
                if (lineId == segments.size() - 1) {

                    Message message = new Message();
                    message.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                    mHandler.sendMessage(message);
                } else {
                    forTrace(segments, lineId + 1);
                }
            }
        });
    }

    /**
     * Leaves follow mode. With no route points it centers at zoom 17 on the car, or on the stored
     * phone location when no valid car point exists; otherwise it frames the route bounds with
     * padding set by the view type.
     */
    public void overview(final boolean isFollow) {
        isFollowStatus = false;
        if (mLinePoints.size() == 0) {
            if (isValidLatLng(mCarGeoPoint)) {
                mMapManager.zoomAndCenterTo(17f, mCarGeoPoint);
            } else {
                mMapManager.zoomAndCenterTo(17f, getUserLatLng());
            }
        } else {
            MapRange mapRange = ZoomMapUtils.getMapRange(mLinePoints);
            int bottom = 0;
            int right = 0;
            int left = 0;
            int top = 0;
            switch (mViewType) {
                case VIEW_TYPE_FOLLOW:
                    bottom = 150;
                    right = 300;
                    left = 20;
                    top = 20;
                    break;
                case VIEW_TYPE_CAMERA:
                    left = 20;
                    top = 20;
                    right = 20;
                    bottom = 20;
                    break;
            }

            // After framing with the engine on, isFollow re-centers on the car at once, otherwise
            // follow resumes after the delay from setPostCenter; with the engine off the framed
            // view stays.
            mMapManager.frameMapBySize(mActivity, mapRange, left, top, bottom, right, new ZoomBaseMap.FrameCallBack() {
                @Override
                public void callBack() {
                    if (mCarAcc != 0) {
                        if (isFollow) {
                            removeFollowRunnable();
                            mHandler.post(mSetCenterRunnable);
                        } else {
                            setPostCenter();
                        }
                    }

                }
            });
        }
    }

    /**
     * 定位车
     */
    public void locCar() {
        if (isValidLatLng(mCarGeoPoint)) {
            mMapManager.zoomAndCenterTo(17, mCarGeoPoint);
        }
    }

    /**
     * 定位手机
     */
    public void locPerson() {
        // Shows a failure toast when the stored phone location is missing or invalid.
        if (isValidLatLng(getUserLatLng())) {
            mMapManager.zoomAndCenterTo(17, getUserLatLng());
        } else {
            ToastUtils.showFailure(mActivity, mActivity.getString(R.string.poi_failure));
        }
    }

    public GpsLatLng getUserLatLng() {
        return SharedPreferencesUtils.getLastLatlng(mActivity);
    }

    /**
     * Treats null, and any coordinate at or below 1 on either axis, as missing, which rules out
     * the (0,0) placeholder.
     */
    public boolean isValidLatLng(GpsLatLng latLng) {
        return (latLng != null) && (latLng.latitude > 1) && (latLng.longitude > 1);
    }


    private void requestFail() {
        // Retries after the normal interval unless polling was stopped.
        if (!mIsDataStopped && mHandler != null && mCarDynamicRunnable != null) {
            mHandler.postDelayed(mCarDynamicRunnable, timeInterval);
        }
    }

    /**
     * If the car animation is still running, polling waits until the move callback reports it
     * finished, so new data does not interrupt the animation.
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

    /**
     * Clearing isVisibleNewData cancels a start that onResume deferred.
     */
    public void onPause() {
        stopGetCarLocation();
        isVisibleNewData = false;
    }

    /**
     * Also drops any pending re-center so it cannot run after onDestroy.
     */
    public void onDestroy() {
        stopGetCarLocation();
        removeFollowRunnable();
    }

}
