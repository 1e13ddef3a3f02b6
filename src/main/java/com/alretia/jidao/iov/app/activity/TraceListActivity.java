/*
 * Shows a car's trips as a paged pull-up list, filtered by a start and an end date, with a map
 * snapshot for each trip. getTraceData fetches a page from CarWebService.report and sends back the
 * paging param of the previous reply. showTraceList flattens the reply's days into trips, hands
 * them to TraceListAdapter and queues them in mapData. Then, one trip at a time, screenShot draws
 * the queue head on the shared map, the handler asks for a capture 800 ms later, and
 * onMapScreenShot saves the PNG, passes its name to the adapter, drops the head and starts the
 * next step. deleteFolder removes the saved snapshots on destroy.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.TraceListAdapter;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.Report;
import com.alretia.jidao.iov.app.webserver.result.one.ReportTraceDtos;
import com.alretia.jidao.iov.app.webserver.result.one.ReportTraces;
import com.alretia.jidao.iov.app.webserver.task.ReportTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TraceListActivity extends BaseActivity implements AMap.OnMapScreenShotListener, View.OnClickListener {
    /**
     * Identifies the message that asks for a map capture; handleMessage reacts to no other value.
     */
    private static final int MAP_SCREEN_MESSAGE = 0x12fb;
    /**
     * Prefix of every snapshot file name; deleteFolder deletes files whose names contain it, so it
     * must match the names built in onMapScreenShot.
     */
    private static final String MAP_SCREEN_SHOT_ = "map_screen_shot_";
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.list)
    PullToRefreshListView mListView;
    @BindView(R.id.start_time)
    TextView startTimeTv;
    @BindView(R.id.end_time)
    TextView endTimeTv;
    /**
     * 地图
     */
    private MapView mapView;
    private AMap aMap;
    private Polyline mPolyline;
    private Marker mBeginMarker;
    private Marker mEndMarker;
    private String carId;
    private ViewTipModule mViewTipModule;
    private TraceListAdapter mAdapter;
    private ZoomMapManager mMapManager;
    /**
     * Read from the intent and passed unchanged to every report request.
     */
    private int type;
    private String searchDate;
    /**
     * Paging cursor returned with each report reply and sent with the next request; null starts
     * from the first page, so it is reset whenever the date range changes.
     */
    private ReportTask.BodyJO.Param mParam;
    /**
     * Both stay null until the user picks a date; start holds the start of the picked day and end
     * holds the end of its day, so a one-day range covers the whole day.
     */
    private Long mStartTime, mEndTime;
    private TimePickerView pvTime;
    /**
     * Queue of trips still waiting for a snapshot, keyed by engine-off time in insertion order;
     * the chain always works on its first entry, and a trip whose accOffTime is already queued
     * replaces the value but keeps its place.
     */
    private LinkedHashMap<Long, ReportTraceDtos> mapData = new LinkedHashMap();
    /**
     * True while a snapshot chain runs; showTraceList starts a chain only when it is false, and
     * trips added in the meantime are picked up because each step reads the current head.
     */
    private boolean isShot = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The capture is requested 800 ms after screenShot set the route and moved the camera,
            // not at once, and the result arrives in onMapScreenShot.
            if (msg.what == MAP_SCREEN_MESSAGE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        aMap.getMapScreenShot(TraceListActivity.this);
                    }
                }, 800);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trace_list);
        bindHeaderView();
        ButterKnife.bind(this);
        mapView = findViewById(R.id.map_view);
        // The AMap MapView must receive the activity's lifecycle calls; this call and the
        // overrides below forward them.
        mapView.onCreate(savedInstanceState);
        carId = IntentExtra.getCarId(getIntent());
        type = IntentExtra.getType(getIntent());
        searchDate = IntentExtra.getContent(getIntent());
        initMap();
        // The retry action of the tip view reloads the same page, since mParam is left as it is.
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getTraceData();
            }
        });
        mAdapter = new TraceListAdapter(mActivity);
        // Only a pull up at the end of the list refreshes, and that loads the next page with the
        // stored mParam.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getTraceData();
            }
        });
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so one is subtracted
                // before the trip is looked up.
                ReportTraceDtos dtos = mAdapter.getData().get(position - 1);
                ActivityNav.car().startTraceDetailActivity(mActivity, carId, dtos);
            }
        });
        initTimePicker();
        // 获取轨迹信息
        getTraceData();
    }

    private void initTimePicker() {
        startTimeTv.setOnClickListener(this);
        endTimeTv.setOnClickListener(this);
        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                String timeValue = TimeUtils.getDate(date.getTime(), "yyyy-MM-dd");
                // Both date fields share this picker; clickView is the view passed to show(),
                // which tells which field the chosen date belongs to.
                int viewId = pvTime.clickView.getId();
                switch (viewId) {
                    case R.id.start_time://点击了开始时间
                        // A start date is refused unless it is before the stored end time; because
                        // mEndTime is the end of its day, picking the same day as the end still
                        // passes.
                        if(null != mEndTime && (mEndTime - date.getTime() <= 0)){
                            ToastUtils.show(mActivity,"结束日期应大于开始日期");
                            return;
                        }
                        mStartTime = TimeUtils.getDayStartTime(date.getTime());
                        startTimeTv.setText(timeValue);
                        // No query runs until both dates are set; the first pick only stores its
                        // value.
                        if(null == mEndTime){
                            return;
                        }
                        // A new range restarts paging: the cursor is cleared and the list emptied
                        // before the first page is fetched.
                        mBlockDialog.show();
                        mParam = null;
                        mAdapter.clearData();
                        getTraceData();
                        break;

                    case R.id.end_time://点击了结束时间
                        // Mirrors the start check: the end date must lie after the stored
                        // start-of-day time.
                        if(null != mStartTime && (date.getTime() - mStartTime <= 0)){
                            ToastUtils.show(mActivity,"结束日期应大于开始日期");
                            return;
                        }
                        mEndTime = TimeUtils.getDayEndTime(date.getTime());
                        endTimeTv.setText(timeValue);
                        if(null == mStartTime){
                            return;
                        }
                        mBlockDialog.show();
                        mParam = null;
                        mAdapter.clearData();
                        getTraceData();
                        break;
                }
            }

            @Override
            public void onTimeSelect(Date startDate, Date endDate) {//周期选中事件回调，暂未用到
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setTitleText("时间选择")
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        // In dialog mode the picker content is stretched to full width at the bottom of the window
        // and slides in with the action-sheet animation over a 0.6 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.start_time://点击了开始时间
                // The shared picker gets a new title and opens on the tapped field, so
                // onTimeSelect can tell which date was chosen.
                pvTime.setTitleText("开始日期");
                showDateChoose(startTimeTv);
                break;
            case R.id.end_time://点击了结束时间
                pvTime.setTitleText("结束日期");
                showDateChoose(endTimeTv);
                break;
            default:
                break;
        }
    }

    private void showDateChoose(TextView tv) {
        String timeStr = tv.getText().toString();
        Date date = new Date();
        // An empty field, or one reading "0", opens the picker at today; otherwise the picker
        // starts at the shown yyyy-MM-dd date.
        if (MyTextUtils.isEmpty(timeStr) || "0".equals(timeStr)) {
            date.setTime(System.currentTimeMillis());
        } else {
            long timeValue = TimeUtils.stringToTime(timeStr, "yyyy-MM-dd");
            date.setTime(timeValue);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        pvTime.setDate(calendar);
        pvTime.show(tv);
    }

    private void getTraceData() {
        // Serves the first load, pull-up paging, retry and each date change; the dates may still
        // be null here, as on the first load from onCreate.
        CarWebService.getInstance().report(true, type, carId, mStartTime, mEndTime, mParam, new MyAppServerCallBack<Report>() {
            @Override
            public void onSucceed(Report data) {
                // The cursor is stored before the empty check, so even an empty reply advances
                // paging.
                mParam = data.param;
                onViewRefreshComplete();
                mViewTipModule.showSuccessState();
                mBlockDialog.dismiss();
                // An empty page counts as an empty state only when nothing is listed yet;
                // otherwise it means the end of the history.
                if (data.traces == null || data.traces.isEmpty()) {
                    // 查询历史轨迹 返回为空
                    if (mAdapter.getCount() == 0) {
                        mViewTipModule.showNoDataState(R.drawable.cur_icon_empty, "未查询到信息");
                    } else {
                        mViewTipModule.showSuccessState();
                        ToastUtils.show(mActivity, "没有更多轨迹");
                    }
                    return;
                }
                showTraceList(data.traces);
            }

            @Override
            public void onError(int errorNo, String errorMsg) {
                onViewRefreshComplete();
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
                // An error keeps the rows already shown and switches to the empty state only when
                // the list has none.
                if (mAdapter.getCount() == 0) {
                    mViewTipModule.showNoDataState(R.drawable.cur_icon_empty, "未查询到信息");
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                onViewRefreshComplete();
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
                if (mAdapter.getCount() == 0) {
                    // A failure with an empty list shows the fail state with code "1002" instead.
                    mViewTipModule.showFailState("1002");
                }
            }
        });

    }

    private void showTraceList(ArrayList<ReportTraces> list) {
        // Each trip gets a copy of its day's date, weekday, trip count and total distance, so a
        // day with three trips yields three rows that all carry that day's totals; days with null
        // traceDtos add nothing.
        ArrayList<ReportTraceDtos> data = new ArrayList<>();
        for (ReportTraces traces : list) {
            ArrayList<ReportTraceDtos> traceDtos = traces.traceDtos;
            if (traceDtos == null) {
                continue;
            }
            for (int i = 0; i < traceDtos.size(); i++) {
                ReportTraceDtos trace = traceDtos.get(i);
                trace.day = traces.day;
                trace.week = traces.week;
                trace.totalNum = traces.totalDaySize;
                trace.totalMile = traces.totalDayDistance;
                data.add(trace);
            }
        }
        mAdapter.setData(data);
        Log.e("trace", "新数据投放");
        // Every new trip is queued for a snapshot; the queue outlives the page, so trips from
        // earlier pages that are still waiting stay ahead of these.
        for (int i = 0; i < data.size(); i++) {
            mapData.put(data.get(i).accOffTime, data.get(i));
        }
        if (!isShot) {
            Log.e("trace", "开始截屏");
            screenShot();
        }
    }

    private void onViewRefreshComplete() {
        if (mListView != null && mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    private void initMap() {
        // The polyline and both markers are created once and reused for every trip; screenShot
        // only moves, shows and hides them.
        mMapManager = ZoomMapManager.create(mActivity, mapView, false, false);
        aMap = mapView.getMap();
        mPolyline = mMapManager.getPolyline(mActivity, ViewUtils.dip2px(mActivity, 3));
        ImageView startView = TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 28),
                ViewUtils.dip2px(mActivity, 32));
        // Anchor (0.5, 1) puts the bottom centre of the pin image on the coordinate.
        MarkerOptions startMarkerOptions = new MarkerOptions().anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromView(startView));
        mBeginMarker = aMap.addMarker(startMarkerOptions);

        ImageView endView = TrackDetailUtils.getEndView(mActivity, ViewUtils.dip2px(mActivity, 28),
                ViewUtils.dip2px(mActivity, 32));
        MarkerOptions endMarkerOptions = new MarkerOptions().anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromView(endView));
        mEndMarker = aMap.addMarker(endMarkerOptions);
    }

    private void screenShot() {
        // The previous trip's route and markers are cleared first, so a trip without GPS points
        // shows no stale pins.
        mPolyline.setPoints(null);

        mBeginMarker.setVisible(false);
        mEndMarker.setVisible(false);

        if (mapData.isEmpty()) {
            return;
        }
        ReportTraceDtos traceDto = getHead(mapData).getValue();
        if (traceDto == null) {
            return;
        }
        // Set before the capture is scheduled, so a page that arrives in the meantime does not
        // start a second chain.
        isShot = true;
        Message msg = new Message();
        msg.what = MAP_SCREEN_MESSAGE;

        // The markers go on the first and last GPS points after ZoomMapUtils.fromWgs84ToGaoDe
        // converts them; the polyline points come from TrackDetailUtils.getTraceLatLng.
        if (!traceDto.gpsList.isEmpty()) {
            GpsLatLng startGps = ZoomMapUtils.fromWgs84ToGaoDe(traceDto.gpsList.get(0));
            LatLng startLatLng = new LatLng(startGps.latitude, startGps.longitude);
            GpsLatLng endGps = ZoomMapUtils.fromWgs84ToGaoDe(traceDto.gpsList.get(traceDto.gpsList.size() - 1));
            LatLng endLatLng = new LatLng(endGps.latitude, endGps.longitude);
            mBeginMarker.setPosition(startLatLng);
            mBeginMarker.setVisible(true);

            mEndMarker.setPosition(endLatLng);
            mEndMarker.setVisible(true);
        }
        List<LatLng> latLngs = TrackDetailUtils.getTraceLatLng(traceDto.gpsList);
        mPolyline.setPoints(latLngs);

        // The camera is fitted to the bounds of all route points, with 10 dp padding on two sides
        // and 30 dp on the other two, so the whole route appears in the snapshot.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(), ViewUtils.dip2px(mActivity, 10),
                ViewUtils.dip2px(mActivity, 10), ViewUtils.dip2px(mActivity, 30), ViewUtils.dip2px(mActivity, 30)));

        // The capture itself is deferred through the handler.
        mHandler.sendMessage(msg);
    }

    /**
     * 对地图进行截屏回调函数
     *
     * @param bitmap
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
    }

    /**
     * 对地图进行截屏回调函数
     *
     * @param bitmap
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        // Second half of a chain step: saves the capture in app-private storage, links it to the
        // head trip, then starts the next step or ends the chain.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // With no bitmap the trip leaves the queue without a picture and the chain goes on.
        if (null == bitmap) {
            mapData.remove(getHead(mapData).getKey());
            if (mapData.isEmpty()) {
                isShot = false;
            } else {
                screenShot();
            }
            return;
        }
        try {
            // The file name is the prefix followed by the time in yyyyMMddHHmmssSSS, so snapshots
            // taken one chain step apart get different names.
            String picName = MAP_SCREEN_SHOT_ + formatter.format(new Date());
            // openFileOutput writes into getFilesDir(), the folder that deleteFolder scans on
            // destroy.
            FileOutputStream fos = openFileOutput(picName, MODE_PRIVATE);
            // PNG is lossless, so the quality value 100 has no effect; the result of compress is
            // only logged.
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
            if (compressed)
                buffer.append("截屏成功 ");
            else {
                buffer.append("截屏失败 ");
            }
            com.alretia.jidao.iov.app.util.Log.e(tag, buffer.toString());

            // The head key is the accOffTime of the trip that screenShot drew; the adapter uses it
            // to attach the file name to the matching row.
            long key = getHead(mapData).getKey();
            mAdapter.notifyImg(key, picName);
            mapData.remove(key);
            // The chain ends when the queue is empty, which lets the next page start a new one.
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
     * Returns the oldest entry in insertion order; iterator.next() throws NoSuchElementException
     * on an empty map, so the map must not be empty.
     */
    public <K, V> Map.Entry<K, V> getHead(LinkedHashMap<K, V> map) {
        Set<Map.Entry<K, V>> entrySet = map.entrySet();
        Iterator<Map.Entry<K, V>> iterator = entrySet.iterator();
        return iterator.next();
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
        // Pending capture requests are dropped before teardown, so none reaches the map after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        // Snapshots are removed on every destroy, so they last only as long as this screen.
        deleteFolder();
        super.onDestroy();
        mapView.onDestroy();
    }


    /**
     * 退出时，删除图片
     */
    public void deleteFolder() {
        // Removes each plain file in the app's files folder whose name contains the snapshot
        // prefix; folders and other files are left alone.
        File folder = getFilesDir();
        if (folder.exists()) {
            if (folder.isDirectory()) {
                File file[] = folder.listFiles();
                for (int i = 0; i < file.length; i++) {
                    if (file[i].isDirectory() || !file[i].getName().contains(MAP_SCREEN_SHOT_)) {
                        continue;
                    }
                    file[i].delete();
                }
            }
        }
    }

}
