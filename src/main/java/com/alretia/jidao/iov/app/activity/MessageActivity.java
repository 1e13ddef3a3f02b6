/*
 * Lists the messages of one type, taken from the launching Intent, in a pull-to-refresh list, and
 * for types 3, 7 and 9 attaches a map snapshot to each row. After a page loads, doMapScreen starts
 * a chain: ScreenShot places a marker for one message and centres the map on it, mHandler requests
 * a capture 500 ms later, and onMapScreenShot saves the PNG, hands its file name to the adapter
 * and moves on to the next message. The chain ends when the adapter has no further entry.
 * mMessageListDto carries the type, the paging cursor and the day range between requests. Choosing
 * a date resets the list, the chain state and the saved files before reloading.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.MessageAdapter;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.bmap.model.ZoomMapMarker;
import com.alretia.jidao.iov.app.bmap.util.ZoomMapUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.MessageListDto;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.jidao.iov.app.webserver.task.MessageListTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class MessageActivity extends BaseActivity implements
        AMap.OnMapScreenShotListener {
    /**
     * The what-code that mHandler recognises as a screenshot request.
     */
    private static final int MAP_SCREEN_MESSAGE = 0x12fb;

    RelativeLayout mMainLayout;
    LinearLayout mDataLayout;
    PullToRefreshListView mPullToRefreshListView;
    private MessageAdapter mMessageAdapter;

    private MessageListDto mMessageListDto = new MessageListDto();
    private ViewTipModule mViewTipModule;
    private ZoomMapManager mMapManager;
    private ZoomMapMarker mMarker;
    private View markerView;
    private MapView mapView;
    private AMap aMap;
    /**
     * Set while a screenshot chain is running, so that a new page load does not start a second
     * chain in parallel.
     */
    private boolean isDoMap = false;
    /**
     * Time of the message whose snapshot is being taken. -1 means no chain has started since the
     * list was last reset.
     */
    private long currentDoMapTime = -1;
    /**
     * Maps a message time to the name of the file that holds its map snapshot.
     */
    private LinkedHashMap<Long, String> mMapImgPaths = new LinkedHashMap<>();
    /**
     * Used both to name the snapshot files and to find them again in deleteFolder, so the two must
     * stay in step.
     */
    private static final String MAP_SCREEN_SHOT_ = "map_screen_shot_";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        bindHeaderView();
        ButterKnife.bind(this);
        setRightTitle("搜索");

        int type = IntentExtra.getType(getIntent());
        mMessageListDto.msgType = type;
        mapView = findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();

        // Types outside 1 to 10 leave the header title unchanged.
        switch (type) {
            case 1:
                setHeaderTitle("系统消息");
                break;
            case 2:
                setHeaderTitle("示例出行运营小组");
                break;
            case 3:
                setHeaderTitle("汽车启动消息");
                break;
            case 4:
                setHeaderTitle("行程报告");
                break;
            case 5:
                setHeaderTitle("每日行程统计报告");
                break;
            case 6:
                setHeaderTitle("收获星石");
                break;
            case 7:
                setHeaderTitle("车辆疑似碰撞提醒");
                break;
            case 8:
                setHeaderTitle("活动提醒");
                break;
            case 9:
                setHeaderTitle("告警消息");
                break;
            case 10:
                setHeaderTitle(" 服务通知");
                break;
            default:
                break;
        }
        // pull
        mMessageAdapter = new MessageAdapter(mActivity);
        mPullToRefreshListView.setAdapter(mMessageAdapter);
        // Pulling from the top calls getMessageList without resetting pageTime, so the pull asks
        // for the page after the stored cursor rather than reloading from the start.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getMessageList();
            }
        });
        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, true, new ViewTipModule.Callback() {

            @Override
            public void getData() {
                mViewTipModule.showLodingState();
                mMessageListDto.pageTime = "";
                getMessageList();
            }
        });

        // Initial load. Its success path also starts the first screenshot chain.
        getMessageList();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MAP_SCREEN_MESSAGE) {

                // The 500 ms delay gives the map that amount of time after the marker and centre
                // changes before the capture is requested.
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The capture result arrives asynchronously in the onMapScreenShot
                        // callbacks of this activity.
                        aMap.getMapScreenShot(MessageActivity.this);
                    }
                }, 500);
            }
        }
    };

    private void initMap() {
        mMapManager = ZoomMapManager.create(getApplicationContext(), mapView, false, false);
        aMap = mapView.getMap();
        mMapManager.zoomTo(15.f);
        mMarker = new ZoomMapMarker();
        // A single marker view is inflated once and reused for every message in the chain.
        markerView = getLayoutInflater().inflate(R.layout.marker_car_device_layout, null);
        ImageView imageView = markerView.findViewById(R.id.icon);
        // Only types 3, 7 and 9 get an icon here, the same three types for which doMapScreen takes
        // snapshots.
        if (mMessageListDto.msgType == 3) {
            imageView.setImageResource(R.drawable.pos_position_car_nor_b);
        } else if (mMessageListDto.msgType == 7) {
            imageView.setImageResource(R.drawable.pos_position_car_abn_b);
        } else if (mMessageListDto.msgType == 9) {
            imageView.setImageResource(R.drawable.pos_position_shebei_b);
        }

        mMarker.setAnchorY(0.5f);
        mMarker.setType("location_Point");
    }

    private void getMessageList() {
        UserWebService
                .getInstance()
                .messageList(true, mMessageListDto, new MyAppServerCallBack<MessageListTask.ResJO>() {

                    @Override
                    public void onSucceed(MessageListTask.ResJO t) {
                        // Every outcome first stops the pull indicator, so the list never stays in
                        // its refreshing state.
                        onViewRefreshComplete();
                        mViewTipModule.showSuccessState();
                        if (t != null) {
                            // An empty pageTime from the server leaves the previous cursor in
                            // place.
                            if (MyTextUtils.isNotEmpty(t.pageTime)) {
                                mMessageListDto.pageTime = t.pageTime;
                            }
                            if (t.lst != null && !t.lst.isEmpty()) {
                                // Checked before setData, because once the new rows are added the
                                // adapter is no longer empty.
                                boolean isFirstRequest = mMessageAdapter.getData().isEmpty();
                                mMessageAdapter.setData(t.lst);
                                if (isFirstRequest) {
                                    mPullToRefreshListView.getRefreshListView()
                                            .setSelection(mPullToRefreshListView.getRefreshListView().getCount() - 1);
                                } else {
                                    // On later pages the selection goes to index t.lst.size() - 1,
                                    // for example row 19 when a page of 20 arrives.
                                    mPullToRefreshListView.getRefreshListView().setSelection(t.lst.size() - 1);
                                }
                                // The argument true means a chain starts only if none is running
                                // yet.
                                doMapScreen(true);
                            } else {
                                // An empty result shows the failure state only when nothing has
                                // loaded so far. Otherwise it shows a toast.
                                if (mMessageAdapter.getData().isEmpty()) {
                                    mViewTipModule.showFailState("1001");
                                } else {
                                    ToastUtils.show(mActivity, "无更多数据");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        onViewRefreshComplete();
                        if (mMessageAdapter.getData().isEmpty()) {
                            mViewTipModule.showFailState("1001");
                        }
                        ToastUtils.showFailure(mActivity, msg);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        onViewRefreshComplete();
                        // onFailed passes a different state code from onError, so the two kinds of
                        // failure remain distinguishable in the tip module.
                        if (mMessageAdapter.getData().isEmpty()) {
                            mViewTipModule.showFailState("1002");
                        }
                    }
                });
    }

    /**
     * isFrist is true for page loads, which respect isDoMap, and false when the capture callback
     * continues an existing chain.
     */
    private void doMapScreen(boolean isFrist) {
        if (mMessageListDto.msgType == 3 || mMessageListDto.msgType == 7 || mMessageListDto.msgType == 9) {
            if (isFrist) {
                if (!isDoMap) {
                    isDoMap = true;
                    ScreenShot();
                }

            } else {
                ScreenShot();
            }

        }
    }

    private void ScreenShot() {
        MessageListEntity messageListEntity = null;
        // A fresh chain starts from the last row of the adapter, and each later step asks
        // getUpPosData for the entry related to the previous time.
        if (currentDoMapTime == -1) {
            messageListEntity = mMessageAdapter.getPosData(mMessageAdapter.getCount() - 1);
        } else {
            messageListEntity = mMessageAdapter.getUpPosData(currentDoMapTime);
        }

        if (messageListEntity == null) {
            // With no entry left, the chain ends, and clearing isDoMap lets the next page load
            // start a new one.
            isDoMap = false;
            return;
        }
        // Recorded before the capture so that onMapScreenShot files the image under this message's
        // time.
        currentDoMapTime = messageListEntity.msgTime;
        if (messageListEntity.msgContent.latitude > 0 && messageListEntity.msgContent.longitude > 0) {
            // Zero or negative coordinates skip this block, so the map keeps its previous marker
            // and centre, but a capture is still requested and stored for this message.
            GpsLatLng gaoDeLatLng = ZoomMapUtils.fromWgs84ToGaoDe(new GpsLatLng(messageListEntity.msgContent.latitude,
                    messageListEntity.msgContent.longitude));
            mMarker.setLatLng(gaoDeLatLng);
            mMarker.setMarkerView(markerView);
            mMarker.refreshMarkerView();
            mMapManager.updateOverlayItem(mMarker);
            mMapManager.setCenter(gaoDeLatLng);
            Message message = new Message();
            message.what = MAP_SCREEN_MESSAGE;
            mHandler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = MAP_SCREEN_MESSAGE;
            mHandler.sendMessage(message);
        }
    }

    private void onViewRefreshComplete() {
        if (mPullToRefreshListView != null) {
            // onRefreshComplete is called only while a pull refresh is actually in progress.
            if (mPullToRefreshListView.isRefreshing()) {
                mPullToRefreshListView.onRefreshComplete();
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Pending screenshot requests are dropped and screenshot files are removed before the
        // activity is torn down.
        mHandler.removeCallbacksAndMessages(null);
        // deleteFolder runs before super.onDestroy, so the snapshots of this screen do not outlive
        // it.
        deleteFolder();
        super.onDestroy();
        mapView.onDestroy();
    }

    public void deleteFolder() {
        // Only the top level of the app's internal files directory is scanned, and subdirectories
        // are never entered. Any file whose name contains the prefix is deleted.
        File folder = this.getFilesDir();
        if (folder.exists()) {
            if (folder.isDirectory()) {
                // 删除地图截图文件
                File[] files = folder.listFiles();
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (!file.isDirectory()) {
                        if (file.getName().contains(MAP_SCREEN_SHOT_)) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMapScreenShot(Bitmap bm) {
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap, int status) {
        // File names carry the time to the millisecond, so each capture gets its own file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        // A null bitmap ends the chain and clears isDoMap.
        if (null == bitmap) {
            isDoMap = false;
            return;
        }
        // A capture that arrives after a date change has reset the time to -1 is discarded.
        if (currentDoMapTime == -1) {
            return;
        }
        try {
            String fileName = MAP_SCREEN_SHOT_ + sdf.format(new Date());
            // openFileOutput writes into getFilesDir, which is the directory that deleteFolder
            // scans.
            FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
            // The name is recorded before compressing, so a row receives a file name even when the
            // PNG write fails.
            mMapImgPaths.put(currentDoMapTime, fileName);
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
            // The result is only logged, and the chain continues whether or not the compression
            // succeeded.
            StringBuffer buffer = new StringBuffer();
            if (compressed)
                buffer.append("截屏成功 ");
            else {
                buffer.append("截屏失败 ");
            }
            if (status != 0) {
                buffer.append("地图渲染完成，截屏无网格");
            } else {
                buffer.append("地图未渲染完成，截屏有网格");
            }
            Log.e(tag, buffer.toString());
            // The adapter receives the message time together with the file name, so it can attach
            // the image to the matching row.
            mMessageAdapter.notifyMapImg(currentDoMapTime, mMapImgPaths.get(currentDoMapTime));
            // Passing false bypasses the isDoMap check and advances the same chain to the next
            // message.
            doMapScreen(false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the click on the header's right title that the view binding wires up.
     */
    void search() {
        // REQUEST_CODE_CHOOSE_DATE is the request code matched in onActivityResult.
        ActivityNav.car().startCalendarActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CHOOSE_DATE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the date picker reloads the list. Any other result leaves
        // the current list untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == ActivityRequestCode.REQUEST_CODE_CHOOSE_DATE) {
                mViewTipModule.showLodingState();
                // Pending capture messages are dropped, and a capture already underway is
                // discarded in onMapScreenShot once currentDoMapTime is -1 below.
                mHandler.removeCallbacksAndMessages(null);
                isDoMap = false;
                deleteFolder();
                long dateTime = IntentExtra.getDateTime(data);
                // The request is limited to the start and end of the chosen day, as computed by
                // TimeUtils.
                mMessageListDto.startTime = TimeUtils.getDayStartTime(dateTime);
                mMessageListDto.endTime = TimeUtils.getDayEndTime(dateTime);
                Log.e("DEV", "startTime=" + mMessageListDto.startTime);
                Log.e("DEV", "endTime=" + mMessageListDto.endTime);
                mMessageListDto.pageTime = "";
                mMessageAdapter.clearData();

                // Resetting the time to -1 makes the next chain start again from the last row of
                // the new list.
                currentDoMapTime = -1;
                mMapImgPaths.clear();
                getMessageList();
            }
        }
    }
}
