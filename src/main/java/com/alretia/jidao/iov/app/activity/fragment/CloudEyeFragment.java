/*
 * Shows a car's live video beside a map of its position, choosing between playing from the camera
 * device over its Wi-Fi hotspot and playing a 4G stream. On view creation it reads the car id and
 * din from the hosting CloudEyeAllActivity, builds the map and its FollowOnLineController, and
 * adds a JDCameraPreviewView whose ViewCallback drives the VideoLoadTipView overlay. A single
 * Handler carries 60-second timeouts for connecting and for camera switching, plus delayed
 * runnables for Wi-Fi playback and for repeated device probing. The host activity is expected to
 * call onActivityResume, onActivityPause and onActivityDestroy, which register the Wi-Fi receiver,
 * stop playback and release the map; the pause and destroy calls return early until onViewCreated
 * has set isCreated.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.TextureMapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.activity.CloudEyeAllActivity;
import com.alretia.jidao.iov.app.activity.controller.FollowOnLineController;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.carvideo.carassist.Config;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.jidao.iov.app.carvideo.carassist.jd.JDCameraPreviewView;
import com.alretia.jidao.iov.app.carvideo.carassist.jd.ViewCallback;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.service.WifiReceiver;
import com.alretia.jidao.iov.app.sys.NetworkManager;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.FileInfo;
import com.alretia.jidao.iov.app.webserver.result.one.SingleCarLocationEntity;
import com.alretia.jidao.iov.app.webserver.result.three.DeviceType;
import com.alretia.jidao.iov.app.webserver.task.ChannelNumTask;
import com.alretia.jidao.iov.app.widget.ChannelView;
import com.alretia.jidao.iov.app.widget.VideoLoadTipView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudEyeFragment extends BaseFragment {
    private static final String TAG = "CloudEyeFragment";

    private static final String CAPTURE_PATH = Config.CARDVR_CAPTURE_PATH;
    @BindView(R.id.map_container)
    View mMapContainer;
    @BindView(R.id.map_view)
    TextureMapView mMapView;
    @BindView(R.id.video_tip_view)
    VideoLoadTipView mVideoLoadTipView;
    @BindView(R.id.channel_view)
    ChannelView mChannelView;

    /**
     * 60 * 1000 = 60000 ms, the delay before the connecting and camera-switch timeout messages
     * fire.
     */
    private static final int SECOND_60_S = 60 * 1000;

    /**
     * True while the current source is the Wi-Fi device and false for 4G; with isPlay it decides
     * whether a source change must first be confirmed in a dialog.
     */
    private boolean isPlayDeviceConnect = false;
    /**
     * Becomes true on the first playback request and is never reset here, so only the first source
     * choice skips the confirmation dialog.
     */
    private boolean isPlay = false;
    private String carId;
    private String mCarDin;
    /**
     * Posted 60 s after connecting(); play() cancels it through goneConnectTip, so the delay tip
     * only shows when playback did not start in time.
     */
    private static final int MESSAGE_VIDEO_60_DELAY = 1005;

    private static final String ARG_VIDEO_TYPE = "video_type";

    private int mVideoType;

    private FollowOnLineController mFollowOnLineController;

    private JDCameraPreviewView mJDCameraPreviewView;
    private ZoomMapManager mMapManager;

    /**
     * Gates the device probe: findEye keeps reposting itself while this is true, and the first
     * mobile status callback clears it so the Wi-Fi or 4G decision is made once per probe.
     */
    private boolean mIsFindEye = true;

    private static final int MESSAGE_SWITCH_CAMERA_FAIL = 1006;

    private SingleCarLocationEntity mSingleCarLocationEntity;

    private Runnable mFindEyeRunnable = new Runnable() {
        @Override
        public void run() {
            findEye();
        }
    };

    /**
     * Channel passed to play4g; starts at 1 and is replaced by the camera id the user picks in the
     * channel view.
     */
    private int mCurrentChannel = 1;

    /**
     * Starts Wi-Fi playback only if the fragment is visible, the preview exists, the current
     * source is the device and the user has not paused the camera view.
     */
    private Runnable mWifiPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // Both playWifiSource and the server-connect callback post this runnable, so removing
            // pending copies first means overlapping posts start playback once.
            mHandler.removeCallbacks(mWifiPlayRunnable);
            if (isVisible() && mJDCameraPreviewView != null && isPlayDeviceConnect) {
                if (!mJDCameraPreviewView.getCameraView().isClickPause()) {
                    Log.e("liu", "播放");
                    isAutoPlay = true;
                    mJDCameraPreviewView.playWifi(isAutoPlay);
                }
            }
        }
    };
    private RelativeLayout mMainContainer;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment; all
     * timeout messages and delayed runnables run there.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_VIDEO_60_DELAY:
                    show60sDelay();
                    break;
                case MESSAGE_SWITCH_CAMERA_FAIL:
                    showSwitchCameraFail();
                    break;
            }
        }
    };

    private boolean isConnect = false;

    /**
     * Events from the preview's camera view. play and live4gFail post their work to mHandler
     * before touching views; the other methods act on the thread that calls them.
     */
    private ViewCallback mViewCallback = new ViewCallback() {
        @Override
        public void play() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Reaching play means the stream started, so goneConnectTip hides the tips and
                    // cancels both pending timeouts.
                    isConnect = true;
                    goneConnectTip();
                }
            });
        }

        @Override
        public void stop() {
            isConnect = false;
        }

        @Override
        public void recordStart() {
            //开始录像
        }

        @Override
        public void recordProgress(int sTotal, int sProgress) {

        }

        @Override
        public void recordDone() {

        }

        @Override
        public void live4gFail() {
            // Both pending timeouts are cleared first so the delay tip is shown now and not a
            // second time when a queued 60 s message fires.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
                    mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
                    show60sDelay();
                }
            });
        }

        @Override
        public void serviceEnd(long time, int carType) {
            // No timeout tip should replace the service-end tip, so both are cancelled before it
            // is shown.
            mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
            mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
            mVideoLoadTipView.showServiceEnd(time, carType, mCarDin);
        }

        @Override
        public void fullScreen(boolean isFullscreenMode) {
            // The argument is not used; the current orientation decides, so portrait goes full
            // screen and any other orientation exits it.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                toFullScreen();
            } else {
                exitFullScreen();
            }
        }


        @Override
        public void connecting() {
            // Removing before sending keeps one pending timeout, so each call pushes the deadline
            // back: calls at 0 s and 20 s show the delay tip at 80 s unless play clears it.
            mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
            mHandler.sendEmptyMessageDelayed(MESSAGE_VIDEO_60_DELAY, SECOND_60_S);
        }

        @Override
        public void buffer60s() {
            mVideoLoadTipView.showBufferDialog();
        }

        @Override
        public void switchCamera(boolean isV, String type) {
            // Arms the switch-fail timer the same way; play and live4gFail cancel it.
            mVideoLoadTipView.showSwitchCamera(type);
            mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
            mHandler.sendEmptyMessageDelayed(MESSAGE_SWITCH_CAMERA_FAIL, SECOND_60_S);
        }
    };

    public static CloudEyeFragment newInstance(int type) {
        // The type is kept in the arguments so each instance, and a restored one, keeps its own.
        CloudEyeFragment fragment = new CloudEyeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_VIDEO_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments mVideoType stays 0.
        if (getArguments() != null) {
            mVideoType = getArguments().getInt(ARG_VIDEO_TYPE);
        }
        View view = inflater.inflate(R.layout.fragment_cloud_eye, container, false);
        // Fills the @BindView fields through the generated binding; onViewCreated relies on them
        // already being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view needs its lifecycle forwarded; this pairs with the onSaveInstanceState,
        // onActivityResume, onActivityPause and onActivityDestroy calls below.
        mMapView.onCreate(savedInstanceState);
        isCreated = true;
        // These casts assume the host is CloudEyeAllActivity; any other host throws
        // ClassCastException here.
        carId = ((CloudEyeAllActivity) mActivity).getCid();
        mCarDin = ((CloudEyeAllActivity) mActivity).getDin();

        mChannelView.setChannelClickListener(new ChannelView.ChannelClickListener() {
            @Override
            public void channelClick(int cameraId, String title, ArrayList<FileInfo> fileInfoList) {
                // A channel pick is a user action, so isAutoPlay is cleared before the 4G stream
                // for the chosen camera id is requested.
                mJDCameraPreviewView.getCameraView().setCVLefTitile(title);
                mCurrentChannel = cameraId;
                isAutoPlay = false;
                play4gSource();
            }
        });
        initMap();
        mVideoLoadTipView.setCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoStop();
            }
        });
        mVideoLoadTipView.setReconnectClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_connect();
            }
        });
        mVideoLoadTipView.setSwitchCameraOneMoreClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying a camera switch re-arms the 60 s fail timer and shows the switching tip
                // with an empty type.
                mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
                mHandler.sendEmptyMessageDelayed(MESSAGE_SWITCH_CAMERA_FAIL, SECOND_60_S);
                mVideoLoadTipView.showSwitchCamera("");
                if (mJDCameraPreviewView != null && mJDCameraPreviewView.getCameraView() != null) {
                    mJDCameraPreviewView.getCameraView().switch4gCamera();
                }
            }
        });
        // Looked up before addCameraView, which adds the preview into this container.
        mMainContainer = (RelativeLayout) view.findViewById(R.id.main_container);
        addCameraView();
    }

    /**
     * 只有3类型才请求此接口，返回通道信息（包含文件信息）
     */
    private void getChannelNum() {
        // Channel data reaches the view only on success with a non-null response; onError and
        // onFailed leave the channel view unchanged.
        CarWebService.getInstance().getChannelNum(true, mCarDin, new MyAppServerCallBack<ChannelNumTask.ResJO>() {
            @Override
            public void onSucceed(ChannelNumTask.ResJO resJO) {
                if (resJO != null) {
                    mChannelView.setData((List) resJO.data, mVideoType);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFailed(Throwable ex) {

            }
        });
    }

    private void showVideoLoading() {
        // Puts both the preview and the tip overlay into their connecting state, used by
        // re_connect.
        mJDCameraPreviewView.showContectting();
        mVideoLoadTipView.showVideoLoading();
    }

    private void show60sDelay() {
        mVideoLoadTipView.show60sDelay(mVideoType, mSingleCarLocationEntity);
    }

    private void showSwitchCameraFail() {
        mVideoLoadTipView.showSwitchCameraFail();
    }

    private void goneConnectTip() {
        // Cancelling both timeouts here stops a queued message from re-showing a tip over video
        // that is already playing.
        mVideoLoadTipView.goneAll();
        mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
        mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
    }

    private void addCameraView() {
        // Stays 0 unless the host reports the service as ended, in which case its end time is
        // given to the preview.
        long serviceEndTime = 0;
        if (mActivity instanceof CloudEyeAllActivity &&
                ((CloudEyeAllActivity) mActivity).isServiceEnd()) {
            serviceEndTime = ((CloudEyeAllActivity) mActivity).getServiceEndTime();
        }
        JDCameraPreviewView cameraView = new JDCameraPreviewView(mActivity, mCarDin, mVideoType, serviceEndTime);
        mMainContainer.addView(cameraView);
        mJDCameraPreviewView = cameraView;
        // The callback is attached before playback can start, so no preview event is missed.
        mJDCameraPreviewView.getCameraView().setViewCallback(mViewCallback);
        mJDCameraPreviewView.setActivate(true);
        // The ADAS type takes its channels from the server and never probes for a Wi-Fi device;
        // every other type hooks the server-connect and mobile-status callbacks instead.
        if (mVideoType == CloudEyeAllActivity.VIDEO_TYPE_ADAS) {
            ViewUtils.visible(mChannelView);
            getChannelNum();
        } else {
            ViewUtils.gone(mChannelView);
            mJDCameraPreviewView.setServerConnectCallback(new JDCameraPreviewView.ServerConnectCallback() {
                @Override
                public void handlerPlay() {
                    mHandler.postDelayed(mWifiPlayRunnable, 1500); //1.5秒后播放
                }
            });
            mJDCameraPreviewView.setImeiCallback(new JDCameraPreviewView.ImeiCallback() {
                @Override
                public void onMobileStatus(String iccid, String imsi, String imei, boolean isVivoNet, int rssi,
                                           boolean connected, boolean data, int type, long netDownTotal,
                                           boolean isRegistered, String status) {
                    // The din derived from the device's iccid is compared with the car's din: a
                    // match means the phone is on this car's device, so play over Wi-Fi; otherwise
                    // fall back to 4G. Clearing the flag also ends the findEye loop.
                    if (mIsFindEye) {
                        mIsFindEye = false;
                        String DinFromImei = MyRegExUtils.dvcDin(iccid);
                        Log.e("liu", "mDin = " + DinFromImei);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCarDin.equals(DinFromImei)) {
                                    playWifiSource();
                                } else {
                                    play4gSource();
                                }
                            }
                        });
                    }
                }
            });

        }
    }

    private void initMap() {
        // The controller reports location updates through setCarInfo, and onResume starts those
        // updates right away.
        mMapManager = ZoomMapManager.create(mActivity, mMapView, false, false);
        mFollowOnLineController = new FollowOnLineController(mActivity, carId, mMapManager, FollowOnLineController.VIEW_TYPE_CAMERA
                , new FollowOnLineController.CarDataCallBack() {
            @Override
            public void setCarInfo(SingleCarLocationEntity data) {
                //设置acc状态
                mSingleCarLocationEntity = data;
                if (data != null && mJDCameraPreviewView != null && mJDCameraPreviewView.getCameraView() != null && mVideoType != CloudEyeAllActivity.VIDEO_TYPE_ADAS) {
                    mJDCameraPreviewView.getCameraView().setAccType(data.acc);

                }
            }
        });
        mFollowOnLineController.onResume();
    }

    /**
     * True when the app itself starts playback (reconnect or automatic Wi-Fi play) and false after
     * a channel pick or a stop; passed to play4g and playWifi.
     */
    private boolean isAutoPlay = false;

    /**
     * wifi下的播放
     */
    private void playWifiSource() {
        ((CloudEyeAllActivity) mActivity).setWifiConnect(true);
        // When 4G was already playing (isPlay true, isPlayDeviceConnect false), switching asks
        // first; confirming sets isPlayDeviceConnect to true and re-enters, which then skips this
        // check and schedules playback.
        if (isPlay && !isPlayDeviceConnect) {
            mVideoLoadTipView.setDialogClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVideoLoadTipView.goneAll();
                    isPlayDeviceConnect = true;
                    playWifiSource();
                }
            });
            mVideoLoadTipView.showDialog();
            return;
        }

        // First request or already on Wi-Fi: mark the device as the source so mWifiPlayRunnable's
        // isPlayDeviceConnect check passes when it runs 1.5 s later.
        isPlay = true;
        isPlayDeviceConnect = true;
        mHandler.postDelayed(mWifiPlayRunnable, 1500); //1.5秒后播放
    }


    public void play4gSource() {
        ((CloudEyeAllActivity) mActivity).setWifiConnect(false);
        // Mirrors playWifiSource: leaving a playing Wi-Fi source needs confirmation, and the
        // confirm handler clears isPlayDeviceConnect and re-enters to reach play4g.
        if (isPlay && isPlayDeviceConnect) {
            mVideoLoadTipView.setDialogClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mVideoLoadTipView.goneAll();
                    isPlayDeviceConnect = false;
                    play4gSource();
                }
            });
            mVideoLoadTipView.showDialog();
            return;
        }

        isPlay = true;
        isPlayDeviceConnect = false;
        // The second argument is true only for VIDEO_TYPE_TWO_CAMERA; mCurrentChannel selects the
        // camera.
        mJDCameraPreviewView.play4g(isAutoPlay, mVideoType == CloudEyeAllActivity.VIDEO_TYPE_TWO_CAMERA, mCurrentChannel);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The map controller resumes on showing; hiding does not pause it here.
        if (!hidden) {
            if (mFollowOnLineController != null) {
                mFollowOnLineController.onResume();
            }
        }
    }

    public void onActivityResume() {
        Log.e(TAG, "onResume");
        // The location controller resumes only while the fragment is visible, but the map view and
        // Wi-Fi receiver are resumed every time; onActivityPause unregisters the receiver.
        if (mFollowOnLineController != null && isVisible()) {
            mFollowOnLineController.onResume();
        }

        mMapView.onResume();
        //监听wifi状态变化
        WifiReceiver.setConnectionReceiver(mActivity, new WifiReceiver.WifiReceiverListener() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }

            @Override
            public void connectionSSID(String SSID) {
                Log.e(tag, "connectionSSID" + SSID);
                // ADAS always uses 4G; for other types a device SSID restarts the probe, and any
                // other network falls back to 4G.
                if (mVideoType == CloudEyeAllActivity.VIDEO_TYPE_ADAS) {
                    play4gSource();
                } else if (DeviceType.isVideoDevice(SSID)) {
                    // Re-arming the flag lets findEye keep polling until the next mobile status
                    // callback decides the source.
                    mIsFindEye = true;
                    findEye();
                } else {
                    play4gSource();
                }

            }

            @Override
            public void wifiTurnOn() {

            }

            @Override
            public void wifiTurnOff() {

            }

            @Override
            public void connect4g() {
                play4gSource();
            }

            @Override
            public void noNet() {
                ((CloudEyeAllActivity) mActivity).setNoNet();
                // Acc state -1 is given to the camera view for non-ADAS types, and both timeouts
                // are dropped because no connection can finish without a network.
                if (mVideoType != CloudEyeAllActivity.VIDEO_TYPE_ADAS) {
                    mJDCameraPreviewView.getCameraView().setAccType(-1);
                }
                mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
                mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
            }
        });
    }

    private void findEye() {

        // Sends the settings request, then reposts itself every 3 s while mIsFindEye holds; the
        // loop ends when onMobileStatus clears the flag or onActivityPause removes
        // mFindEyeRunnable.
        refreshSetting();
        if (mIsFindEye) {
            mHandler.postDelayed(mFindEyeRunnable, 3000);
        }
    }

    public void refreshSetting() {
        // Without websocket support no request is sent, though findEye still keeps rescheduling.
        if (!RemoteCameraConnectManager.supportWebsocket()) {
            return;
        }
        // The two device protocols differ: the new one sends "f":"get" with a "what" list of
        // sections, the older one "action":"get" with a "list" of setting keys.
        if (RemoteCameraConnectManager.supportNewSetting()){
            try {
                JSONObject jso = new JSONObject();
                jso.put("f", "get");
                JSONArray whatArray = new JSONArray();
                whatArray.put("generic");
                whatArray.put("mobile");
                whatArray.put("softap");
                whatArray.put("dvr");
                whatArray.put("sdcard");
                whatArray.put("bondlist");
                whatArray.put("update");
                whatArray.put("adas");
                jso.put("what", whatArray);
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                // A JSON build error is only printed, and no request is sent for that round.
                e.printStackTrace();
            }
        }else {
            try {
                JSONObject jso = new JSONObject();
                jso.put("action", "get");
                JSONArray listArray = new JSONArray();
                listArray.put("Setting.Status.Brightness");
                listArray.put("Setting.Status.Volume");
                listArray.put("Setting.Status.Wake.Up");
                listArray.put("Setting.Status.Voice.Prompt");
                listArray.put("CarDvr.Status.Ability");
                jso.put("list", listArray);
                Log.i(tag,"jso.toString() = "+jso.toString());
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set in onViewCreated; until then the pause, destroy, reconnect and stop methods return at
     * once.
     */
    private boolean isCreated = false;

    public void onActivityPause() {
        if (!isCreated) return;

        // Playback stops first, then both delayed runnables are removed so no probe or Wi-Fi play
        // fires after the pause.
        videoStop();
        mHandler.removeCallbacks(mFindEyeRunnable);
        mHandler.removeCallbacks(mWifiPlayRunnable);
        mMapView.onPause();
        WifiReceiver.unregisterReceiver(mActivity);
    }

    public void onActivityDestroy() {
        if (!isCreated) return;
        // onDestroy also calls this, so it can run after a host call; the controller is nulled so
        // its onDestroy runs only once.
        mMapView.onDestroy();
        if (mJDCameraPreviewView != null) {
            mJDCameraPreviewView.onActivityDestroy();
        }
        if (mFollowOnLineController != null) {
            mFollowOnLineController.onDestroy();
            mFollowOnLineController = null;
        }
        mVideoLoadTipView.animStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onActivityDestroy();
    }

    public void re_connect() {
        if (!isCreated) return;
        isAutoPlay = true;
        showVideoLoading();
        // Off Wi-Fi, and for ADAS on any network, 4G is used; on Wi-Fi the connected SSID decides
        // between probing for the device and 4G.
        if (NetworkManager.getInstance(mActivity).isWifi()) {
            if (mVideoType == CloudEyeAllActivity.VIDEO_TYPE_ADAS) {
                play4gSource();
            } else {
                WifiManager wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                Log.d("wifiInfo", wifiInfo.toString());
                String SSID = wifiInfo.getSSID();
                Log.d("SSID", SSID);
                if (DeviceType.isVideoDevice(SSID)) {
                    mIsFindEye = true;
                    findEye();
                } else {
                    play4gSource();
                }
            }
        } else {
            play4gSource();
        }
    }

    public void videoStop() {
        if (!isCreated) return;
        if (mFollowOnLineController != null) { //关闭后台刷新地图
            mFollowOnLineController.onPause();
        }
        Log.e(tag, "停止播放");
        // Clears auto play and both timeouts so no delay tip appears after the user stops.
        isAutoPlay = false;
        mHandler.removeMessages(MESSAGE_VIDEO_60_DELAY);
        mHandler.removeMessages(MESSAGE_SWITCH_CAMERA_FAIL);
        mVideoLoadTipView.goneCameraView();
        // isPlayDeviceConnect tells the camera view whether the stream being stopped is the Wi-Fi
        // device or 4G.
        mJDCameraPreviewView.getCameraView().stopPreviewPublic(isPlayDeviceConnect, null);
    }

    /**
     * 设置为非全屏
     */
    public void exitFullScreen() {
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        int newUiOptions = mActivity.getWindow().getDecorView().getSystemUiVisibility();

        // Clears each flag set by toFullScreen, whether or not it is currently set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 导航栏
            newUiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 全屏
            newUiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // 沉浸式
            newUiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        mActivity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mMapContainer.setVisibility(View.VISIBLE);
        // Only ADAS shows the channel view, matching addCameraView.
        if (mVideoType == CloudEyeAllActivity.VIDEO_TYPE_ADAS) {
            mChannelView.setVisibility(View.VISIBLE);
        }
        ((CloudEyeAllActivity) mActivity).titleLayout(true);
        ViewGroup.LayoutParams layoutParams = mMainContainer.getLayoutParams();
        // Restores the portrait height of 212 dp, converted to pixels.
        layoutParams.height = ViewUtils.dip2px(mActivity, 212);
    }

    /**
     * 设置为全屏
     */
    private void toFullScreen() {

        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//强制为横屏
        // Flags are ORed onto the current visibility so other flags survive; exitFullScreen clears
        // the same three.
        int newUiOptions = mActivity.getWindow().getDecorView().getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 隐藏导航栏
            newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 全屏
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        mActivity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mMapContainer.setVisibility(View.GONE);
        mChannelView.setVisibility(View.GONE);
        ((CloudEyeAllActivity) mActivity).titleLayout(false);
        ViewGroup.LayoutParams layoutParams = mMainContainer.getLayoutParams();
        // In full screen the video area takes the window width as its height, with map, channels
        // and title hidden.
        layoutParams.height = ViewUtils.getWindowWidth(mActivity);

    }
}
