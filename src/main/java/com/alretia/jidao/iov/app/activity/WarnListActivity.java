/*
 * Shows a car's warnings in three paged lists (owner, driving-behaviour and start/stop warnings),
 * one visible at a time, picked by a radio group, and makes a map thumbnail for each warning row.
 * Checking a tab clears that list, resets the paging cursor mParam and calls getWarnData; pulling
 * at the list's end fetches the next page, which successData appends. Each adapter reports rows
 * needing an image through shot(), which queues the row in mapData; screenShot draws the queue's
 * head on the map, mHandler waits and requests a capture, and onMapScreenShot saves the PNG, hands
 * its name to the right adapter and moves to the next entry. isShot makes sure only one capture
 * runs at a time, and onDestroy deletes the saved images.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.WarnAdapter;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.task.WarnListTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WarnListActivity extends BaseActivity implements AMap.OnMapScreenShotListener {
    /**
     * The what value mHandler matches to start a delayed map capture; screenShot sends it after
     * positioning the map.
     */
    private static final int MAP_SCREEN_MESSAGE = 0x12fb;
    /**
     * Prefix of every saved thumbnail file name; deleteFolder removes any file in the files
     * directory whose name contains it.
     */
    private static final String MAP_SCREEN_SHOT_ = "map_screen_shot_";
    /**
     * True while a capture is in flight; the shot() callbacks call screenShot only when it is
     * false, so later requests just wait in mapData until the running capture finishes.
     */
    private boolean isShot = false;
    /**
     * Queue of pending captures in insertion order. Each key is a one-entry map of list position
     * to alarm type, so one queue serves all three lists. LinkedHashMap compares keys by content,
     * so a second request for the same position and type replaces the stored warning but keeps its
     * place in the queue.
     */
    private LinkedHashMap<LinkedHashMap<Integer, Integer>, WarnEntity> mapData = new LinkedHashMap<>();
    /**
     * Created with the thread's own looper during construction, so messages run on the main
     * thread. The 800 ms delay leaves time between moving the camera or markers and taking the
     * capture.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MAP_SCREEN_MESSAGE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The result arrives in the one-argument onMapScreenShot, which continues
                        // the queue.
                        aMap.getMapScreenShot(WarnListActivity.this);
                    }
                }, 800);
            }
        }
    };

    @BindView(R.id.car_list)
    PullToRefreshListView mCarListView;
    @BindView(R.id.drive_list)
    PullToRefreshListView mDriveListView;
    @BindView(R.id.on_off_list)
    PullToRefreshListView mOnOffListView;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.jia_shi)
    RadioButton jiaShiYuJing;
    @BindView(R.id.car_yu_jing)
    RadioButton carYuJing;
    @BindView(R.id.car_qi_ting)
    RadioButton qiTingYuJing;

    /**
     * Values of the intent's type extra that choose the first tab: 1 checks the owner tab, 2 the
     * driving tab, 3 the start/stop tab.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.empty_img)
    ImageView emptyImg;
    @BindView(R.id.empty_text)
    TextView emptyText;

    private MapView mapView;

    private AMap aMap;

    private ZoomMapManager mMapManager;
    private Polyline mPolyline;

    /**
     * Five overlay markers are created once in initMap and reused; screenShot hides all of them
     * and then shows only the ones the current warning needs.
     */
    private Marker mQiDongMarker;
    private Marker mOutWLMarker;
    private Marker mIncWLMarker;
    private Marker mBeginMarker;
    private Marker mEndMarker;

    private WarnAdapter mCarWarnAdapter;
    private WarnAdapter mDriveWarnAdapter;
    private WarnAdapter mOnOffWarnAdapter;

    private String carId;

    /**
     * Paging cursor sent with each request. A new Param restarts from the first page, and a
     * successful response replaces it with the server's next cursor.
     */
    WarnListTask.Param mParam = new WarnListTask.Param();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_list);
        bindHeaderView();
        ButterKnife.bind(this);

        mapView = findViewById(R.id.map_view);
        // The map view must receive onCreate with the saved state before initMap calls getMap; the
        // other lifecycle methods forward onResume, onPause, onSaveInstanceState and onDestroy to
        // it as well.
        mapView.onCreate(savedInstanceState);

        carId = IntentExtra.getCarId(getIntent());
        setHeaderTitle(IntentExtra.getCarPlate(getIntent()));
        int type = IntentExtra.getType(getIntent());

        // Runs before the adapters are created, because their shot() callbacks can reach
        // screenShot, which needs the polyline and markers to exist.
        initMap();

        mCarWarnAdapter = new WarnAdapter(mActivity, false);
        // For each row needing an image, the adapter records the request under this list's alarm
        // type and starts capturing if nothing is running.
        mCarWarnAdapter.setMapScreenShotListener(new WarnAdapter.WarnListener() {
            @Override
            public void shot(int position, WarnEntity warn) {
                //判断当前是否需要立即截屏
                LinkedHashMap<Integer, Integer> inMap = new LinkedHashMap<>();
                //车主预警
                inMap.put(position, WarnListTask.AlarmType.ALARM_TYPE_CAR);
                mapData.put(inMap, warn);
                if (!isShot) {
                    screenShot();
                }
            }

            @Override
            public void toInfo(WarnEntity warn) {
                ActivityNav.car().startWarnDetailActivity(mActivity, warn);
            }

            @Override
            public void toList(WarnEntity warn) {

            }
        });
        mCarListView.setAdapter(mCarWarnAdapter);
        // PULL_FROM_END means only pulling past the last row triggers a refresh, and that fetches
        // the next page with the current mParam.
        mCarListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mCarListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getWarnData(WarnListTask.AlarmType.ALARM_TYPE_CAR);
            }
        });
        mDriveWarnAdapter = new WarnAdapter(mActivity, false);
        mDriveWarnAdapter.setMapScreenShotListener(new WarnAdapter.WarnListener() {
            @Override
            public void shot(int position, WarnEntity warn) {
                //判断当前是否需要立即截屏
                LinkedHashMap<Integer, Integer> inMap = new LinkedHashMap<>();
                //驾驶行为预警
                inMap.put(position, WarnListTask.AlarmType.ALARM_TYPE_DRIVE);
                mapData.put(inMap, warn);
                if (!isShot) {
                    screenShot();
                }
            }

            @Override
            public void toInfo(WarnEntity warn) {
                ActivityNav.car().startWarnDetailActivity(mActivity, warn);
            }

            @Override
            public void toList(WarnEntity warn) {

            }
        });
        mDriveListView.setAdapter(mDriveWarnAdapter);
        mDriveListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mDriveListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getWarnData(WarnListTask.AlarmType.ALARM_TYPE_DRIVE);
            }
        });
        mOnOffWarnAdapter = new WarnAdapter(mActivity, false);
        mOnOffWarnAdapter.setMapScreenShotListener(new WarnAdapter.WarnListener() {
            @Override
            public void shot(int position, WarnEntity warn) {
                //判断当前是否需要立即截屏
                LinkedHashMap<Integer, Integer> inMap = new LinkedHashMap<>();
                //启停预警
                inMap.put(position, WarnListTask.AlarmType.ALARM_TYPE_ON_OFF);
                mapData.put(inMap, warn);
                if (!isShot) {
                    screenShot();
                }
            }

            @Override
            public void toInfo(WarnEntity warn) {
                ActivityNav.car().startWarnDetailActivity(mActivity, warn);
            }

            @Override
            public void toList(WarnEntity warn) {

            }
        });
        mOnOffListView.setAdapter(mOnOffWarnAdapter);
        mOnOffListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mOnOffListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getWarnData(WarnListTask.AlarmType.ALARM_TYPE_ON_OFF);
            }
        });

        // Switching tabs shows the chosen list, empties its adapter, shows the blocking dialog and
        // fetches the first page. Requests still queued for the hidden lists stay in mapData and
        // finish into their own adapters.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.jia_shi: {
                        Log.e("liu", "carJiaShi");
                        ViewUtils.visible(mDriveListView);
                        ViewUtils.gone(mCarListView, mOnOffListView);
                        mDriveWarnAdapter.clearData();

                        mBlockDialog.show();
                        mParam = new WarnListTask.Param();
                        getWarnData(WarnListTask.AlarmType.ALARM_TYPE_DRIVE);
                        break;
                    }
                    case R.id.car_yu_jing: {
                        Log.e("liu", "carYuJing");
                        ViewUtils.visible(mCarListView);
                        ViewUtils.gone(mDriveListView, mOnOffListView);
                        mCarWarnAdapter.clearData();

                        mBlockDialog.show();
                        mParam = new WarnListTask.Param();
                        getWarnData(WarnListTask.AlarmType.ALARM_TYPE_CAR);
                        break;
                    }
                    case R.id.car_qi_ting: {
                        Log.e("liu", "carQiTing");
                        ViewUtils.visible(mOnOffListView);
                        ViewUtils.gone(mDriveListView, mCarListView);

                        mOnOffWarnAdapter.clearData();
                        mBlockDialog.show();
                        mParam = new WarnListTask.Param();
                        getWarnData(WarnListTask.AlarmType.ALARM_TYPE_ON_OFF);
                        break;
                    }
                }
            }
        });
        // Checking a button fires the listener above, which starts the first load. A type other
        // than 1, 2 or 3 checks no button, so no load starts here.
        switch (type) {
            case TYPE_1: {
                carYuJing.setChecked(true);
                break;
            }
            case TYPE_2: {
                jiaShiYuJing.setChecked(true);
                break;
            }
            case TYPE_3: {
                qiTingYuJing.setChecked(true);
                break;
            }
        }
    }

    /**
     * Fetches one page of the given alarm type and routes the outcome to that type's list.
     * requestParam remembers which cursor object this request was sent with.
     */
    private void getWarnData(final int alarmType) {
        // Hidden before every request; each callback shows it again only when the target list is
        // still empty.
        ViewUtils.gone(emptyView);
        final WarnListTask.Param requestParam = mParam;
        CarWebService.getInstance().warnList(true, alarmType, carId, mParam, new MyAppServerCallBack<WarnListTask.ResJO>() {
            @Override
            public void onSucceed(WarnListTask.ResJO data) {
                mBlockDialog.dismiss();
                // If the tab changed while this request was out, mParam is already a fresh Param
                // and must not be overwritten by this response's cursor; the rows are still added
                // to the list matching alarmType.
                if (mParam == requestParam) {
                    mParam = data.param;
                }
                if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_CAR) {
                    onViewRefreshComplete(mCarListView);
                    successData(mCarWarnAdapter, data);
                } else if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_DRIVE) {
                    onViewRefreshComplete(mDriveListView);
                    successData(mDriveWarnAdapter, data);
                } else if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_ON_OFF) {
                    onViewRefreshComplete(mOnOffListView);
                    successData(mOnOffWarnAdapter, data);
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_CAR) {
                    onViewRefreshComplete(mCarListView);
                    if (mCarWarnAdapter.getCount() == 0) {
                        showEmpty();
                    }
                } else if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_DRIVE) {
                    onViewRefreshComplete(mDriveListView);
                    if (mDriveWarnAdapter.getCount() == 0) {
                        showEmpty();
                    }
                } else if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_ON_OFF) {
                    onViewRefreshComplete(mOnOffListView);
                    if (mOnOffWarnAdapter.getCount() == 0) {
                        showEmpty();
                    }
                }
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_CAR) {
                    onViewRefreshComplete(mCarListView);
                    if (mCarWarnAdapter.getCount() == 0) {
                        showFail();
                    }
                } else if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_DRIVE) {
                    onViewRefreshComplete(mDriveListView);
                    if (mDriveWarnAdapter.getCount() == 0) {
                        showFail();
                    }
                } else if (alarmType == WarnListTask.AlarmType.ALARM_TYPE_ON_OFF) {
                    onViewRefreshComplete(mOnOffListView);
                    if (mOnOffWarnAdapter.getCount() == 0) {
                        showFail();
                    }
                }
            }
        });
    }

    /**
     * Empty, null or missing alarms mean there is nothing to add: an empty list shows the
     * placeholder, a non-empty one gets a "no more data" toast because paging reached the end.
     * Otherwise the first page replaces the adapter's data and later pages are appended.
     */
    private void successData(WarnAdapter adapter, WarnListTask.ResJO data) {
        if (data == null || data.alarms == null || data.alarms.isEmpty()) {
            if (adapter.getCount() == 0) {
                showEmpty();
            } else {
                ToastUtils.show(mActivity, "无更多数据");
            }
            return;
        }
        if (adapter.getCount() == 0) {
            adapter.setData(data.alarms);
        } else {
            adapter.addData(data.alarms);
        }
    }

    private void showEmpty() {
        ViewUtils.visible(emptyView);
        emptyImg.setImageResource(R.drawable.cur_icon_buzhichi);
        emptyText.setText("暂无内容");
    }

    private void showFail() {
        ViewUtils.visible(emptyView);
        emptyImg.setImageResource(R.drawable.cur_icon_wuwangluo);
        emptyText.setText("网络连接失败");
    }

    /**
     * Loads started by a tab switch are not pull refreshes, so the pull indicator is closed only
     * when one is actually running.
     */
    private void onViewRefreshComplete(PullToRefreshListView view) {
        if (view != null && view.isRefreshing()) {
            view.onRefreshComplete();
        }
    }

    /**
     * Draws the warning at the head of mapData and sends the capture message. Callers call it only
     * when mapData is non-empty, since getHead throws on an empty map. The polyline and all
     * markers are cleared first so the last warning's overlays do not show in this capture.
     */
    private void screenShot() {
        mPolyline.setPoints(null);
        mBeginMarker.setVisible(false);
        mEndMarker.setVisible(false);
        mQiDongMarker.setVisible(false);
        mOutWLMarker.setVisible(false);
        mIncWLMarker.setVisible(false);
        final WarnEntity warn = getHead(mapData).getValue();
        // Returning here leaves the entry at the head and isShot still false.
        if (warn == null) {
            return;
        }
        isShot = true;
        // Every point placed on aMap in this method goes through fromWgs84ToGaoDe first, so the
        // warning's raw coordinates are never used on the map directly.
        GpsLatLng startGps = ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(warn.latitude, warn.longitude));
        LatLng latLng = new LatLng(startGps.latitude, startGps.longitude);
        // Zoom 15 centred on the warning point is used by the single-marker branches; the track
        // branch fits the camera to the track instead.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15);
        // A fresh Message is built on each call, because a sent Message belongs to the handler's
        // queue.
        final Message message = new Message();
        message.what = MAP_SCREEN_MESSAGE;
        // alarmIds 1, 39316 and 39317 centre the map on the warning and show one marker; 2 and
        // 39315 draw a track; any other id gets no image.
        switch (warn.alarmId) {
            case 1: {
                //车辆启动
                aMap.moveCamera(mCameraUpdate);
                mQiDongMarker.setPosition(latLng);
                mQiDongMarker.setVisible(true);
                mHandler.sendMessage(message);
                break;
            }
            case 2:
            case 39315: {
                // Draw the recorded track with begin and end markers
                if (!warn.gpsList.isEmpty()) {
                    GpsLatLng gps = ZoomMapUtils.fromWgs84ToGaoDe(warn.gpsList.get(0));
                    LatLng beginLatLng = new LatLng(gps.latitude, gps.longitude);
                    GpsLatLng gpsEnd = ZoomMapUtils.fromWgs84ToGaoDe(warn.gpsList.get(warn.gpsList.size() - 1));
                    LatLng endLatLng = new LatLng(gpsEnd.latitude, gpsEnd.longitude);
                    mBeginMarker.setPosition(beginLatLng);
                    mBeginMarker.setVisible(true);
                    mEndMarker.setPosition(endLatLng);
                    mEndMarker.setVisible(true);
                }
                List<LatLng> points = TrackDetailUtils.getTraceLatLng(warn.gpsList);
                mPolyline.setPoints(points);
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng point : points) {
                    builder.include(point);
                }
                // Fits the camera to all track points with 10 dp padding on the left and right and
                // 30 dp on the top and bottom, as newLatLngBoundsRect takes left, right, top,
                // bottom.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                        ViewUtils.dip2px(mActivity, 10), ViewUtils.dip2px(mActivity, 10),
                        ViewUtils.dip2px(mActivity, 30), ViewUtils.dip2px(mActivity, 30)));
                mHandler.sendMessage(message);
                break;
            }
            case 39316: {
                //车辆进入区域
                aMap.moveCamera(mCameraUpdate);
                mIncWLMarker.setPosition(latLng);
                mIncWLMarker.setVisible(true);
                mHandler.sendMessage(message);
                break;
            }
            case 39317: {
                //车辆离开区域
                aMap.moveCamera(mCameraUpdate);
                mOutWLMarker.setPosition(latLng);
                mOutWLMarker.setVisible(true);
                mHandler.sendMessage(message);
                break;
            }
            default: {
                // No image is made for this id: drop the head, mark idle and go straight on to the
                // next queued warning, if any.
                mapData.remove(getHead(mapData).getKey());
                isShot = false;
                if (!mapData.isEmpty()) {
                    screenShot();
                }
                break;
            }
        }
    }

    /**
     * Builds the map helper, a 3 dp polyline and five markers. Each marker icon is an ImageView
     * sized in dp, rendered to a bitmap by fromView and anchored at its centre, so setPosition
     * puts the icon's middle on the point.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mapView, false, false);
        aMap = mapView.getMap();
        mPolyline = mMapManager.getPolyline(mActivity, ViewUtils.dip2px(mActivity, 3));

        ImageView qiDong = new ImageView(mActivity);
        qiDong.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 25), ViewUtils.dip2px(mActivity, 44)));
        qiDong.setImageResource(R.drawable.icon_car_lv);
        qiDong.setScaleType(ImageView.ScaleType.FIT_XY);
        MarkerOptions startOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(qiDong));
        mQiDongMarker = aMap.addMarker(startOptions);

        ImageView wlOut = new ImageView(mActivity);
        wlOut.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 70), ViewUtils.dip2px(mActivity, 60)));
        wlOut.setImageResource(R.drawable.sup_warn_fenceout);
        wlOut.setScaleType(ImageView.ScaleType.FIT_XY);
        MarkerOptions wlOutOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(wlOut));
        mOutWLMarker = aMap.addMarker(wlOutOptions);

        ImageView wlIn = new ImageView(mActivity);
        wlIn.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 66), ViewUtils.dip2px(mActivity, 60)));
        wlIn.setImageResource(R.drawable.sup_warn_entfence);
        wlIn.setScaleType(ImageView.ScaleType.FIT_XY);
        MarkerOptions wlInOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(wlIn));
        mIncWLMarker = aMap.addMarker(wlInOptions);

        ImageView begin = new ImageView(mActivity);
        begin.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 13), ViewUtils.dip2px(mActivity, 13)));
        begin.setImageResource(R.drawable.supervise_card_start);
        begin.setScaleType(ImageView.ScaleType.FIT_XY);
        MarkerOptions beginOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(begin));
        mBeginMarker = aMap.addMarker(beginOptions);

        ImageView end = new ImageView(mActivity);
        end.setLayoutParams(new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 13), ViewUtils.dip2px(mActivity, 13)));
        end.setImageResource(R.drawable.supervise_card_end);
        end.setScaleType(ImageView.ScaleType.FIT_XY);
        MarkerOptions endOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(end));
        mEndMarker = aMap.addMarker(endOptions);
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // The pattern gives 17 digits down to milliseconds, so two captures in the same second
        // still get different names.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        if (bitmap == null) {
            mapData.remove(getHead(mapData).getKey());
            isShot = false;
            if (!mapData.isEmpty()) {
                screenShot();
            }
            return;
        }
        try {
            // The name is the prefix plus a 17-digit yyyyMMddHHmmssSSS timestamp. deleteFolder relies
            // on the prefix to find these files.
            String fileName = MAP_SCREEN_SHOT_ + dateFormat.format(new Date());
            // openFileOutput writes into getFilesDir(), the same directory deleteFolder scans.
            FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value 100 has no effect. The result is only logged;
            // the adapter gets the file name either way.
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            try {
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            StringBuffer buffer = new StringBuffer();
            if (compressed) {
                buffer.append("截屏成功 ");
            } else {
                buffer.append("截屏失败 ");
            }
            Log.e(tag, buffer.toString());
            // The head is still the entry screenShot drew, because only this method and the null
            // or default branches remove entries, and new requests go to the end of the queue.
            final LinkedHashMap<Integer, Integer> in = getHead(mapData).getKey();
            // Unpacks the one-entry key back into alarm type and row position to find the adapter
            // and row for the image.
            int type = getHead(in).getValue();
            int position = getHead(in).getKey();

            if (type == WarnListTask.AlarmType.ALARM_TYPE_CAR) {
                mCarWarnAdapter.notifyImg(position, fileName);
            } else if (type == WarnListTask.AlarmType.ALARM_TYPE_DRIVE) {
                mDriveWarnAdapter.notifyImg(position, fileName);
            } else if (type == WarnListTask.AlarmType.ALARM_TYPE_ON_OFF) {
                mOnOffWarnAdapter.notifyImg(position, fileName);
            }
            // Removing by this key takes the entry out; if more are queued the next capture starts
            // at once, otherwise the queue goes idle.
            mapData.remove(in);
            if (mapData.isEmpty()) {
                isShot = false;
            } else {
                screenShot();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the oldest entry of an insertion-ordered map; it throws NoSuchElementException on an
     * empty map, so callers call it only after putting an entry or checking isEmpty.
     */
    public <K, V> Map.Entry<K, V> getHead(LinkedHashMap<K, V> linkedHashMap) {
        return linkedHashMap.entrySet().iterator().next();
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Deletes this screen's saved thumbnails before the rest of teardown.
        deleteFolder();
        // Drops a pending delayed capture so it cannot call getMapScreenShot after the map view is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Looks only at the top level of the files directory, skipping subdirectories, and deletes
     * each file whose name contains the screenshot prefix, including ones left by earlier runs.
     */
    public void deleteFolder() {
        File file = getFilesDir();
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (!f.isDirectory()) {
                    if ((f.getName()).contains(MAP_SCREEN_SHOT_)) {
                        f.delete();
                    }
                }
            }
        }
    }
}
