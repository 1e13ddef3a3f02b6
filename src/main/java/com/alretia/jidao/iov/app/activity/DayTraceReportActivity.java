/*
 * Shows one day's driving report. It fetches the report for the message time carried by the
 * intent, fills the summary texts, six score bars and a radar chart, and lists the day's traces.
 * It then renders a map thumbnail for each trace, one after another. currentPos drives that chain:
 * mapScreenShot draws trace currentPos on the single map, the handler frames the map and takes a
 * screenshot, and onMapScreenShot saves the PNG to app-private storage, passes its name to the
 * adapter and moves on to the next trace. mMapImgPaths stays indexed by trace position, and the
 * saved files are deleted in onDestroy.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.DayTraceAdapter;
import com.alretia.jidao.iov.app.bmap.ZoomBaseMap;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.MapRange;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapLineOptions;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.car.travel.utils.TrackDetailUtils;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.ui.radar.RadarData;
import com.alretia.jidao.iov.app.ui.radar.RadarView;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.three.DayTrace;
import com.alretia.jidao.iov.app.webserver.result.three.DayTraceReport;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DayTraceReportActivity extends BaseActivity implements AMap.OnMapScreenShotListener {

    /**
     * Obtained with findViewById in onCreate. The activity's lifecycle callbacks below forward to
     * it.
     */
    private MapView mapView;
    @BindView(R.id.top_view)
    View top_view;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.yes_fee)
    TextView mYesFee;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.track_time_tv)
    TextView mTrackTimeTv;
    @BindView(R.id.ave_speed)
    TextView mAveSpeed;
    @BindView(R.id.track_oil_tv)
    TextView mTrackOilTv;
    @BindView(R.id.value)
    TextView value;
    @BindView(R.id.radar_view)
    RadarView mRadarView;
    /**
     * Each bar and its matching _t label show the same integer-truncated score that the radar
     * plots; jssj shows xsskScore.
     */
    @BindView(R.id.phjs)
    ProgressBar phjs;
    @BindView(R.id.zylzy)
    ProgressBar zylzy;
    @BindView(R.id.pljs)
    ProgressBar pljs;
    @BindView(R.id.xssd)
    ProgressBar xssd;
    @BindView(R.id.jssj)
    ProgressBar jssj;
    @BindView(R.id.dlfxzs)
    ProgressBar dlfxzs;
    @BindView(R.id.phjs_t)
    TextView phjs_t;
    @BindView(R.id.zylzy_t)
    TextView zylzy_t;
    @BindView(R.id.pljs_t)
    TextView pljs_t;
    @BindView(R.id.xssd_t)
    TextView xssd_t;
    @BindView(R.id.jssj_t)
    TextView jssj_t;
    @BindView(R.id.dlfxzs_t)
    TextView dlfxzs_t;
    @BindView(R.id.list)
    ListView mListView;

    /**
     * The map owned by mapView; used here to request screenshots.
     */
    private AMap aMap;

    private ZoomMapManager mMapManager;
    /**
     * Read from the intent; its msgTime selects which day's report getData requests.
     */
    private MessageListEntity messageListEntity;

    // 起始点标记
    private ZoomMapMarker mBeginMarker, mEndMarker;
    /**
     * Index of the trace being drawn and captured. mapScreenShot sets it, and onMapScreenShot
     * reads it as the index of the shot it receives, then advances it.
     */
    private int currentPos;
    private DayTraceAdapter mAdapter;
    /**
     * Message codes for HandlePointHandler: frame the map and then take a screenshot, or draw one
     * batch of line segments.
     */
    private static final int HAND_FRAME_POINT_MESSAGE = 0x12fb;     // 点的处理
    /**
     * arg1 values that tag a line batch as the last batch of its trace or as a middle one.
     */
    private static final int LAST_TRACK = 1;
    private static final int NOT_LAST_TRACK = 2;
    private static final int HAND_PART_OF_POSITION_MESSAGE = 0x12ff;// 部分定位 messageType
    /**
     * Prefix of every screenshot file name; deleteFolder matches on it.
     */
    private static final String MAP_SCREEN_SHOT_ = "map_screen_shot_";

    /**
     * Created while the activity is constructed on the main thread, so its messages and runnables
     * run on the UI thread.
     */
    private HandlePointHandler mHandlePointHandler = new HandlePointHandler();
    /**
     * One entry per trace, in order: a saved file name, or null when no picture was saved.
     */
    private ArrayList<String> mMapImgPaths = new ArrayList<>();
    /**
     * The report's traces, which the screenshot chain walks by index.
     */
    private ArrayList<DayTrace> mDayTraces = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_trace_report);
        bindHeaderView();
        ButterKnife.bind(this);

        // mBlockDialog is inherited; getData shows it while the request is pending.
        mBlockDialog = new BlockDialog(mActivity);

        mapView = findViewById(R.id.map_view);
        // Must be called before initMap takes the map from this view.
        mapView.onCreate(savedInstanceState);

        // getData reads msgTime from this entity, so the intent must carry one.
        messageListEntity = IntentExtra.getMessageListEntity(getIntent());

        // The radar starts at all zeros until the report arrives.
        initRadar();
        initMap();

        mAdapter = new DayTraceAdapter(mActivity);
        mListView.setAdapter(mAdapter);

        getData();

        top_view.setFocusable(true);
        top_view.setFocusableInTouchMode(true);
        top_view.requestFocus();
    }

    private void getData() {
        mBlockDialog.show();
        // All three callbacks dismiss the dialog. Only a non-null report updates the screen and
        // starts the thumbnail chain.
        CarWebService.getInstance().getDayTraceReport(true, messageListEntity.msgTime, new MyAppServerCallBack<DayTraceReport>() {
            @Override
            public void onSucceed(DayTraceReport report) {
                mBlockDialog.dismiss();
                if (report != null) {
                    initView(report);
                    mAdapter.setData(report.traces);

                    mDayTraces.clear();
                    mDayTraces.addAll(report.traces);

                    // Resets the chain so each report starts capturing from trace 0 with an empty
                    // path list.
                    mMapImgPaths.clear();
                    currentPos = 0;
                    if (mDayTraces != null && !mDayTraces.isEmpty()) {
                        mapScreenShot(currentPos);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable cause) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void initView(DayTraceReport entity) {

        // A missing day shows "--". Distance, duration, speed and oil keep their layout text when
        // empty, while oilPrice and score are set in every case.
        String str = MyTextUtils.isEmpty(entity.day) ? "--" : entity.day;
        time.setText(String.format("%s 行驶里程", str));
        mYesFee.setText(String.format("%s元", entity.oilPrice));
        if (MyTextUtils.isNotEmpty(entity.distance)) {
            distance.setText(entity.distance);
        }
        if (MyTextUtils.isNotEmpty(entity.duration)) {
            mTrackTimeTv.setText(String.format("%s分钟", entity.duration));
        }
        if (MyTextUtils.isNotEmpty(entity.avgSpeed)) {
            mAveSpeed.setText(String.format("%s公里/小时", entity.avgSpeed));
        }
        if (MyTextUtils.isNotEmpty(entity.oil)) {
            mTrackOilTv.setText(String.format("%s升/百公里", entity.oil));
        }
        value.setText(entity.score);
        // The argument order matches the six vertex labels set in initRadar.
        setRadarValue(entity.phjsScore, entity.pljsScore,entity.dlfxzsScore,entity.xsskScore, entity.xssdScore,entity.zylzyScore);

        // The cast drops any fraction: a score of 87.9 shows as 87 on the bar and on its label.
        phjs.setProgress((int) entity.phjsScore);
        zylzy.setProgress((int) entity.zylzyScore);
        pljs.setProgress((int) entity.pljsScore);
        xssd.setProgress((int) entity.xssdScore);
        jssj.setProgress((int) entity.xsskScore);
        dlfxzs.setProgress((int) entity.dlfxzsScore);

        phjs_t.setText(String.valueOf((int) entity.phjsScore));
        zylzy_t.setText(String.valueOf((int) entity.zylzyScore));
        pljs_t.setText(String.valueOf((int) entity.pljsScore));
        xssd_t.setText(String.valueOf((int) entity.xssdScore));
        jssj_t.setText(String.valueOf((int) entity.xsskScore));
        dlfxzs_t.setText(String.valueOf((int) entity.dlfxzsScore));
    }

    private void initRadar() {
        mRadarView.setEmptyHint("");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        Collections.addAll(colors, 0x33F5F5F5, 0x33F5F5F5,
                0x33F5F5F5, 0x33F5F5F5, 0x33F5F5F5);
        mRadarView.setLayerColor(colors);

        ArrayList<String> textList = new ArrayList<String>();
        Collections.addAll(textList, "           平滑驾驶", "          疲劳驾驶", "道路风险指数", "驾驶时刻          ", "行驶速度            ", "注意力转移");
        mRadarView.setVertexText(textList);

        ArrayList<Integer> iconList = new ArrayList<Integer>();
        Collections.addAll(iconList, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        mRadarView.setVertexIconResid(iconList);
        // Seeds six zero values so the chart draws before any data arrives.
        setRadarValue(0F, 0F, 0F, 0F, 0F, 0F);
    }

    private void setRadarValue(Float dataOne, Float dataTwo, Float dataThree,Float dataFor, Float dataFive, Float dataSix) {
        ArrayList<Float> tempData = new ArrayList<Float>();
        Collections.addAll(tempData, dataOne, dataTwo,dataThree,dataFor, dataFive, dataSix );
        // Clearing first makes each call replace the single dataset instead of adding another
        // layer.
        RadarData mRadarData = new RadarData(tempData, 0x41B24E);
        mRadarView.clearRadarData();
        mRadarView.addData(mRadarData);
    }

    private void initMap() {
        mMapManager = ZoomMapManager.create(getApplicationContext(), mapView, false, false);
        aMap = mapView.getMap();

        // Both markers are built once and passed to TrackDetailUtils.addStartEndMaker for every
        // trace.
        mBeginMarker = new ZoomMapMarker();
        mBeginMarker.setMarkerSrcId(R.drawable.pos_tra_star);
        mBeginMarker.setAnchorY(0.5f);
        mBeginMarker.setType("start_EndPoint");

        mEndMarker = new ZoomMapMarker();
        mEndMarker.setMarkerSrcId(R.drawable.pos_tra_end);
        mEndMarker.setAnchorY(0.5f);
        mEndMarker.setType("start_EndPoint");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Removes this screen's screenshot files before the activity and map are torn down.
        deleteFolder();
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        // Dropping pending messages and runnables keeps queued line draws and the delayed
        // screenshot from reaching the map after it is destroyed.
        if (mHandlePointHandler != null) {
            mHandlePointHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {

    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int i) {
        // The millisecond timestamp in the file name keeps successive shots apart, since each is
        // taken at least 2000 ms after the last one's framing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        FileOutputStream fos = null;
        // A null bitmap leaves this trace without a picture and the chain goes on.
        if (null == bitmap) {
            mMapImgPaths.add(null);
            mapScreenShot(currentPos + 1);
            return;
        }
        try {
            String screenShot = MAP_SCREEN_SHOT_ + simpleDateFormat.format(new Date());
            // openFileOutput writes into getFilesDir(), the folder deleteFolder scans.
            fos = this.openFileOutput(screenShot, Context.MODE_PRIVATE);
            // The name is recorded before compressing, so even a failed compress adds an entry and
            // keeps the list aligned with trace positions.
            mMapImgPaths.add(screenShot);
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
            // i reports the map's render state. Nonzero means rendering finished and the shot has
            // no grid, as the two log texts state.
            if (i != 0) {
                buffer.append("地图渲染完成，截屏无网格");
            } else {
                buffer.append("地图未渲染完成，截屏有网格");
            }
            Log.e(tag, buffer.toString());
            // get(currentPos) is the entry just added only while every earlier trace has added
            // exactly one entry.
            mAdapter.notifyMapImg(currentPos, mMapImgPaths.get(currentPos));
            currentPos += 1;
            // Each saved shot starts the next trace. Once currentPos reaches the number of traces,
            // mapScreenShot does nothing and the chain ends.
            mapScreenShot(currentPos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty trace draws nothing and requests no screenshot, so the chain moves on to the next one.
     */
    private void mapScreenShot(int pos) {
        // onMapScreenShot later uses this value as the index of the shot it receives.
        currentPos = pos;
        // Example with traces of 5, 0 and 3 points: pos 0 draws and its shot becomes paths[0]; pos
        // 1 adds null and jumps to pos 2; pos 2 draws and its shot becomes paths[2]; pos 3 equals
        // the size, so the chain stops.
        if (mDayTraces != null && currentPos < mDayTraces.size()) {
            ArrayList<GpsLatLng> gpsLatLngs = mDayTraces.get(currentPos).gpsDtos;
            if (!gpsLatLngs.isEmpty()) {
                // Removes the previous trace's line so each shot shows only one trace.
                mMapManager.clearLine();
                handleMakerAndShowTrackInfo(gpsLatLngs);
                handleTrackDrawLine(currentPos, gpsLatLngs);
            } else {
                // Keeps mMapImgPaths indexed by trace position.
                mMapImgPaths.add(null);
                mapScreenShot(currentPos + 1);
            }
        }
    }

    /**
     * 添加起点终点
     *
     * @param dataList
     */
    private void handleMakerAndShowTrackInfo(List<GpsLatLng> dataList) {
        if (dataList == null || dataList.size() < 1) {
            return;
        }
        if (mMapManager != null) {
            TrackDetailUtils.addStartEndMaker(dataList, mBeginMarker, mEndMarker, mMapManager);
        }
    }

    /**
     * 处理轨迹
     *
     * @param lastPosFlag 当前轨迹在列表中的位置
     * @param dataList    定位点
     */
    private void handleTrackDrawLine(int lastPosFlag, List<GpsLatLng> dataList) {
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // 单点时复制一份，以便能画出线
        if (dataList.size() == 1) {
            // This adds to the trace's own gpsDtos list in mDayTraces, so the duplicate point
            // stays there for any later read.
            dataList.add(dataList.get(0));
        }
        // Two lists come back packed in an Object array: index 0 holds line segments and index 1
        // holds point markers. The casts below are unchecked.
        Object[] result = TrackDetailUtils.getLineOptions(dataList, mActivity);
        List<ZoomMapLineOptions> tempLineOptionsList = (List<ZoomMapLineOptions>) result[0];
        List<ZoomMapMarker> gpsMarkerOptionsList = (List<ZoomMapMarker>) result[1];
        List<ZoomMapLineOptions> finalLineOptionsList = TrackDetailUtils.getFinalOptions(tempLineOptionsList);

        List<ZoomMapLineOptions> wrapLineOptions = new ArrayList<>();
        if (finalLineOptionsList != null && finalLineOptionsList.size() != 0) {
            // Batching example with 120 non-null segments: i=0 sends [0]; i=50 sends [1..50];
            // i=100 sends [51..100]; i=119 sends [101..119] as LAST_TRACK. Null entries are
            // skipped and never trigger a send.
            for (int i = 0; i < finalLineOptionsList.size(); i++) {
                ZoomMapLineOptions mapLineOptions = finalLineOptionsList.get(i);
                if (mapLineOptions != null) {
                    wrapLineOptions.add(mapLineOptions);
                    if (i % 50 == 0) {
                        if (i == finalLineOptionsList.size() - 1) {
                            sentTrackListMessageToUi(wrapLineOptions, LAST_TRACK);// 最后一点
                        } else {
                            sentTrackListMessageToUi(wrapLineOptions, NOT_LAST_TRACK);// 截取的同一条轨迹的中间的某段
                        }
                        // Clearing reuses the buffer; the queued message holds its own copy made
                        // in sentTrackListMessageToUi.
                        wrapLineOptions.clear();
                    } else if (i == finalLineOptionsList.size() - 1) {
                        sentTrackListMessageToUi(wrapLineOptions, LAST_TRACK);
                        wrapLineOptions.clear();
                    }
                }
            }
        }
        // 按定位点框地图，然后截屏
        if (gpsMarkerOptionsList.size() > 0) {
            Message msg = new Message();
            msg.what = HAND_FRAME_POINT_MESSAGE;
            msg.obj = gpsMarkerOptionsList;
            msg.arg1 = lastPosFlag;
            mHandlePointHandler.sendMessage(msg);
        }
    }

    /**
     * 将轨迹段发送到主线程绘制
     */
    private void sentTrackListMessageToUi(List<ZoomMapLineOptions> options, int isLastPos) {
        // The copy is needed because the caller clears and refills its buffer right after this
        // returns.
        List<ZoomMapLineOptions> wrapList = new ArrayList<>();
        wrapList.addAll(options);
        if (wrapList.size() > 0) {
            Message message = new Message();
            message.what = HAND_PART_OF_POSITION_MESSAGE;
            message.obj = wrapList;
            message.arg1 = isLastPos;
            // Every batch gets the same 500 ms delay, so the batches run in the order they were
            // sent.
            mHandlePointHandler.sendMessageDelayed(message, 500);
        }
    }

    private class HandlePointHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HAND_FRAME_POINT_MESSAGE:
                    List pointList = (List) msg.obj;
                    MapRange mapRange = ZoomMapUtils.getMapRange(pointList);
                    // 框地图
                    if (mapRange != null && mMapManager != null) {
                        // The points are framed into an area that is the screen width less
                        // dip2px(60) wide and dip2px(170) tall.
                        int w = mActivity.getResources().getDisplayMetrics().widthPixels-ViewUtils.dip2px(mActivity, 60);
                        int h = ViewUtils.dip2px(mActivity, 170);
                        mMapManager.frameMapBySize(mActivity, mapRange, w, h, 10, new ZoomBaseMap.FrameCallBack() {
                            @Override
                            public void callBack() {
                                // 向上滚动点
                                mMapManager.scrollY(ViewUtils.dip2px(mActivity, 5));
                                // The 2000 ms wait after framing gives the map time to render
                                // before getMapScreenShot; onMapScreenShot logs whether rendering
                                // had finished.
                                mHandlePointHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        aMap.getMapScreenShot(DayTraceReportActivity.this);
                                    }
                                }, 2000);
                            }
                        });
                        break;
                    }
                    break;
                case HAND_PART_OF_POSITION_MESSAGE:
                    List readyDraw = (List) msg.obj;
                    // Runs on the UI thread, where the map may be changed.
                    TrackDetailUtils.drawLine(readyDraw, mMapManager);
                    break;
            }
        }
    }

    public void deleteFolder() {
        // Only the top level of the files directory is scanned; subdirectories are skipped.
        File fileRoot = getFilesDir();  //获得系统存储路径
        // 如果文件夹不存在说明已经被删除
        if (!fileRoot.exists()) {
            return;
        }
        if (fileRoot.isDirectory()) {
            File[] children = fileRoot.listFiles();
            for (int i = 0; i < children.length; i++) {
                File file = children[i];
                if(file.isDirectory()){
                    continue;
                }
                String name = file.getName();
                // The match is on a substring, so any file whose name contains the prefix anywhere
                // is removed.
                if(name.contains(MAP_SCREEN_SHOT_)){
                    // The result of delete is ignored; a file that cannot be removed stays where
                    // it is.
                    file.delete();
                }
            }
        }
    }
}
