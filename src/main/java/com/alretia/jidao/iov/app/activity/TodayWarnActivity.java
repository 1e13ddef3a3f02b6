/*
 * Shows today's warnings for the department ids passed in the intent, loading them page by page
 * from a web service into a pull-to-refresh list, and renders a map snapshot for each row that
 * asks for one. Rows request a snapshot through the adapter's shot callback, which queues them in
 * mapData by list position. screenShot sets up the map for the queue's head and posts a message;
 * the handler then waits 800 ms before asking the map for a screenshot. onMapScreenShot saves the
 * bitmap as a PNG, gives the file name to the adapter, removes the head and continues until the
 * queue is empty, with isShot keeping a second chain from starting. onDestroy deletes the saved
 * snapshot files and cancels pending captures.
 */
package com.alretia.jidao.iov.app.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.task.TodayWarnTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the map screenshot listener, so getMapScreenShot(this) delivers its result
 * to onMapScreenShot here.
 */
public class TodayWarnActivity extends BaseActivity implements AMap.OnMapScreenShotListener {
    @BindView(R.id.high_car)
    TextView highCar;
    @BindView(R.id.middle_car)
    TextView middleCar;
    @BindView(R.id.low_car)
    TextView lowCar;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.list)
    PullToRefreshListView mListView;

    private ViewTipModule mTipModule;
    /**
     * Department ids read once from the launching intent and sent unchanged with every page
     * request.
     */
    private ArrayList<String> dptIds;
    private WarnAdapter mWarnAdapter;
    /**
     * Last page number reported by the server; it starts at 0, so the first request asks for page
     * 1.
     */
    private int page;
    /**
     * Page count taken from the first successful response only; while it is null, getWarnData
     * requests without checking any bound.
     */
    private Integer totalPage;

    private MapView mapView;
    private AMap aMap;

    /**
     * Map overlays are created once in initMap and reused for every snapshot; screenShot hides
     * them all, then shows only those the current alarm needs.
     */
    private Polyline mPolyline;
    private Marker mBeginMarker;
    private Marker mEndMarker;
    private Marker mQiDongMarker;
    private Marker mOutWLMarker;
    private Marker mIncWLMarker;

    private ZoomMapManager mMapManager;

    //地图截屏停留状态
    private boolean isShot = false;

    //地图队列，使用LinkedHashMap保持顺序
    private LinkedHashMap<Integer, WarnEntity> mapData = new LinkedHashMap<>();

    /**
     * Name prefix of saved snapshot files; deleteFolder removes any file whose name contains it.
     */
    private static final String MAP_SCREEN_SHOT_ = "map_screen_shot_";

    /**
     * What-code of the message that triggers a delayed capture.
     */
    private static final int MAP_SCREEN_MESSAGE = 0x12fb;

    /**
     * On the capture message it waits 800 ms after the camera and markers were set, then asks the
     * map for a screenshot.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MAP_SCREEN_MESSAGE) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The map delivers the image to onMapScreenShot on this activity.
                        aMap.getMapScreenShot(TodayWarnActivity.this);
                    }
                }, 800);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_warn);
        bindHeaderView();
        setHeaderTitle("今日智能预警", getColor(R.color.white));
        ButterKnife.bind(this);

        dptIds = IntentExtra.getDptIdList(getIntent());

        mapView = findViewById(R.id.map_view);
        // The map view must get onCreate before initMap, which reads the map from it and adds
        // overlays.
        mapView.onCreate(savedInstanceState);
        initMap();

        // The tip module switches between the data layout and the empty state; its retry callback
        // requests the next page again.
        mTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, new ViewTipModule.Callback() {
            @Override
            public void getData() {
                getWarnData();
            }
        });

        mWarnAdapter = new WarnAdapter(mActivity, true);
        mWarnAdapter.setMapScreenShotListener(new WarnAdapter.WarnListener() {
            @Override
            public void shot(int position, WarnEntity warn) {
                // Re-putting a position that is already queued replaces its entity but keeps its
                // place, because LinkedHashMap keeps the first insertion order.
                mapData.put(position, warn);
                //如果当前为非截取状态，开始截屏
                if (!isShot) {
                    // When a chain is already running, this entry is reached once the entries
                    // ahead of it are done.
                    screenShot();
                }
            }

            @Override
            public void toInfo(WarnEntity warn) {
                ActivityNav.car().startWarnDetailActivity(mActivity, warn);
            }

            @Override
            public void toList(WarnEntity warn) {
                ActivityNav.car().startWarnListActivity(mActivity, warn.carId, warn.lisence, 1);
            }
        });
        mListView.setAdapter(mWarnAdapter);
        // Pulling from the end only, so a pull loads the next page instead of reloading from the
        // top.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getWarnData();
            }
        });
        // Loads page 1 as soon as the screen is built.
        getWarnData();
    }

    /**
     * Requests page + 1 and seeds or extends the adapter. Example: with totalPage 3 and page 3, 3
     * + 1 > 3, so no request is made and after 500 ms the refresh indicator stops and a
     * no-more-data toast is shown.
     */
    private void getWarnData() {
        if (totalPage != null && page + 1 > totalPage) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onViewRefreshComplete();
                    ToastUtils.show(mActivity, "无更多数据");
                }
            }, 500);
            return;
        }

        CarWebService.getInstance().todayWarn(true, dptIds, page + 1, new MyAppServerCallBack<TodayWarnTask.ResJO>() {

            @Override
            public void onSucceed(TodayWarnTask.ResJO data) {
                onViewRefreshComplete();
                mTipModule.showSuccessState();
                if (data != null) {
                    // The bound is fixed by the first response; later responses never change
                    // totalPage.
                    if (totalPage == null) {
                        totalPage = data.totalPage;
                    }
                    // The next call asks for data.page + 1, so paging follows what the server
                    // reports.
                    page = data.page;
                    highCar.setText(data.highCount);
                    middleCar.setText(data.middleCount);
                    lowCar.setText(data.lowCount);
                }
                if (data != null && data.alarms != null && !data.alarms.isEmpty()) {
                    // An empty adapter gets setData for the first page; later pages are appended.
                    if (mWarnAdapter.getCount() == 0) {
                        mWarnAdapter.setData(data.alarms);
                    } else {
                        mWarnAdapter.addData(data.alarms);
                    }
                } else {
                    // No alarms on the first load shows the empty state; no alarms on a later page
                    // only shows a toast and keeps existing rows.
                    if (mWarnAdapter.getCount() == 0) {
                        mTipModule.showNoDataState(R.drawable.cur_icon_empty, "暂时没有数据");
                    } else {
                        ToastUtils.show(mActivity, "无更多数据");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                onViewRefreshComplete();
                // The empty state is shown only when nothing is listed yet; rows already loaded
                // stay visible.
                if (mWarnAdapter.getCount() == 0) {
                    mTipModule.showNoDataState(R.drawable.cur_icon_empty, "暂时没有数据");
                }
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                // Unlike onError, no message is shown to the user here.
                onViewRefreshComplete();
                if (mWarnAdapter.getCount() == 0) {
                    mTipModule.showNoDataState(R.drawable.cur_icon_empty, "暂时没有数据");
                }
            }
        });
    }

    /**
     * Stops the pull-to-refresh indicator only when it is running, so the first load and the
     * no-more-pages path can call this too.
     */
    private void onViewRefreshComplete() {
        if (mListView != null && mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
    }

    /**
     * Prepares the map for the queue's head entry and schedules its capture; the next step happens
     * in onMapScreenShot or, for ids it does not draw, in skipHead.
     */
    private void screenShot() {

        // Clears the previous row's track and markers so each snapshot shows only its own alarm.
        mPolyline.setPoints(null);
        mBeginMarker.setVisible(false);
        mEndMarker.setVisible(false);
        mQiDongMarker.setVisible(false);
        mOutWLMarker.setVisible(false);
        mIncWLMarker.setVisible(false);

        //始终从第一个开始截图
        WarnEntity value = getHead(mapData).getValue();
        if (value == null) {
            return;
        }

        //标记正在截屏，处理异步
        isShot = true;

        GpsLatLng gaoDe = ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(value.latitude, value.longitude));
        LatLng startLatLng = new LatLng(gaoDe.latitude, gaoDe.longitude);
        // Built for every case, but only the single-point cases move the camera with it.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(startLatLng, 15);

        // A new message per capture; the handler turns it into a delayed screenshot request.
        Message message = new Message();
        message.what = MAP_SCREEN_MESSAGE;

        // Alarm ids 2 and 39315 draw a track with begin and end pins fitted to its bounds. Ids 1,
        // 39317 and 39316 centre the point at zoom 15 with one marker. Any other id is dropped
        // from the queue without a capture.
        switch (value.alarmId) {
            case 2:
            case 39315:
                List<GpsLatLng> gpsList = value.gpsList;
                // With no GPS points the begin and end pins stay hidden, while the track and
                // bounds steps still run.
                if (!gpsList.isEmpty()) {
                    // Begin pin goes on the first point and end pin on the last; with a single
                    // point both share it.
                    GpsLatLng begin = ZoomMapUtils.fromWgs84ToGaoDe(gpsList.get(0));
                    LatLng beginLatLng = new LatLng(begin.latitude, begin.longitude);
                    GpsLatLng end = ZoomMapUtils.fromWgs84ToGaoDe(gpsList.get(gpsList.size() - 1));
                    LatLng endLatLng = new LatLng(end.latitude, end.longitude);
                    mBeginMarker.setPosition(beginLatLng);
                    mBeginMarker.setVisible(true);
                    mEndMarker.setPosition(endLatLng);
                    mEndMarker.setVisible(true);
                }
                List<LatLng> traceLatLng = TrackDetailUtils.getTraceLatLng(gpsList);
                mPolyline.setPoints(traceLatLng);

                // Bounds include every track point, so the camera frames the whole route inside
                // the padding.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (LatLng data : traceLatLng) {
                    builder.include(data);
                }

                //地图溢出部分取消
                aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                        ViewUtils.dip2px(mActivity, 30), ViewUtils.dip2px(mActivity, 30),
                        ViewUtils.dip2px(mActivity, 35), ViewUtils.dip2px(mActivity, 35)));
                mHandler.sendMessage(message);
                break;
            case 1:
                aMap.moveCamera(update);
                mQiDongMarker.setPosition(startLatLng);
                mQiDongMarker.setVisible(true);
                mHandler.sendMessage(message);
                break;
            case 39317:
                aMap.moveCamera(update);
                mOutWLMarker.setPosition(startLatLng);
                mOutWLMarker.setVisible(true);
                mHandler.sendMessage(message);
                break;
            case 39316:
                aMap.moveCamera(update);
                mIncWLMarker.setPosition(startLatLng);
                mIncWLMarker.setVisible(true);
                mHandler.sendMessage(message);
                break;
            default:
                // skipHead calls screenShot again for the next entry, so a run of undrawn ids is
                // passed over in one call.
                skipHead();
                break;
        }
    }

    /**
     * Drops the head of the queue without an image, then continues with the next row or marks
     * capturing idle.
     */
    private void skipHead() {
        // Removing by key leaves the order of the remaining entries unchanged.
        mapData.remove(getHead(mapData).getKey());
        if (mapData.isEmpty()) {
            // Clearing the flag lets the next shot callback start a new chain.
            isShot = false;
        } else {
            screenShot();
        }
    }

    /**
     * Creates the polyline and the five markers once; screenShot only repositions and toggles
     * them, so no overlay is added per capture. Sizes are dip values converted to pixels.
     */
    private void initMap() {
        mMapManager = ZoomMapManager.create(mActivity, mapView, false, false);
        aMap = mapView.getMap();

        mPolyline = mMapManager.getPolyline(mActivity, ViewUtils.dip2px(mActivity, 3));

        ImageView qiDong = new ImageView(mActivity);
        qiDong.setLayoutParams(
                new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 25), ViewUtils.dip2px(mActivity, 44)));
        qiDong.setImageResource(R.drawable.icon_car_lv);
        qiDong.setScaleType(ImageView.ScaleType.FIT_XY);
        // Anchor 0.5, 0.5 centres the icon on the alarm point.
        MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(qiDong));
        mQiDongMarker = aMap.addMarker(markerOption);

        ImageView outWeiLan = new ImageView(mActivity);
        outWeiLan.setLayoutParams(
                new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 70), ViewUtils.dip2px(mActivity, 60)));
        outWeiLan.setImageResource(R.drawable.sup_warn_fenceout);
        outWeiLan.setScaleType(ImageView.ScaleType.FIT_XY);
        MarkerOptions markerOption2 = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(outWeiLan));
        mOutWLMarker = aMap.addMarker(markerOption2);

        ImageView incWeiLan = new ImageView(mActivity);
        incWeiLan.setLayoutParams(
                new LinearLayout.LayoutParams(ViewUtils.dip2px(mActivity, 66), ViewUtils.dip2px(mActivity, 60)));
        incWeiLan.setImageResource(R.drawable.sup_warn_entfence);
        incWeiLan.setScaleType(ImageView.ScaleType.FIT_XY);
        MarkerOptions markerOption3 = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromView(incWeiLan));
        mIncWLMarker = aMap.addMarker(markerOption3);

        ImageView startView = TrackDetailUtils.getStartView(mActivity, ViewUtils.dip2px(mActivity, 28),
                ViewUtils.dip2px(mActivity, 32));
        // Anchor 0.5, 1.0 puts the icon's bottom centre on the point, so the pin's base marks the
        // track end.
        MarkerOptions markerOption4 = new MarkerOptions().anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromView(startView));
        mBeginMarker = aMap.addMarker(markerOption4);

        ImageView endView = TrackDetailUtils.getEndView(mActivity, ViewUtils.dip2px(mActivity, 28), ViewUtils.dip2px(mActivity, 32));
        MarkerOptions markerOption5 = new MarkerOptions().anchor(0.5f, 1.0f).icon(BitmapDescriptorFactory.fromView(endView));
        mEndMarker = aMap.addMarker(markerOption5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each activity lifecycle call forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved map state comes back through mapView.onCreate(savedInstanceState) in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Snapshot files are deleted and every pending message and delayed capture on mHandler is
        // removed before the activity and map are destroyed.
        deleteFolder();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Deletes only plain files in getFilesDir whose names contain the snapshot prefix;
     * subdirectories and other files are left in place.
     */
    public void deleteFolder() {
        File dirFile = this.getFilesDir();

        // 如果dir对应的文件不存在，则退出
        if (!dirFile.exists()) {
            return;
        }

        if (dirFile.isDirectory()) {
            File[] files = dirFile.listFiles();

            for (int i = 0; i < files.length; i++) {
                File childFile = files[i];
                if (!childFile.isDirectory() && childFile.getName().contains(MAP_SCREEN_SHOT_)) {
                    childFile.delete();
                }
            }
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // A null bitmap drops the head without an image but keeps the chain going.
        if (bitmap == null) {
            skipHead();
            return;
        }
        try {
            // Example name: map_screen_shot_20240101120000000, with millisecond resolution.
            String fileName = MAP_SCREEN_SHOT_ + dateFormat.format(new Date());
            // MODE_PRIVATE: the file is written in getFilesDir and any file with the same name is
            // replaced.
            FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
            // 将bitmap压缩成PNG编码，质量为100%存储
            // fos 要写入的输出流 (把bitmap转换成字节流 写入输出流（本地/网络），看输出流对谁服务)
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            // Flush and close each catch their own IOException, so a failed flush still attempts
            // the close and the row is still updated.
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
            // The row gets the file name whether or not compress returned true; only the logged
            // text differs.
            StringBuffer buffer = new StringBuffer();
            if (compressed) {
                buffer.append("截屏成功 ");
            } else {
                buffer.append("截屏失败 ");
            }
            Log.e(tag, buffer.toString());

            //处理完之后清除并更新
            int index = getHead(mapData).getKey();
            // The head key is the adapter position that the shot callback queued.
            mWarnAdapter.notifyImg(index, fileName);
            mapData.remove(index);

            //如果已经处理完，则可以继续截取。否则，继续处理其他的截屏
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
     * Left empty; all result handling is in the single-argument overload.
     */
    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {

    }

    /**
     * Returns the first inserted entry; the map must not be empty, because next() on an empty
     * iterator throws NoSuchElementException.
     */
    public <K, V> Map.Entry<K, V> getHead(LinkedHashMap<K, V> map) {
        return map.entrySet().iterator().next();
    }

    @Override
    protected boolean getTranslate() {
        return true;
    }
}
