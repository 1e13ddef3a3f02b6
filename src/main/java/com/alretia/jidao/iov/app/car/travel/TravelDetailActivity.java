/*
 * Shows one recorded car trip: a map with the matched route, start and end markers and optional
 * driving-event markers, plus a bottom sheet of trip statistics and a six-axis score radar, with
 * actions to edit a trip note, share the trip or delete it. onCreate reads the car, device and
 * time window from the Intent, then getTrackPoints fetches the trip; its statistics fill the text
 * views and radar, while its GPS points are simplified, cut into groups of 100 and sent one group
 * at a time to trace correction. Corrected points, or a group's raw points when correction fails,
 * pile up in mDrawPointList in group order, and after the last group HandlePointHandler draws the
 * line, markers and framing on the main thread. Event markers are snapped to that line on a worker
 * thread and handed back through mHandler. onDestroy sets mMapManager to null, and several
 * asynchronous callbacks check it before touching the map.
 */
package com.alretia.jidao.iov.app.car.travel;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.trace.TraceListener;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.MapPopViewController;
import com.alretia.jidao.iov.app.bmap.ZoomBaseMap;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.MapRange;
import com.alretia.jidao.iov.app.bmap.model.RegeocodeAddress;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.search.ISearch;
import com.alretia.jidao.iov.app.bmap.search.ZoomMapSearch;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.data.CarData;
import com.alretia.jidao.iov.app.event.KeyValue;
import com.alretia.jidao.iov.app.share.ShareServerUtils;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.ui.radar.RadarData;
import com.alretia.jidao.iov.app.ui.radar.RadarView;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.ActionDialogAdapter;
import com.alretia.jidao.iov.app.util.ui.CommonActionDialog;
import com.alretia.jidao.iov.app.util.ui.dialog.BaseStringDialog;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.ShareRequestData;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceAlarmEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceShowDetailEntity;
import com.alretia.jidao.iov.app.webserver.task.DelNoteTask;
import com.alretia.jidao.iov.app.webserver.task.TraceDelTask;
import com.alretia.jidao.iov.app.webserver.task.UptNoteTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelDetailActivity extends BaseActivity {

    /**
     * Sent once after the last trace group has been collected; HandlePointHandler then draws the
     * whole route, markers and framing from mDrawPointList.
     */
    private static final int HAND_PART_OF_CUT_POSITION_MESSAGE = 0x12fa;// 分包
    private static final int HAND_FRAME_POINT_MESSAGE = 0x12fb;
    /**
     * Carries a List of ZoomMapLineOptions in obj, which HandlePointHandler passes to
     * TrackDetailUtils.drawLine.
     */
    private static final int HAND_PART_OF_POSITION_MESSAGE = 0x12ff;// 画线
    private static final int LAST_TRACK = 1;
    private static final int NOT_LAST_TRACK = 2;
    /**
     * Passed to TrackDetailUtils.handleActionData for each driving-event marker built in mHandler.
     */
    public static final String PREVIEW_ACTION_ID = "previewActionId"; // actionID
    TextView mBeginPlaceTv;
    TextView mEndPlaceTv;
    TextView mTimeTv;
    TextView mDateTv;
    TextView mTrackMileTv;
    TextView mTrackTimeTv;
    TextView mAveSpeed;
    TextView mTrackOilTv;
    TextView mYesFee;
    private ZoomMapMarker mBeginMarker;
    private ZoomMapMarker mEndMarker;
    /**
     * Holds the start and end markers from initMap, and mHandler appends each driving-event marker
     * it builds.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();
    private String mCid;
    private String mDid;

    /**
     * Created while the activity is constructed, so it is bound to the main thread's looper and
     * the trace callbacks can hand the final drawing to the UI thread through it.
     */
    private HandlePointHandler mHandlePointHandler = new HandlePointHandler();
    /**
     * Raw GPS points from the server response, kept in server order.
     */
    private List<GpsLatLng> mTrackPointList = new ArrayList<>();
    /**
     * The route that is actually drawn: for each 100-point group, forTrace appends either the
     * corrected points or the group's raw points, in group order. The worker thread in
     * drawDriveActionPoints reads it to snap event positions.
     */
    private List<LatLng> mDrawPointList = new ArrayList<>();
    /**
     * Driving events from the same response; their coordinates are overwritten with the nearest
     * route point before their markers are drawn.
     */
    private List<CarTraceAlarmEntity> mTrackDriveActionList = new ArrayList<>();
    ImageView mEventIcon;
    /**
     * Whether event markers are shown; clickDriveAction flips it. It starts true because the
     * events are drawn automatically once the route is ready.
     */
    private boolean mIsShowDriveAction = true;

    /**
     * Values of the note's use flag: NOTE_USE_OWN is the default and the value restored after a
     * note is cleared, otherwise the server's useFlag or the dialog's radioId is used.
     */
    public static final int NOTE_USE_OWN = 1;
    public static final int NOTE_USE_OTHER = 2;

    private List<ActionDialogAdapter.FontColor> mColorStrList = new ArrayList<ActionDialogAdapter.FontColor>();


    private ZoomMapManager mMapManager;
    private MapPopViewController mMapPopViewController;

    // 笔记
    private String editNote;
    /**
     * editNote and noteUseFlag feed the note dialog; they are filled from the trip details and
     * change only after the server confirms a save or a clear.
     */
    private int noteUseFlag = NOTE_USE_OWN;
    /**
     * Built on first use by delTraceDialog() and reused for later delete confirmations.
     */
    private BaseStringDialog delTraceDialog;
    private CommonActionDialog mDeleteDialog;
    /**
     * Read from the Intent and posted as a KeyValue event after a successful delete.
     */
    private String mKeyValue;
    /**
     * Overlay whose visibility and alpha follow the bottom sheet's state and slide offset.
     */
    View mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.track_detail_activity);
        bindHeaderView();
        ButterKnife.bind(this);
        // The map view is given the saved state here, before initView creates the ZoomMapManager
        // on top of it.
        mMapView.onCreate(savedInstanceState);
        // Must run before getTrackPoints, because it builds mDetailDto, the request that call
        // sends.
        getIntentExtra();
        initView();

        // The loading dialog has to exist before getTrackPoints, which shows it straight away.
        mBlockDialog = new BlockDialog(mActivity, "加载中");

        getTrackPoints();


    }

    TextView value;

    RadarView mRadarView;

    MapView mMapView;

    private void initView() {

        setRightTitle("笔记");

        initRadar();
        initMap();
        // Starts fully transparent; onSlide later sets its alpha from the sheet's offset.
        mark.setAlpha(0);
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                String state = "null";
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        state = "STATE_DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        state = "STATE_SETTLING";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        state = "STATE_EXPANDED";
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        state = "STATE_COLLAPSED";
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        state = "STATE_HIDDEN";
                        break;
                }
                Log.d("MainActivity", "newState:" + state);
                // Gone only when the sheet is collapsed; every other state, including dragging and
                // hidden, makes it visible.
                mark.setVisibility(newState == BottomSheetBehavior.STATE_COLLAPSED ? View.GONE : View.VISIBLE);

            }

            @Override
            public void onSlide(final View bottomSheet, float slideOffset) {
                mark.setVisibility(View.VISIBLE);
                Log.e("LIU", String.valueOf(slideOffset));
                // BottomSheetBehavior reports 0 when collapsed and 1 when expanded, with negative
                // values toward hidden, so the overlay fades in as the sheet opens; halfway open
                // gives alpha 0.5.
                mark.setAlpha(slideOffset);
            }
        });
    }

    private void initRadar() {
        mRadarView.setEmptyHint("");
        //设置雷达数据
        ArrayList<Integer> layerColors = new ArrayList<>();
        // Five rings, all the same near-white colour with alpha 0x33.
        Collections.addAll(layerColors, 0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5, 0x33f5f5f5);
        mRadarView.setLayerColor(layerColors);
        ArrayList<String> vertexTexts = new ArrayList<>();

        // The spaces are part of the label strings, so they change how each label sits beside its
        // vertex.
        Collections.addAll(vertexTexts, "           平滑驾驶", "          疲劳驾驶", "道路风险指数", "驾驶时刻          ", "行驶速度            ", "注意力转移");
        mRadarView.setVertexText(vertexTexts);

        ArrayList<Integer> vertexIconResids = new ArrayList<>();

        // Every one of the six vertices uses the same launcher icon.
        Collections.addAll(vertexIconResids, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        mRadarView.setVertexIconResid(vertexIconResids);

    }

    /**
     * mStartTime and mEndTime give the trip window. mEndTime also identifies the trip in the note
     * and delete requests.
     */
    private CarTraceDetailDto mDetailDto;
    private long mStartTime;
    private long mEndTime;
    private CarInfoEntity mCarInfo;

    private void getIntentExtra() {
        Intent intent = getIntent();
        mCid = IntentExtra.getCarId(intent);
        mDid = IntentExtra.getDid(intent);
        mStartTime = IntentExtra.getTraceStartTime(intent);
        mEndTime = IntentExtra.getTraceEndTime(intent);
        mKeyValue = IntentExtra.getKeyValue(intent);

        mDetailDto = new CarTraceDetailDto(mCid, mDid, mStartTime, mEndTime);

        // The radar starts at zero on all six axes until the trip scores arrive. This runs before
        // initRadar, so the colours and labels are set on the same view afterwards.
        float v = 0;
        setRadarValue(v, v, v, v, v, v);

    }

    private void initMap() {
        mMapManager = ZoomMapManager.create(getApplicationContext(), mMapView, false, false);

        mBeginMarker = new ZoomMapMarker();
        mBeginMarker.setMarkerSrcId(R.drawable.pos_tra_star_b);
        // Anchor Y 0.5 centres the icon vertically on its coordinate. Both markers share one type
        // string.
        mBeginMarker.setAnchorY(0.5f);
        mBeginMarker.setType("start_EndPoint");


        mEndMarker = new ZoomMapMarker();
        mEndMarker.setMarkerSrcId(R.drawable.pos_tra_end_b);
        mEndMarker.setAnchorY(0.5f);
        mEndMarker.setType("start_EndPoint");

        // The markers are only listed here; TrackDetailUtils.addStartEndMakerForLatLng places them
        // once the route has been drawn.
        mMapManagerMarkers.add(mBeginMarker);
        mMapManagerMarkers.add(mEndMarker);

        mMapManager.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // onDestroy sets mMapManager to null, so the camera callbacks check it first.
                if (mMapManager != null) {
                    mMapManager.showScaleControl(true);
                    mMapManager.showAccuracy(cameraPosition.zoom);
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The scale bar stays visible for 1000 ms after the camera stops. Each stop posts
                // its own delayed hide, and the runnable checks mMapManager again because the
                // activity may be destroyed within that second.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMapManager != null) {
                            mMapManager.showScaleControl(false);
                        }
                    }
                }, 1000);
            }
        });
    }

    private void getTrackPoints() {
        mBlockDialog.show();
        CarWebService.getInstance().getCarTrackPoints(true, mDetailDto, new MyAppServerCallBack<CarTraceDetailEntity>() {
            @Override
            public void onSucceed(CarTraceDetailEntity carTraceDetailList) {
                // A null entity is treated as having no track points.
                if (carTraceDetailList == null) {
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, getString(R.string.no_find_track_dot));
                } else {
                    TraceShowDetailEntity traceDetailInfo = carTraceDetailList.getTraceDetailInfo();
                    // Statistics are shown even if the point list later turns out to be empty.
                    if (traceDetailInfo != null) {
                        setTraceStaticsInfoView(traceDetailInfo);
                    }
                    ArrayList<GpsLatLng> gpsDtos = carTraceDetailList.getGpsDtos();
                    if (gpsDtos != null) {
                        mTrackPointList.addAll(gpsDtos);
                        // Alarms are added only when GPS points are present.
                        mTrackDriveActionList.addAll(carTraceDetailList.getAlarmDtos());
                    }
                    // With no points, loading ends here. Otherwise the dialog stays up until
                    // HandlePointHandler dismisses it after drawing.
                    if (mTrackPointList.size() < 1) {
                        ToastUtils.showFailure(mActivity, getString(R.string.no_find_track_dot));
                        mBlockDialog.dismiss();
                        return;
                    }
                    showActionAndPoint();
                }
            }

            @Override
            public void onError(int errno, String message) {
                ToastUtils.showFailure(mActivity, message);
                mBlockDialog.dismiss();
            }

            @Override
            public void onFailed(Throwable exception) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }

        });
    }


    private void showActionAndPoint() {
        if (mTrackPointList.isEmpty()) {
            return;
        }
        handleTrackDrawLine(mTrackPointList);
    }

    private void setTraceStaticsInfoView(final TraceShowDetailEntity detailEntity) {

        // Kept for the note dialog opened by delTrace.
        editNote = detailEntity.nodeText;
        noteUseFlag = detailEntity.useFlag;

        // Reverse geocoding runs asynchronously. A result writes "time address", a null result
        // writes the time followed by 无名道路, and onFail leaves the text untouched; the end address
        // below works the same way.
        ZoomMapSearch.regeocodeAdd(detailEntity.getStartLatitude(), detailEntity.getStartLongitude(), new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress result) {

                if (result != null) {
                    mBeginPlaceTv.setText(String.format("%s %s", TimeUtils.getHHMM(detailEntity.getAccOnTime()), result.getAddress()));
                } else {
                    mBeginPlaceTv.setText(String.format("%s 无名道路", TimeUtils.getHHMM(detailEntity.getAccOnTime())));
                }
            }

            @Override
            public void onFail() {

            }
        });

        ZoomMapSearch.regeocodeAdd(detailEntity.getEndLatitude(), detailEntity.getEndLongitude(), new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress result) {

                if (result != null) {

                    mEndPlaceTv.setText(String.format("%s %s", TimeUtils.getHHMM(detailEntity.getAccOffTime()), result.getAddress()));

                } else {

                    mEndPlaceTv.setText(String.format("%s 无名道路", TimeUtils.getHHMM(detailEntity.getAccOffTime())));
                }
            }

            @Override
            public void onFail() {

            }
        });


        // Each statistic is written only when the server string is non-empty, so otherwise the
        // layout's own text remains. The fee is always written with its 元 suffix.
        if (MyTextUtils.isNotEmpty(detailEntity.getTime())) {
            mTimeTv.setText(detailEntity.getTime());
        }
        // The date line shows the day text, and it is set when either the day is non-empty or the
        // week is non-blank.
        if (MyTextUtils.isNotEmpty(detailEntity.getDay()) || MyTextUtils.isNotBlank(detailEntity.getWeek())) {
            mDateTv.setText(detailEntity.getDay());
        }

        mYesFee.setText(String.format("%s元", detailEntity.getFee()));
        if (MyTextUtils.isNotEmpty(detailEntity.getDistance())) {
            mTrackMileTv.setText(String.format("%s公里", detailEntity.getDistance()));
        }
        if (MyTextUtils.isNotEmpty(detailEntity.getDurationTotal())) {
            mTrackTimeTv.setText(String.format("%s分钟", detailEntity.getDurationTotal()));
        }

        if (MyTextUtils.isNotEmpty(detailEntity.getSpeedAverage())) {
            mAveSpeed.setText(String.format("%s公里/小时", detailEntity.getSpeedAverage()));
        }
        if (MyTextUtils.isNotEmpty(detailEntity.getFuelConsum())) {
            mTrackOilTv.setText(String.format("%s升/百公里", detailEntity.getFuelConsum()));
        }
        // The six scores are passed in the same order as the six vertex labels set in initRadar.
        setRadarValue(detailEntity.phjsScore, detailEntity.pljsScore, detailEntity.dlfxzsScore, detailEntity.xsskScore, detailEntity.xssdScore, detailEntity.zylzyScore);
        value.setText(detailEntity.score);

    }

    private void setRadarValue(Float value1, Float value2, Float value3, Float value4, Float value5, Float value6) {
        ArrayList<Float> values = new ArrayList<>();

        Collections.addAll(values, value1, value2, value3, value4, value5, value6);
        // Clearing before adding keeps a single dataset, so this call replaces the zeros set in
        // getIntentExtra.
        RadarData radarData = new RadarData(values, 0x41b24e);
        mRadarView.clearRadarData();
        mRadarView.addData(radarData);
    }

    /**
     * Splits the points into consecutive groups of at most 100, keyed 0, 1, 2…; 250 points give
     * 0:[0,100), 1:[100,200), 2:[200,250). An empty list gives an empty map. The groups are
     * subList views, so the source list must not change structurally while they are in use.
     */
    public Map<Integer, List<GpsLatLng>> groupList(List<GpsLatLng> groupList) {
        // 每组最多100个点
        int groupLength = 100;

        int listsize = groupList.size();
        int toIndex = groupLength;
        Map<Integer, List<GpsLatLng>> groupMap = new HashMap<>();
        int keyToken = 0;
        for (int i = 0; i < groupList.size(); i += groupLength) {
            // Only the final short group trims toIndex. With 250 points, i=200 gives toIndex 50;
            // with exactly 200 points this branch never runs.
            if (i + groupLength > listsize) {
                toIndex = listsize - i;
            }
            List<GpsLatLng> newList = groupList.subList(i, i + toIndex);
            groupMap.put(keyToken, newList);
            keyToken++;
        }
        return groupMap;
    }

    private void handleTrackDrawLine(List<GpsLatLng> trackPointList) {
        if (trackPointList == null || trackPointList.isEmpty()) {
            return;
        }


        Log.e("LIU_TRACE_DETAIL", "原来轨迹总数" + trackPointList.size());
        // Thins the points before correction; the logs print the counts before and after.
        final List<GpsLatLng> trace = mMapManager.traceSimplify(trackPointList);
        Log.e("LIU_TRACE_DETAIL", "抽稀后轨迹总数" + trace.size());
        // A Handler made here binds to the calling thread's looper, so the grouping and the first
        // request run later on that thread, not inline.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A one-point trip is doubled so that its only group holds two points.
                if (trace.size() == 1) {
                    GpsLatLng gpsLatLng = trace.get(0);
                    trace.add(gpsLatLng);
                }
                Map<Integer, List<GpsLatLng>> integerListMap = groupList(trace);
                // Starts the chain at group 0; forTrace requests each following group only after
                // the previous one reports back.
                forTrace(integerListMap, 0);
            }
        });
    }

    /**
     * Requests correction for one group. The callbacks treat lineId as the group key, so lineId+1
     * is the next group. Running the groups one after another keeps mDrawPointList in route order.
     * With 3 groups, ids 0, 1 and 2 run in turn, and the final message is sent after id 2.
     */
    private void forTrace(final Map<Integer, List<GpsLatLng>> integerListMap, int index) {
        final List<GpsLatLng> cutList = integerListMap.get(index);
        if (mMapManager == null) return;
        mMapManager.startTrace(index, cutList, 2, new TraceListener() {
            @Override
            public void onRequestFailed(int lineId, String message) {
                Log.e("LIU_TRACE_DETAIL", "纠偏失败"+lineId+"====="+cutList.size());

                // On failure the group's raw points are appended instead, so the drawn route has
                // no gap where correction failed.
                mDrawPointList.addAll(TrackDetailUtils.getTraceLatLng(cutList));
                if (lineId == integerListMap.size() - 1) {
                    Message message1 = new Message();
                    message1.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                    mHandlePointHandler.sendMessage(message1);
                } else {
                    forTrace(integerListMap, lineId + 1);
                }

            }

            @Override
            public void onFinished(int lineId, List<LatLng> list, int distance, int waitingTime) {
                mDrawPointList.addAll(list);
                Log.e("LIU_TRACE_DETAIL", "纠偏成功"+lineId+"====="+list.size());
                if (lineId == integerListMap.size() - 1) {
                    Message message1 = new Message();
                    message1.what = HAND_PART_OF_CUT_POSITION_MESSAGE;
                    mHandlePointHandler.sendMessage(message1);
                } else {
                    forTrace(integerListMap, lineId + 1);
                }
            }

            @Override
            public void onTraceProcessing(int lineId, int batchIndex, List<LatLng> list) {

            }
        });
    }

    /**
     * 将点集合发送给UI线程显示轨迹
     *
     * @param polylineOptions
     * @param index
     */
    private void sentTrackListMessageToUi(List<ZoomMapLineOptions> polylineOptions, int index) {
        List<ZoomMapLineOptions> zoomMapLineOptions = new ArrayList<>();
        zoomMapLineOptions.addAll(polylineOptions);
        if (zoomMapLineOptions.size() > 0) {
            Message message = new Message();
            message.obj = zoomMapLineOptions;
            message.arg1 = index;
            message.what = HAND_PART_OF_POSITION_MESSAGE;
            mHandlePointHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * 创建点
     *
     * @param actions
     */
    private void drawDriveActionPoints(final List<CarTraceAlarmEntity> actions) {
        if (actions == null || actions.size() < 1) {
            return;
        }

        // Runs on a new thread. The first pass moves each alarm to its nearest point on
        // mDrawPointList, or leaves it where it is when getNearPoint returns null. Only then does
        // the second pass request the icons. The alarm objects are changed in place, so a later
        // toggle starts from coordinates that are already snapped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (CarTraceAlarmEntity alarm : actions) {
                    LatLng newLatLng = ZoomMapUtils.getNearPoint(mDrawPointList, new LatLng(alarm.getLatitude(), alarm.getLongitude()));
                    if (newLatLng != null) {
                        alarm.setLatitude(newLatLng.latitude);
                        alarm.setLongitude(newLatLng.longitude);
                    }
                }

                for (CarTraceAlarmEntity alarm : actions) {
                    drawActionPoints(alarm);
                }

            }
        }).start();

    }

    private void drawActionPoints(final CarTraceAlarmEntity alarm) {
        // The icon callback packs alarm and bitmap into a MsgModel and sends it to mHandler, so
        // the marker is added on the main thread.
        CarData.getInstance(mActivity).getCarAction(alarm.getAlarmId(), new CarData.CarActionListener() {
            @Override
            public void getAction(Bitmap bitmap) {
                MsgModel msgModel = new MsgModel();
                msgModel.alarm = alarm;
                msgModel.bitmap = bitmap;
                Message msg = new Message();
                msg.what = 0;
                msg.obj = msgModel;
                mHandler.sendMessage(msg);
            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView receives the activity's lifecycle calls here and in onResume,
        // onSaveInstanceState and onDestroy.
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mMapManager != null) {
            mMapManager.onResume();
        }
    }

    private void clearMaker() {
        if (mMapManager != null) {
            mMapManager.clearMapMarkers();
            mMapManager.clearLine();
        }

    }


    /**
     * Runs on the main thread. It finishes the route drawing once the trace chain signals
     * completion and draws prepared line options.
     */
    private class HandlePointHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what) {
                case HAND_PART_OF_CUT_POSITION_MESSAGE:
                    // The activity may already be destroyed when the last trace callback arrives.
                    if (mMapManager == null) break;
                    // 画线
                    Log.e("LIU_TRACE_DETAIL", "画线" + mDrawPointList.size());
                    TrackDetailUtils.addStartEndMakerForLatLng(mDrawPointList, mBeginMarker, mEndMarker, mMapManager);
                    // With events, their markers are drawn. Without events, the event icon is
                    // shown in its unselected image.
                    if (!mTrackDriveActionList.isEmpty()) {
                        drawDriveActionPoints(mTrackDriveActionList);
                    } else {
                        ViewUtils.visible(mEventIcon);
                        mEventIcon.setImageResource(R.drawable.pos_shijian_nor);
                    }
                    mMapManager.drawLine(new ZoomMapLineOptions().aMapPoints(mDrawPointList));
                    // getMapRange takes GpsLatLng, so the drawn points are converted before the
                    // visible range is computed.
                    List<GpsLatLng> gpsLatLngList = new ArrayList<>();
                    for (LatLng point : mDrawPointList) {
                        gpsLatLngList.add(new GpsLatLng(point.latitude, point.longitude));
                    }
                    MapRange mapRange = ZoomMapUtils.getMapRange(gpsLatLngList);
                    if (mapRange != null && mMapManager != null) {
                        mMapManager.frameMapBySize(mActivity, mapRange, new ZoomBaseMap.FrameCallBack() {
                            @Override
                            public void callBack() {
                                // The scroll is half the window height minus 48 dp, less half of
                                // that height minus 300 dp. With a 1920 px window at 3 px per dp,
                                // 1776 and 876 give 888−438=450 px, which is half of 300 dp
                                // whatever the window height, taking div as halving.
                                int mapCenterHeight = ViewUtils.getWindowHeight(mActivity) - ViewUtils.dip2px(mActivity, 48);
                                int bottomSheet = mapCenterHeight - ViewUtils.dip2px(mActivity, 300);
                                int scrollY = (int) (MyTextUtils.div(mapCenterHeight, 2, 0) - MyTextUtils.div(bottomSheet, 2, 0));
                                mMapManager.scrollY(scrollY);
                            }
                        });
                    }
                    // Ends the loading dialog that getTrackPoints showed.
                    mBlockDialog.dismiss();
                    break;
                case HAND_PART_OF_POSITION_MESSAGE:
                    TrackDetailUtils.drawLine((List<ZoomMapLineOptions>) msg.obj, mMapManager);
                    break;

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
        mMapView.onDestroy();
        if (mMapManager != null) {

            mMapManager.onDestroy();
            // Nulling the manager is what the null checks in the trace, camera and marker
            // callbacks rely on.
            mMapManager = null;
        }
        if (mHandlePointHandler != null) {
            // Drops a pending final-draw message so it cannot run after destruction.
            mHandlePointHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 点击事件小图标
     */
    void clickDriveAction() {
        // Hiding removes the event markers by type; showing snaps and draws them again from
        // mTrackDriveActionList.
        if (mIsShowDriveAction) {
            mIsShowDriveAction = false;
            mEventIcon.setImageResource(R.drawable.pos_shijian_nor);
            hideDriveActionPopUpWindow();
        } else {
            mIsShowDriveAction = true;
            mEventIcon.setImageResource(R.drawable.pos_shijian_sel);
            drawDriveActionPoints(mTrackDriveActionList);
        }
    }

    /**
     * 隐藏驾驶事件标记
     */
    private void hideDriveActionPopUpWindow() {
        if (mMapManager != null) {
            // Removes only markers of type drive_Action.
            mMapManager.clearMapMarkers("drive_Action");
        }

    }

    void click() {

    }

    /**
     * 分享
     */
    void share() {
        // The share request carries only the trip's time window.
        ShareRequestData shareRequestData = new ShareRequestData();
        shareRequestData.startTime = mStartTime;
        shareRequestData.endTime = mEndTime;
        ShareServerUtils.showShareDialog(mActivity, 6, shareRequestData);
    }

    /**
     * 笔记
     */
    void delTrace() {
        // Opens the note editor with the current note and flag. The first callback clears the note
        // on its positive button; the second saves the typed text on its negative button.
        DialogUtils.showEdit(mActivity, "笔记", "", "添加笔记", editNote, noteUseFlag, 120, "清除", "保存", true, new DialogUtils.OnEditDialogClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        // The dialog closes either way, but the server is asked to clear only when
                        // a note exists.
                        if (MyTextUtils.isNotEmpty(editNote)) {
                            mBlockDialog.show();
                            CarWebService.getInstance().delNote(true, mEndTime, new MyAppServerCallBack<DelNoteTask.ResJO>() {
                                @Override
                                public void onSucceed(DelNoteTask.ResJO resJO) {
                                    mBlockDialog.dismiss();
                                    ToastUtils.show(mActivity, "笔记清除成功");
                                    editNote = "";
                                    noteUseFlag = NOTE_USE_OWN;
                                }

                                @Override
                                public void onError(int errno, String message) {
                                    mBlockDialog.dismiss();
                                    ToastUtils.showFailure(mActivity, message);
                                }

                                @Override
                                public void onFailed(Throwable exception) {
                                    mBlockDialog.dismiss();
                                    ToastUtils.showError(mActivity);
                                }
                            });
                        }
                        break;
                }
            }

            @Override
            public void onClick(DialogInterface dialog, int which, final String contentStr, final int radioId) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        break;

                    case DialogInterface.BUTTON_NEUTRAL:
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        // Empty text leaves the dialog open and sends nothing.
                        if (MyTextUtils.isNotEmpty(contentStr)) {
                            dialog.dismiss();
                            mBlockDialog.show();
                            CarWebService.getInstance().upNote(true, contentStr, mEndTime, radioId, new MyAppServerCallBack<UptNoteTask.ResJO>() {
                                @Override
                                public void onSucceed(UptNoteTask.ResJO resJO) {
                                    mBlockDialog.dismiss();
                                    ToastUtils.show(mActivity, "笔记修改成功");
                                    // The local note and flag change only after the server accepts
                                    // the update, so the next dialog shows them.
                                    editNote = contentStr;
                                    noteUseFlag = radioId;
                                }

                                @Override
                                public void onError(int errno, String message) {
                                    mBlockDialog.dismiss();
                                    ToastUtils.showFailure(mActivity, message);
                                }

                                @Override
                                public void onFailed(Throwable exception) {
                                    mBlockDialog.dismiss();
                                    ToastUtils.showError(mActivity);
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    private void deleteTrace() {
        // The trip to delete is identified by car id and end time.
        CarWebService.getInstance().delTrace(true, mCid, mEndTime, new MyAppServerCallBack<TraceDelTask.ResJO>() {
            @Override
            public void onSucceed(TraceDelTask.ResJO resJO) {
                ToastUtils.show(mActivity, "删除成功");
                Intent data = new Intent();
                // The result tells the caller which trip was removed, by its end time. The event
                // is posted after finish so other listeners refresh too.
                IntentExtra.setTraceEndTime(data, mEndTime);
                setResult(RESULT_OK, data);
                finish();
                EventBusManager.global().post(new KeyValue(mKeyValue));
            }

            @Override
            public void onError(int errno, String message) {
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable exception) {
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void delTraceDialog() {
        // The dialog is built once; the confirm button dismisses it and then sends the delete.
        if (delTraceDialog == null) {
            delTraceDialog = new BaseStringDialog(mActivity);
            delTraceDialog.setData("温馨提示", "轨迹删除后，和本段轨迹相关的数据也将一并删除。", "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delTraceDialog.isShowing()) {
                        delTraceDialog.dismiss();
                    }
                    deleteTrace();
                }
            });
        }
        delTraceDialog.show();
    }


    /**
     * Bundles an alarm and its icon into one Message.obj for mHandler.
     */
    private class MsgModel {
        public CarTraceAlarmEntity alarm;
        public Bitmap bitmap;
    }

    /**
     * Created with the activity, so it runs on the main thread; it handles only what 0, the event
     * markers.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.obj instanceof MsgModel) {
                        MsgModel msgModel = (MsgModel) msg.obj;
                        ZoomMapMarker driveAction = TrackDetailUtils.handleActionData(msgModel.alarm, msgModel.bitmap, PREVIEW_ACTION_ID);
                        if (mMapManager != null) {
                            // The marker goes on the map only while the manager is alive, but it
                            // is added to mMapManagerMarkers either way.
                            mMapManager.addOverlayItem(driveAction);
                        }
                        mMapManagerMarkers.add(driveAction);
                    }
                    return;
            }


        }
    };
}
