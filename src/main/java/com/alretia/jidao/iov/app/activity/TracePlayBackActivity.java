/*
 * Replays a vehicle's recorded GPS track on an AMap map by moving a car marker along the drawn
 * route. When the intent carries a car id, the activity fetches points from CarWebService for a
 * chosen 1, 3 or 7 day window or a custom one; otherwise it plays the TraceDetailShow passed in
 * the intent. Points are converted from WGS84 to GaoDe coordinates into mLinePoints, which feeds
 * the line, the MovingPointOverlay path and the seek bar range. While playing, a 100 ms runnable
 * posts the car's index and position to playingHandler, which recenters the map, toggles nearby
 * alarm popups, shows speed and advances the seek bar. Play or pause state lives in the play
 * button's tag, and initMap must run before any fetch or showPoint because both use the overlay
 * and the start and end markers.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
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
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceAlarmEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.one.TraceDetailShow;

import java.util.ArrayList;
import java.util.List;

public class TracePlayBackActivity extends BaseActivity {

    /**
     * Trace handed over in the intent; it is read only when no car id is present.
     */
    private TraceDetailShow mDetailData;
    /**
     * Passed to TrackDetailUtils as the id for every alarm marker and popup built in
     * handleMessage.
     */
    public static final String PREVIEW_ACTION_ID = "previewActionId";

    /**
     * A non-empty mCid switches the screen to query mode with the time range selector.
     */
    private String mDid, mCid, mLicense;
    /**
     * Query window in epoch milliseconds, sent to getGpsListByDin and handed to the time chooser
     * as its initial range.
     */
    private Long mStartTime, mEndTime;
    /**
     * Id of the range button whose window was last applied; re-checking that same button does not
     * refetch, and a cancelled custom pick re-checks it.
     */
    private int currentId;
    /**
     * Upper bound on the overlay's total duration; shorter tracks use one unit per point instead.
     */
    public static final int MAX_TIME = 300;
    //一天的毫秒数
    public static final long ONE_DAY_MILLIS = 86400000;
    /**
     * Message codes for playingHandler: POSITION_99 carries the car's progress, Finish_WHAT_101
     * marks the end of the animation, and TIME_WHAT_100 is received but does nothing.
     */
    private static final int POSITION_99 = 99;
    private static final int TIME_WHAT_100 = 100;
    private static final int Finish_WHAT_101 = 101;
    /**
     * Values stored as the play button's tag; the tag is the only record of whether playback is
     * running.
     */
    public static final String PLAYING = "playing";
    public static final String STOP = "stop";

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.progress)
    SeekBar mSeekBar;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.start_time)
    TextView mStarTimeTv;
    @BindView(R.id.end_time)
    TextView mEndTimeTv;
    @BindView(R.id.speed)
    TextView speed;
    @BindView(R.id.stop_gps_time)
    TextView stopGpsTime;
    @BindView(R.id.stop_gps_address)
    TextView stopGpsAdd;
    @BindView(R.id.play_btn)
    ImageView playBtn;
    @BindView(R.id.custom_layout)
    View customLayout;
    @BindView(R.id.one_day)
    RadioButton oneDay;
    @BindView(R.id.custom)
    RadioButton custom;
    @BindView(R.id.bei_shu)
    TextView beiShu;

    private ZoomMapManager mMapManager;
    private AMap mAMap;
    private MovingPointOverlay mMovingPointOverlay;
    private ZoomMapMarker mBeginMarker, mEndMarker;
    /**
     * Alarm popup markers, hidden at first and shown only while the car is within 100 of them by
     * ZoomMapUtils.getDistance.
     */
    private List<ZoomMapMarker> mMapManagerMarkers = new ArrayList<>();
    /**
     * Whole track in GaoDe coordinates; its size is the seek bar's max and the basis for the
     * animation duration.
     */
    private List<GpsLatLng> mLinePoints = new ArrayList<>();
    private List<CarTraceAlarmEntity> mTrackDriveActionList = new ArrayList<>();
    /**
     * True before the first play and after the overlay reports the end, so the next play restarts
     * from the first point instead of resuming.
     */
    private boolean isMovingEnd = true;
    /**
     * animTotalTime is the duration at the current speed setting, and animTotalTime_o the 1x
     * duration it is divided from.
     */
    private int animTotalTime = MAX_TIME;
    private int animTotalTime_o = MAX_TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_play_back);
        ButterKnife.bind(this);
        bindHeaderView();
        // The MapView must receive onCreate with the saved state before the map is used in
        // initMap.
        mMapView.onCreate(savedInstanceState);
        mBlockDialog = new BlockDialog(mActivity);
        mCid = IntentExtra.getCarId(getIntent());
        mDid = IntentExtra.getDid(getIntent());
        mLicense = IntentExtra.getCarPlate(getIntent());
        mDetailData = IntentExtra.getTraceDetailShow(getIntent());
        // Starts in the paused state; nearPoint is still null here, so the time and address labels
        // show "--".
        stopImg();
        initMap();
        // Query mode: the radio group chooses the window and each change of button triggers a
        // fresh fetch.
        if (MyTextUtils.isNotEmpty(mCid)) {
            ViewUtils.visible(customLayout);
            mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                    long currentTime;
                    // Each case sets the end to now and moves the start back by whole days; for
                    // seven_day, start = now - 7 * 86400000 = now - 604800000 ms. Checking the
                    // custom button falls to default, since its window comes from
                    // onActivityResult.
                    switch (checkedId) {
                        case R.id.one_day:
                            if (currentId == R.id.one_day) {
                                break;
                            }
                            currentId = R.id.one_day;
                            currentTime = System.currentTimeMillis();
                            mEndTime = currentTime;
                            mStartTime = mEndTime - ONE_DAY_MILLIS;
                            getTrace();
                            break;
                        case R.id.three_day:
                            if (currentId == R.id.three_day) {
                                break;
                            }
                            currentId = R.id.three_day;
                            currentTime = System.currentTimeMillis();
                            mEndTime = currentTime;
                            mStartTime = mEndTime - ONE_DAY_MILLIS * 3;
                            getTrace();
                            break;
                        case R.id.seven_day:
                            if (currentId == R.id.seven_day) {
                                break;
                            }
                            currentId = R.id.seven_day;
                            currentTime = System.currentTimeMillis();
                            mEndTime = currentTime;
                            mStartTime = mEndTime - ONE_DAY_MILLIS * 7;
                            getTrace();
                            break;
                        default:
                            break;
                    }
                }
            });
            // currentId starts at 0, so this check fires the listener and loads the last 24 hours
            // right away.
            oneDay.setChecked(true);
        } else {
            ViewUtils.gone(customLayout);
            // A zero startTime or endTime falls back to the ACC on or off time.
            mStartTime = mDetailData.startTime != 0 ? mDetailData.startTime : mDetailData.accOnTime;
            mEndTime = mDetailData.endTime != 0 ? mDetailData.endTime : mDetailData.accOffTime;
            // With no points the screen keeps an empty map; play() then returns at once because
            // mLinePoints stays empty.
            if (mDetailData.gpsList == null || mDetailData.gpsList.isEmpty()) {
                ToastUtils.showFailure(mActivity, getString(R.string.no_find_track_dot_time));
                return;
            }
            mTrackDriveActionList.clear();
            // The intent's alarm list replaces the field's list object; drawDriveAction tolerates
            // a null list.
            mTrackDriveActionList = mDetailData.alarmList;
            showPoint(mDetailData.gpsList);
        }
    }

    private void getTrace() {
        // The old playback, paused point, track and alarm markers are cleared before the request,
        // so nothing stale shows while loading or after a failed fetch.
        mMovingPointOverlay.stopMove();
        // Cleared before stopImg so the pause labels reset to "--" instead of reverse-geocoding a
        // point from the previous track.
        nearPoint = null;
        stopImg();
        mLinePoints.clear();
        mMapManager.clearLine();
        // Given the type that initMap assigned to the begin and end markers; those two are hidden
        // and refreshed just below.
        mMapManager.clearAllMapMarkersEx("start_EndPoint");
        mMapManagerMarkers.clear();
        mBeginMarker.setVisible(false);
        mEndMarker.setVisible(false);
        mMapManager.updateOverlayItem(mBeginMarker, mEndMarker);
        mStarTimeTv.setText("--");
        mEndTimeTv.setText("--");
        mBlockDialog.show();
        CarWebService.getInstance().getGpsListByDin(true, mCid, mDid, mStartTime, mEndTime,
                new MyAppServerCallBack<TraceDetailEntity>() {

                    @Override
                    public void onSucceed(TraceDetailEntity data) {
                        // Success requires at least one GPS point. The alarm list is always
                        // replaced by the response's alarms, which may be none.
                        if (data != null && data.gpsList != null && !data.gpsList.isEmpty()) {
                            mBlockDialog.dismiss();
                            mTrackDriveActionList.clear();
                            if (data.alarmList != null && !data.alarmList.isEmpty()) {
                                for (CarTraceAlarmEntity alarm : data.alarmList) {
                                    // Alarm coordinates get the same WGS84 to GaoDe conversion as
                                    // the track points in handleTrackDrawLine, so the markers sit
                                    // on the drawn line.
                                    GpsLatLng sourcelatLng = new GpsLatLng(alarm.getLatitude(), alarm.getLongitude());
                                    GpsLatLng desLatLng = ZoomMapUtils.fromWgs84ToGaoDe(sourcelatLng);
                                    alarm.setLatitude(desLatLng.latitude);
                                    alarm.setLongitude(desLatLng.longitude);
                                    mTrackDriveActionList.add(alarm);
                                }
                            }
                            showPoint(data.gpsList);
                        } else {
                            mBlockDialog.dismiss();
                            ToastUtils.showFailure(mActivity, getString(R.string.no_find_track_dot_time));
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Shows the server's own message text.
                        ToastUtils.showFailure(mActivity, msg);
                        mBlockDialog.dismiss();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                    }
                });
    }

    /**
     * Puts the screen into the paused state: the tag becomes STOP, the play icon returns and
     * polling stops because the refresh runnable is removed. If a nearest track point was recorded
     * during playback, its time is shown and its coordinates are reverse-geocoded into the address
     * label, with "未知位置" shown on failure.
     */
    private void stopImg() {
        playBtn.setTag(STOP);
        playBtn.setImageResource(R.drawable.guiji_video_play);
        playingHandler.removeCallbacks(mRefreshRunnable);
        ViewUtils.visible(stopGpsAdd);
        stopGpsTime.setText("--");
        stopGpsAdd.setText("--");
        if (nearPoint != null) {
            stopGpsTime.setText(TimeUtils.getHHMMSS(nearPoint.sysTime));
            ZoomMapSearch.regeocodeAdd(true, nearPoint.latitude, nearPoint.longitude, new ISearch.OnReverseGeocodeListener() {
                @Override
                public void onReverseGeoCodeResult(RegeocodeAddress regeocodeAddress) {
                    stopGpsAdd.setText(regeocodeAddress.getAddress());
                }

                @Override
                public void onFail() {
                    stopGpsAdd.setText("未知位置");
                }
            });
        }
    }


    /**
     * Enters the playing state; a single post of mRefreshRunnable is enough because the runnable
     * reschedules itself every 100 ms. The address label is hidden because it is only resolved on
     * pause.
     */
    private void playImg() {
        playBtn.setTag(PLAYING);
        playBtn.setImageResource(R.drawable.guiji_video_stop);
        playingHandler.post(mRefreshRunnable);
        ViewUtils.invisible(stopGpsAdd);
        stopGpsTime.setText("暂停播放可查看车辆位置名称");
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
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops the self-rescheduling runnable so it cannot keep polling the overlay after the map
        // is destroyed.
        playingHandler.removeCallbacks(mRefreshRunnable);
    }

    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mMapView, false, false);
        mAMap = mMapManager.getAMap();
        mBeginMarker = new ZoomMapMarker();
        // The begin and end icons are 28 by 32 dp, converted to pixels for the marker views.
        ImageView startView = TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32));
        mBeginMarker.setMarkerView(startView);
        mBeginMarker.setClickable(false);
        mBeginMarker.setType("start_EndPoint");
        // Both track markers sit at z-index -7, below the car marker at 5.
        mBeginMarker.setZIndex(-7);
        ImageView endView = TrackDetailUtils.getEndView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32));
        mEndMarker = new ZoomMapMarker();
        mEndMarker.setMarkerView(endView);
        mEndMarker.setClickable(false);
        mEndMarker.setType("start_EndPoint");
        mEndMarker.setZIndex(-7);
        ImageView carView = TrackDetailUtils.getDrivingCarView(mActivity, ViewUtils.dip2px(mActivity, 25), ViewUtils.dip2px(mActivity, 44));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromView(carView));
        // A centred anchor puts the middle of the car icon on the track point instead of its
        // corner.
        markerOption.anchor(0.5f, 0.5f);
        markerOption.title(mLicense);
        markerOption.zIndex(5.0f);
        Marker carMarker = mAMap.addMarker(markerOption);
        carMarker.setClickable(false);
        carMarker.setToTop();
        mMovingPointOverlay = new MovingPointOverlay(mAMap, carMarker);
        // Default duration until a track is loaded, when handleTrackDrawLine sets it from the
        // point count.
        mMovingPointOverlay.setTotalDuration(MAX_TIME);
        //动画结束监听
        mMovingPointOverlay.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(double v) {
                // The end of the run is taken as the reported value reaching zero or below;
                // playback is marked finished and Finish_WHAT_101 asks the handler to fill the
                // seek bar and reframe the whole track.
                if (v <= 0) { // 在结束的时候执行
                    isMovingEnd = true;
                    stopImg();
                    playingHandler.sendEmptyMessage(Finish_WHAT_101);
                }
            }
        });
    }

    /**
     * Requires a non-empty list, since the first and last points are read directly. Markers are
     * placed before the line is drawn, and handleTrackDrawLine then refreshes them over it; alarm
     * markers come last and arrive asynchronously.
     */
    private void showPoint(ArrayList<GpsLatLng> data) {
        mStarTimeTv.setText(TimeUtils.getDate(data.get(0).sysTime, "MM-dd HH:mm"));
        stopGpsTime.setText(TimeUtils.getHHMMSS(data.get(0).sysTime));
        mEndTimeTv.setText(TimeUtils.getDate(data.get(data.size() - 1).sysTime, "MM-dd HH:mm"));
        mSeekBar.setProgress(0);
        handleMakerAndShowTrackInfo(data);
        handleTrackDrawLine(data);
        drawDriveAction(mTrackDriveActionList);
    }

    private void drawDriveAction(final List<CarTraceAlarmEntity> list) {
        if (list == null || list.size() < 1) {
            return;
        }
        // The background thread works on a copy, so a later clear of mTrackDriveActionList in
        // getTrace cannot change the list while it is being iterated.
        final List<CarTraceAlarmEntity> driveActions = new ArrayList<>(list);
        new Thread(new Runnable() {
            public void run() {
                for (CarTraceAlarmEntity alarm : driveActions) {
                    drawActionPoints(alarm);
                }
            }
        }).start();
    }

    /**
     * Fetches the icon and name for one alarm through CarData; a null bitmap drops that alarm.
     * Otherwise the name is stored on the alarm and both are posted as message code 0, so the
     * markers are built in playingHandler.handleMessage.
     */
    private void drawActionPoints(final CarTraceAlarmEntity alarm) {
        CarData.getInstance(mActivity).getCarAction(alarm.getAlarmId(), alarm.getAlarmDes(), new CarData.CarActionListener() {
            @Override
            public void getAction(final Bitmap bitmap, final String name) {

                if (bitmap == null) {
                    return;
                }
                TraceDetailActivity.MsgModel msg = new TraceDetailActivity.MsgModel();
                alarm.setAlarmName(name);
                msg.alarm = alarm;
                msg.bitmap = bitmap;
                Message message = new Message();
                message.what = 0;
                message.obj = msg;
                playingHandler.sendMessage(message);
            }
        });
    }

    private void handleMakerAndShowTrackInfo(List<GpsLatLng> trackPointList) {
        if (trackPointList == null || trackPointList.size() < 1 || mMapManager == null) {
            return;
        }

        // Copies are made because the conversion below works in place; handleTrackDrawLine
        // converts from the same source points again and needs them unchanged.
        GpsLatLng beginLatlng = new GpsLatLng(trackPointList.get(0).latitude, trackPointList.get(0).longitude);
        GpsLatLng endlatlng = new GpsLatLng(trackPointList.get(trackPointList.size() - 1).latitude, trackPointList.get(trackPointList.size() - 1).longitude);

        // 原地转换为高德坐标
        ZoomMapUtils.changeFromWgs84ToGaoDe(beginLatlng);
        ZoomMapUtils.changeFromWgs84ToGaoDe(endlatlng);

        // Fills the address label with the start point's address before any playback.
        ZoomMapSearch.regeocodeAdd(true, beginLatlng.latitude, beginLatlng.longitude, new ISearch.OnReverseGeocodeListener() {
            @Override
            public void onReverseGeoCodeResult(RegeocodeAddress regeocodeAddress) {
                stopGpsAdd.setText(regeocodeAddress.getAddress());
            }

            @Override
            public void onFail() {
                stopGpsAdd.setText("未知位置");
            }
        });

        mBeginMarker.setLatLng(beginLatlng);
        mEndMarker.setLatLng(endlatlng);
        mBeginMarker.setVisible(true);
        mEndMarker.setVisible(true);
        mMovingPointOverlay.setVisible(true);
        // The car marker starts at the first point of the track.
        mMovingPointOverlay.setPosition(new LatLng(beginLatlng.latitude, beginLatlng.longitude));
    }

    private void handleTrackDrawLine(final List<GpsLatLng> trackPointList) {
        if (trackPointList == null || trackPointList.isEmpty()) {

            return;
        }
        mLinePoints.clear();
        int iSize = trackPointList.size();
        // Every point is converted into a new GaoDe object, and mLinePoints is rebuilt from
        // scratch for each track.
        for (int i = 0; i < iSize; i++) {
            GpsLatLng latlng = trackPointList.get(i);
            GpsLatLng latLng = ZoomMapUtils.fromWgs84ToGaoDe(latlng);
            mLinePoints.add(latLng);
        }
        mMapManager.drawLine(new ZoomMapLineOptions()
                .color(Color.argb(220,  149,154,186))
                .points(mLinePoints));

        //重新更新一下起始点和终点的maker
        mMapManager.updateOverlayItem(mBeginMarker, mEndMarker);
        // Fits the camera to the bounding range of the whole converted track.
        final MapRange mapRange = ZoomMapUtils.getMapRange(mLinePoints);
        if (mapRange != null && mMapManager != null) {
            mMapManager.frameMapBySize(mActivity, mapRange, null);
        }
        int size = mLinePoints.size();
        // The duration is one unit per point up to MAX_TIME; 120 points give 120, while 800 points
        // are capped at 300. The 1x base and the current value start out equal.
        if (size < MAX_TIME) {
            animTotalTime_o = size;
            animTotalTime = size;
            mMovingPointOverlay.setTotalDuration(size);
        } else {
            animTotalTime_o = MAX_TIME;
            animTotalTime = MAX_TIME;
            mMovingPointOverlay.setTotalDuration(MAX_TIME);
        }
        // The seek bar range must be set before the overlay path, because the seek bar maps its
        // progress onto indexes of mLinePoints.
        progress();
        setPoints(mLinePoints);
    }

    private void progress() {
        // The seek bar's max is the point count, so one step equals one track point.
        mSeekBar.setMax(mLinePoints.size());
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user re-cut the path; the progress that the handler sets
                // during playback does not.
                if (fromUser) {
                    seekBarChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar halts the car at once, even before the thumb moves.
                seekBarChange(seekBar.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Movement resumes after a drag only when the tag says PLAYING; a paused car stays
                // still at its new start point.
                if (PLAYING.equals(playBtn.getTag())) {
                    mMovingPointOverlay.startSmoothMove();
                }
            }
        });
    }

    /**
     * Stops the car and restarts the overlay path at the bar's current index. cutSize keeps that
     * offset because the overlay's index then counts from the trimmed start; with a cut at 40 and
     * an overlay index of 10, the handler sets the bar to 50. The logged remaining time is
     * animTotalTime times the remaining fraction, so max 200 at progress 50 with duration 200
     * gives 150.
     */
    private void seekBarChange(int progress) {
        mMovingPointOverlay.stopMove();
        int lastPosition = mSeekBar.getProgress();
        int max = mSeekBar.getMax();
        float i = (float) (max - progress) / (float) max;
        Log.e("dev", "剩余时间" + (int) (animTotalTime * i));
        cutSize = lastPosition;
        // At the very end the bar equals the point count; this guard skips the empty sublist that
        // setPoints cannot handle.
        if (lastPosition < mLinePoints.size()) {
            final List<GpsLatLng> runPoints = new ArrayList<>(mLinePoints).subList(lastPosition, mLinePoints.size());
            setPoints(runPoints);
        }
    }

    @OnClick(R.id.play_btn)
    void play() {
        if (mLinePoints.isEmpty()) {
            return;
        }
        if (PLAYING.equals(playBtn.getTag())) {
            mMovingPointOverlay.stopMove();
            stopImg();
        } else {
            playImg();
            // After the end, or on the first play, the car goes back to the start: the map centres
            // on the begin marker, "drive_Action" markers are hidden until overview() shows them
            // again, the full path and the current speed duration are restored, and the bar resets
            // to 0.
            if (isMovingEnd) {
                mMapManager.setCenter(mBeginMarker.getLatLng());
                //只显示轨迹
                mMapManager.showMapMarkers(false, "drive_Action");
                setPoints(mLinePoints);
                mMovingPointOverlay.setTotalDuration(animTotalTime);
                cutSize = 0;
                mSeekBar.setProgress(0);
            } else {
                // When resuming, the map centres on the car's current overlay position instead.
                LatLng position = mMovingPointOverlay.getPosition();
                GpsLatLng gpsLatLng = new GpsLatLng(position.latitude, position.longitude);
                mMapManager.setCenter(gpsLatLng);
            }
            mMovingPointOverlay.startSmoothMove();
            // From here on, a later play resumes from the current position until the move listener
            // sets the flag back to true.
            isMovingEnd = false;
        }
    }

    /**
     * Index in mLinePoints where the overlay's current path begins; it is 0 for the full track.
     */
    private int cutSize = 0;

    /**
     * The list must be non-empty because its first element is taken as the car's position. The
     * closest point on the polyline to that position is found along with its index, that entry is
     * replaced by the car position, and the points before it are dropped, so the overlay moves
     * from there to the end.
     */
    private void setPoints(List<GpsLatLng> runPoints) {
        List<LatLng> latLngs = new ArrayList<>();
        for (GpsLatLng gpsLatLng : runPoints) {
            latLngs.add(new LatLng(gpsLatLng.latitude, gpsLatLng.longitude));
        }
        LatLng carLatLng = latLngs.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, carLatLng);
        latLngs.set(pair.first, carLatLng);
        latLngs = latLngs.subList(pair.first, latLngs.size());
        mMovingPointOverlay.setPoints(latLngs);
    }

    /**
     * Runs on playingHandler every 100 ms until stopImg or onDestroy removes it, sending the
     * overlay's index as arg1 and its position as obj.
     */
    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            int position = mMovingPointOverlay.getIndex();
            LatLng carPosition = mMovingPointOverlay.getPosition();
            Message message = playingHandler.obtainMessage();
            message.arg1 = position;
            message.obj = carPosition;
            message.what = POSITION_99;
            playingHandler.sendMessage(message);
            playingHandler.postDelayed(mRefreshRunnable, 100);
        }
    };
    /**
     * Created during the activity's construction, so its messages are handled on that thread's
     * looper, which lets the alarm thread and the move listener pass work to the UI safely.
     */
    private Handler playingHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Alarm result: the on-map marker is added visible, while its popup is added
                // hidden and kept in mMapManagerMarkers so that proximity checks can toggle it.
                case 0:
                    if (msg.obj instanceof TraceDetailActivity.MsgModel) {
                        TraceDetailActivity.MsgModel model = (TraceDetailActivity.MsgModel) msg.obj;
                        ZoomMapMarker zoomMapMarker = TrackDetailUtils.handleActionData(model.alarm, model.bitmap, PREVIEW_ACTION_ID);
                        ZoomMapMarker popMarker = TrackDetailUtils.handleActionDataPop(mActivity, model.alarm, model.bitmap, PREVIEW_ACTION_ID);
                        popMarker.setVisible(false);
                        if (mMapManager != null) {
                            mMapManager.addOverlayItem(zoomMapMarker, popMarker);
                        }
                        mMapManagerMarkers.add(popMarker);
                    }
                    break;
                case TIME_WHAT_100:
                    break;
                // Playback tick: the map follows the car, and each alarm popup is shown within 100
                // of the car and hidden farther away; updateOverlayItem is called only when
                // visibility actually changes.
                case POSITION_99:
                    LatLng latLng = (LatLng) msg.obj;
                    GpsLatLng gpsLatLng = new GpsLatLng(latLng.latitude, latLng.longitude);
                    mMapManager.setCenter(gpsLatLng);
                    for (ZoomMapMarker zoomMapMarker : mMapManagerMarkers) {
                        if (ZoomMapUtils.getDistance(zoomMapMarker.getLatLng(), gpsLatLng) < 100) {
                            if (!zoomMapMarker.isVisible()) {
                                zoomMapMarker.setVisible(true);
                                mMapManager.updateOverlayItem(zoomMapMarker);
                            }
                        } else {
                            if (zoomMapMarker.isVisible()) {
                                zoomMapMarker.setVisible(false);
                                mMapManager.updateOverlayItem(zoomMapMarker);
                            }
                        }
                    }

                    Log.e(tag, "计算就近位置" + latLng.latitude + "," + latLng.longitude);
                    // The nearest track point supplies the speed shown now and the time and
                    // address that stopImg shows on pause.
                    nearPoint = ZoomMapUtils.getNearPointSpeed(mLinePoints, latLng);
                    if (nearPoint != null) {
                        Log.e(tag, nearPoint.latitude + "," + nearPoint.longitude);
                        speed.setText(String.valueOf(nearPoint.carSpeed));
                    }
                    int progress = msg.arg1;
                    Log.e(tag, "进度条Max" + mSeekBar.getMax() + "  进度条移动" + progress);
                    // The overlay index counts from the trimmed path, so cutSize is added to map
                    // it back onto the full track.
                    mSeekBar.setProgress(cutSize + progress);
                    mSeekBar.animate();
                    break;
                case Finish_WHAT_101: // 结束
                    // Finish: the bar is filled to its max and the camera zooms out to the whole
                    // track.
                    mSeekBar.setProgress(mSeekBar.getMax());
                    overview();
                    break;
                default:
                    break;
            }
        }
    };
    private GpsLatLng nearPoint;

    /**
     * Reframes the camera to the whole track and shows the "drive_Action" markers again, since
     * play() hides them for a replay from the start.
     */
    private void overview() {
        if (mLinePoints.isEmpty()) {
            return;
        }
        final MapRange mapRange = ZoomMapUtils.getMapRange(mLinePoints);
        if (mapRange != null && mMapManager != null) {
            mMapManager.frameMapBySize(mActivity, mapRange, null);
        }
        //展示所有marker
        mMapManager.showMapMarkers(true, "drive_Action");
    }

    class MyThread extends Thread {
        @Override
        public void run() {
            // Polls the overlay once a second for as long as the tag reads PLAYING, posting the
            // index under TIME_WHAT_100, a code that handleMessage ignores.
            while (PLAYING.equals(playBtn.getTag())) {
                try {
                    Thread.sleep(1000);//每隔1秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //得到当前车子点的索引的位置，Max为总的节点数
                int position = mMovingPointOverlay.getIndex();
                //刷新传递Handler
                Message message = playingHandler.obtainMessage();
                message.obj = position;
                message.what = TIME_WHAT_100;
                playingHandler.sendMessage(message);

                LatLng lat = mMovingPointOverlay.getPosition(); // 当前的位置
                Message message2 = playingHandler.obtainMessage();
                message.obj = lat;
                message.what = POSITION_99;
                playingHandler.sendMessage(message2);
            }
        }
    }

    /**
     * Opens the time chooser with the current window; the result arrives in onActivityResult under
     * REQUEST_CODE_TRACE_CHOOSE_TIME.
     */
    @OnClick(R.id.custom)
    void custom() {
        // 自定义
        ActivityNav.car().startChooseTimeActivity(mActivity, mStartTime, mEndTime, ActivityRequestCode.REQUEST_CODE_TRACE_CHOOSE_TIME);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityRequestCode.REQUEST_CODE_TRACE_CHOOSE_TIME) {
            // On OK the chosen window is applied and fetched, and currentId becomes the custom
            // button, so picking a preset button afterwards triggers a refetch.
            if (resultCode == Activity.RESULT_OK) {
                mStartTime = IntentExtra.getTraceStartTime(data);
                mEndTime = IntentExtra.getTraceEndTime(data);
                currentId = R.id.custom;
                mStarTimeTv.setText(TimeUtils.getDate(mStartTime, "MM-dd HH:mm"));
                mEndTimeTv.setText(TimeUtils.getDate(mEndTime, "MM-dd HH:mm"));
                getTrace();
            } else {
                // On cancel the previously applied button is checked again; its id equals
                // currentId, so the listener returns without fetching.
                mRadioGroup.check(currentId);
            }
        }
    }

    @OnClick(R.id.bottom)
    void bottom() {

    }

    /**
     * Cycles the speed label 1x → 2x → 3x → 1x, with the label text itself acting as the state.
     * The duration is the 1x base divided by the multiplier using integer division, so a base of
     * 300 gives 150 and 100, and a base of 5 gives 2 and 1. The log shows the time left at the
     * current speed before the change.
     */
    @OnClick(R.id.bei_shu)
    void bei_shu() {
        int max = mSeekBar.getMax();
        int progress = mSeekBar.getProgress();
        float i = (float) (max - progress) / (float) max;
        Log.e("dev", "剩余时间" + (int) (animTotalTime * i));
        String num = beiShu.getText().toString();
        switch (num) {
            case "1倍速":
                beiShu.setText("2倍速");
                animTotalTime = animTotalTime_o / 2;
                mMovingPointOverlay.setTotalDuration(animTotalTime);
                break;
            case "2倍速":
                beiShu.setText("3倍速");
                animTotalTime = animTotalTime_o / 3;
                mMovingPointOverlay.setTotalDuration(animTotalTime);
                break;
            case "3倍速":
                beiShu.setText("1倍速");
                animTotalTime = animTotalTime_o;
                mMovingPointOverlay.setTotalDuration(animTotalTime);
                break;
        }
    }
}
