/*
 * Shows and edits the settings of one camera device, identified by the id in the launching intent,
 * over one of two paths. By default the screen polls a web service, retrying every three seconds
 * until settings arrive or a one-minute deadline passes, and writes each change back as a JSON
 * bean through set(). When a MobileStatusEvent matches the device and the websocket is available,
 * connect(true) switches to the direct link. On that link refreshSetting() asks for state, the
 * overridden on* callbacks deliver it (most of them post UI updates to mHandler), and toggle
 * changes go out as 'f':'set' JSON messages debounced by 500 ms. The network receiver, active
 * between onResume and onPause, drops back to the web service path when the phone joins a network
 * that is not a video device or moves to mobile data.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.event.CloudSettingEvent;
import com.alretia.jidao.iov.app.event.MobileStatusEvent;
import com.alretia.jidao.iov.app.service.WifiReceiver;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewTipModule;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.YunYanSetting;
import com.alretia.jidao.iov.app.webserver.result.three.DeviceType;
import com.alretia.jidao.iov.app.webserver.task.GetEyeSettingTask;
import com.alretia.jidao.iov.app.webserver.task.SetEyeSettingTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most set* helpers post their work to mHandler, so views are touched from the main looper. The
 * checkbox listeners and those helpers share a set of int mirror fields, which keep a toggle made
 * by the user apart from a programmatic setChecked.
 */
public class CloudEyeSettingActivity extends SettingBaseActivity {
    private static final String TAG = CloudEyeSettingActivity.class.getSimpleName();

    @BindView(R.id.iccid)
    FullListHorizontalButton iccidTv;
    @BindView(R.id.imei)
    FullListHorizontalButton imeiTv;
    @BindView(R.id.sn)
    FullListHorizontalButton snTv;
    @BindView(R.id.ban_ben)
    FullListHorizontalButton ban_ben;
    @BindView(R.id.save_duration)
    FullListHorizontalButton save_duration;
    @BindView(R.id.sensity_config)
    FullListHorizontalButton mSensityDetail;
    @BindView(R.id.video_quality)
    FullListHorizontalButton video_quality;
    @BindView(R.id.switch_glock)
    CheckBox mGLockSwitch;
    @BindView(R.id.switch_gsensorwakeup)
    CheckBox mGWakeupSwitch;
    @BindView(R.id.sdcard)
    FullListHorizontalButton sdcard;
    @BindView(R.id.wifi)
    FullListHorizontalButton wifi;
    /**
     * Made visible by the timeout runnable when polling gives up; hidden again by refresh() and by
     * showSetting().
     */
    @BindView(R.id.no_setting)
    View noSetting;
    @BindView(R.id.main_layout)
    RelativeLayout mMainLayout;
    @BindView(R.id.data_layout)
    LinearLayout mDataLayout;
    @BindView(R.id.switch_mute)
    CheckBox switch_mute;
    @BindView(R.id.import_video_lock)
    View importVideoLock;
    @BindView(R.id.dvrrestart)
    View dvrrestart;
    @BindView(R.id.restore)
    View restore;
    @BindView(R.id.gpswatermark)
    CheckBox mGpsSwitch;
    @BindView(R.id.switch_network)
    CheckBox switch_network;
    @BindView(R.id.network_tip)
    TextView network_tip;
    @BindView(R.id.network_title)
    TextView network_title;
    @BindView(R.id.volume)
    SeekBar mVolumeSeekBar;

    /**
     * These are the what codes for mHandler. Each one is a debounced websocket 'set' for one
     * toggle, and calling removeMessages with the same code cancels a send that is still pending.
     */
    final int MSG_GWAKEUP_SET = 100;
    final int MSG_GLOCK_SET = 101;
    final int MSG_MUTE_SET = 102;
    final int MSG_GPS_SET = 103;
    /**
     * These mirror the device state for the four toggles: -1 until known, then 0 or 1. A listener
     * compares the new checked state with its mirror and sends nothing when they match. The set*
     * helpers update the mirror before calling setChecked, so a value pushed by the device is not
     * sent back. Starting at -1 makes the first toggle always differ.
     */
    private int mGLock = -1;
    private int mGWakeup = -1;
    private int mDvrMute = -1;
    private int mDvrGps = -1;
    /**
     * Card sizes in bytes, from the device or from the web service. The row shows mTotalSize -
     * mLeft, and a total of 0 makes sdcard() refuse to open the card screen.
     */
    private long mTotalSize = 0;
    private long mLeft = 0;
    /**
     * Device id read from the intent. It keys every web service call and is compared with the id
     * derived from a MobileStatusEvent to decide whether the direct link belongs to this device.
     */
    private String mDin;
    /**
     * Hotspot SSID and password handed to the wifi screen. mSsid is also overwritten with the
     * current network's SSID, or cleared, by the receiver installed in onResume.
     */
    private String mSsid;
    private String mPassword;
    private ViewTipModule mViewTipModule;
    /**
     * Allows getSetting() callbacks to schedule another poll. It is cleared by the timeout and by
     * onDestroy, and set again only by refresh().
     */
    private boolean isGetSetting = true;
    /**
     * Current mode. True means settings go over the websocket and the wifi-only rows are shown;
     * false means the web service is polled and written through set(). Only connect() changes it.
     */
    private boolean isWifiConnect = false;
    /**
     * Ensures the activity registers itself with CarWebSocketClient at most once per instance.
     */
    private boolean isCallBack = false;

    /**
     * Binds views, reads the device id, starts in web service mode and installs the toggle
     * listeners. setContentView must run before ButterKnife.bind, or the bound fields would not
     * find their views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cloud_eye_setting);
        bindHeaderView();
        ButterKnife.bind(this);

        mDin = IntentExtra.getDid(getIntent());
        snTv.setHintText(mDin);

        // Paired with RemoteCameraConnectManager.destory() in onDestroy. The static
        // supportWebsocket and supportNewSetting checks used throughout the screen come from this
        // manager.
        RemoteCameraConnectManager.create(mActivity, null);

        mViewTipModule = new ViewTipModule(mActivity, mMainLayout, mDataLayout, true, null);

        // isWifiConnect is still false here, so the screen starts by polling the web service and
        // arming the one-minute deadline.
        connect(isWifiConnect);

        // In websocket mode a change is compared with mDvrMute and then debounced: each toggle
        // removes any pending MSG_MUTE_SET and reposts it 500 ms later. Flipping the switch three
        // times within half a second therefore sends one request carrying the final value. In web
        // service mode each change is posted at once with no duplicate check, so a setChecked from
        // initView that changes the state is also posted back.
        switch_mute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isWifiConnect) {
                    if (mDvrMute == (isChecked ? 1 : 0)) {
                        return;
                    }
                    mDvrMute = isChecked ? 1 : 0;
                    mHandler.removeMessages(MSG_MUTE_SET);
                    mHandler.sendEmptyMessageDelayed(MSG_MUTE_SET, 500);
                } else {
                    YunYanSetting setting = new YunYanSetting();

                    // Only the silence flag is set on a fresh bean; MyJsonUtils turns the bean
                    // into the JSON string that set() sends.
                    setting.setVideoSilenceEnable(isChecked ? 1 : 0);

                    set(MyJsonUtils.beanToJson(setting));
                }
            }
        });

        // Follows the mute switch's pattern, using mDvrGps, MSG_GPS_SET and the watermark flag.
        mGpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isWifiConnect) {
                    if (mDvrGps == (isChecked ? 1 : 0)) {
                        return;
                    }
                    mDvrGps = isChecked ? 1 : 0;
                    mHandler.removeMessages(MSG_GPS_SET);
                    mHandler.sendEmptyMessageDelayed(MSG_GPS_SET, 500);
                } else {
                    YunYanSetting setting = new YunYanSetting();

                    setting.setWatermarkEnable(isChecked ? 1: 0);

                    set(MyJsonUtils.beanToJson(setting));
                }
            }
        });

        // Unlike the other switches this one has no web service branch. In either mode a change
        // updates mGLock and schedules the debounced websocket MSG_GLOCK_SET.
        mGLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mGLock == (isChecked ? 1: 0)) {
                    return;
                }
                mGLock = isChecked ? 1 : 0;
                mHandler.removeMessages(MSG_GLOCK_SET);
                mHandler.sendEmptyMessageDelayed(MSG_GLOCK_SET, 500);
            }
        });

        // Follows the mute switch's pattern for the wake-up flag. initView calls setChecked before
        // it updates mGWakeup, so a state change coming from fetched settings does reach this
        // listener.
        mGWakeupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isWifiConnect) {
                    if (mGWakeup == (isChecked ? 1: 0)) {
                        return;
                    }
                    mGWakeup = isChecked ? 1 : 0;
                    mHandler.removeMessages(MSG_GWAKEUP_SET);
                    mHandler.sendEmptyMessageDelayed(MSG_GWAKEUP_SET, 500);
                } else {
                    YunYanSetting setting = new YunYanSetting();

                    setting.setGsensorEnabled(isChecked ? 1: 0);

                    set(MyJsonUtils.beanToJson(setting));
                }
            }
        });

        // Only releasing the thumb sends anything, so a drag produces one request with the final
        // progress, which voice() keeps between 0 and 7.
        mVolumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i(TAG, "mVolumeSeekBar:" + seekBar.getProgress());
                if (isWifiConnect) {
                    // Without websocket support nothing is sent in websocket mode, and the bar
                    // simply keeps its new position.
                    if (RemoteCameraConnectManager.supportWebsocket()) {
                        try {
                            JSONObject jso = new JSONObject();
                            jso.put("f", "set");
                            JSONObject jo = new JSONObject();
                            jo.put("system_volume", seekBar.getProgress());

                            jso.put("generic", jo);
                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    YunYanSetting setting = new YunYanSetting();

                    setting.setVolume(seekBar.getProgress());

                    set(MyJsonUtils.beanToJson(setting));
                }
            }
        });
    }

    /**
     * Resets isGetSetting so polling can resume after the deadline has given up, then restarts the
     * current mode, which rearms the deadline.
     */
    @OnClick(R.id.refresh)
    void refresh() {
        isGetSetting = true;
        ViewUtils.gone(noSetting);
        connect(isWifiConnect);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and removed in onPause, so network changes only move the
        // screen out of websocket mode while it is in the foreground.
        WifiReceiver.setConnectionReceiver(mActivity, new WifiReceiver.WifiReceiverListener() {
                    @Override
                    public void onReceive(Context context, Intent intent) {

                    }

                    @Override
                    public void connectionSSID(String ssid) {
                        mSsid = ssid;
                        // Joining a network whose SSID is not a video device means the direct link
                        // is gone, so websocket mode falls back to web service polling.
                        if (!DeviceType.isVideoDevice(ssid)) {
                            if (isWifiConnect) {
                                connect(false);
                            }
                        }
                    }

                    @Override
                    public void connect4g() {
                        // On mobile data there is no hotspot SSID, and websocket mode likewise
                        // falls back to the web service.
                        mSsid = "";
                        if (isWifiConnect) {
                            connect(false);
                        }
                    }

                    @Override
                    public void noNet() {
                        // Losing the network only clears the SSID; the mode is left unchanged.
                        mSsid = "";
                    }

                    @Override
                    public void wifiTurnOn() {

                    }

                    @Override
                    public void wifiTurnOff() {

                    }
                }
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        WifiReceiver.unregisterReceiver(mActivity);
    }

    /**
     * Runs on the main looper, because the activity is created on the main thread. It carries the
     * debounced set messages, the poll and timeout runnables, and the UI updates posted by the
     * device callbacks. Each message reads its mirror field when it runs, so it sends the latest
     * value rather than the one current when it was queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GWAKEUP_SET:
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");
                        JSONObject jo = new JSONObject();
                        // Toggles in the generic section are sent as the integers 0 or 1.
                        jo.put("gsensor_enable", mGWakeup);

                        jso.put("generic", jo);
                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_GLOCK_SET:
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");
                        JSONObject jo = new JSONObject();
                        jo.put("video_lock_enable", mGLock);

                        jso.put("generic", jo);
                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_MUTE_SET:
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");
                        JSONObject jo = new JSONObject();
                        // Toggles in the dvr section are sent as booleans derived from the mirror:
                        // 1 gives true and 0 gives false.
                        jo.put("mute_record", mDvrMute == 1);

                        jso.put("dvr", jo);
                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_GPS_SET:
                    try {
                        JSONObject jso = new JSONObject();
                        jso.put("f", "set");
                        JSONObject jo = new JSONObject();
                        jo.put("gps_watermark", mDvrGps == 1);

                        jso.put("dvr", jo);
                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag stops a web service callback that is still in flight from scheduling
        // another poll. removeCallbacksAndMessages(null) then drops every pending message and
        // runnable, including the deadline and any debounced send not yet made.
        isGetSetting = false;
        mHandler.removeCallbacksAndMessages(null);
        RemoteCameraConnectManager.destory();
    }

    /**
     * Polls the web service once. A response with data shows and fills the screen, and polling
     * then stops because nothing reschedules it. Null data, an error or a failure each retry after
     * 3000 ms while isGetSetting holds. Within the 60000 ms deadline that allows at most twenty
     * attempts, and fewer when requests themselves take time.
     */
    private void getSetting() {
        CarWebService.getInstance().yunYanSetting(true, 1, mDin, null, new MyAppServerCallBack<GetEyeSettingTask.ResJO>() {
            @Override
            public void onSucceed(GetEyeSettingTask.ResJO data) {
                if (data != null && data.data != null) {
                    showSetting();
                    initView(data.data);
                } else {
                    if (isGetSetting) {
                        mHandler.postDelayed(mSettingRunnable, 3000);
                    }
                }
            }

            @Override
            public void onError(int errorNo, String errorMessage) {
                if (isGetSetting) {
                    mHandler.postDelayed(mSettingRunnable, 3000);
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (isGetSetting) {
                    mHandler.postDelayed(mSettingRunnable, 3000);
                }
            }
        });
    }

    /**
     * Leaves the loading state and cancels the deadline. It is called by the web service path and
     * by onMobileStatus in websocket mode.
     */
    private void showSetting() {
        mViewTipModule.showSuccessState();
        ViewUtils.gone(noSetting);
        mHandler.removeCallbacks(mTimeoutRunnable);
    }

    // Gives up polling and shows the "no setting" view when nothing arrived in time
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the flag matters as well as removing the runnable: otherwise a request
            // already in flight would post a new poll from its callback.
            isGetSetting = false;
            mHandler.removeCallbacks(mSettingRunnable);
            ViewUtils.visible(noSetting);
            // The success state is shown even without data so that loading ends and noSetting is
            // what remains on screen.
            mViewTipModule.showSuccessState();
        }
    };

    /**
     * Switches mode and restarts loading. Both pending runnables are removed first, so repeated
     * calls never stack polls or deadlines, and calling it with the current mode simply reloads.
     * It does not reset isGetSetting, so after the deadline has fired only refresh() lets the web
     * service path retry on errors again.
     */
    public void connect(boolean status) {
        mHandler.removeCallbacks(mSettingRunnable);
        mHandler.removeCallbacks(mTimeoutRunnable);
        // Every connect restarts a one-minute deadline (1 * 60 * 1000 = 60000 ms); if no settings
        // arrive before it fires, mTimeoutRunnable stops polling and shows the no-setting view.
        mHandler.postDelayed(mTimeoutRunnable, 1 * 60 * 1000);
        isWifiConnect = status;
        mViewTipModule.showLodingState();
        if (status) {
            // The import-lock, wifi, restart and restore rows act over the direct link, so they
            // appear only in websocket mode.
            ViewUtils.visible(importVideoLock, wifi, dvrrestart, restore);
            // Websocket mode asks the device for its state. The answers arrive through the on*
            // callbacks, and onMobileStatus is the one that ends loading.
            refreshSetting();
        } else {
            ViewUtils.gone(importVideoLock, wifi, dvrrestart, restore);
            // Posted rather than called directly, so the first poll runs on the next turn of the
            // main looper.
            mHandler.post(mSettingRunnable);
        }
    }

    /**
     * Fills the screen from a web service response. A code with no matching case leaves that row's
     * hint as it was.
     */
    private void initView(YunYanSetting data) {
        ban_ben.setHintText(data.getVersion());
        ban_ben.setTipsDotVisibility(View.GONE);
        imeiTv.setHintText(data.getImei());
        iccidTv.setHintText(data.getIccId());

        int videotape = data.getVideotape();
        // Recording length arrives in seconds: 60, 120 or 180 map to one, two (the default) or
        // three minutes.
        switch (videotape) {
            case 60:
                save_duration.setHintText("1分钟");
                break;
            case 120:
                save_duration.setHintText("2分钟(默认)");
                break;
            case 180:
                save_duration.setHintText("3分钟");
                break;
        }

        int resolution = data.getResolution();
        // Resolution code 1 is 720P and code 2 is 1080P, the default.
        switch (resolution) {
            case 1:
                video_quality.setHintText("720P");
                break;
            case 2:
                video_quality.setHintText("1080P(默认)");
                break;
        }

        switch_mute.setChecked(data.getVideoSilenceEnable() == 1);

        mGpsSwitch.setChecked(data.getWatermarkEnable() == 1);

        int sensitivity = data.getSensitivity();
        // Sensitivity 0, 1 and 2 map to low, medium (the default) and high.
        switch (sensitivity) {
            case 0:
                mSensityDetail.setHintText("低");
                break;
            case 1:
                mSensityDetail.setHintText("中(默认)");
                break;
            case 2:
                mSensityDetail.setHintText("高");
                break;
        }

        int gsensorEnabled = data.getGsensorEnabled();
        // setChecked is called only when the state actually changes, so the listener does not fire
        // for a value already shown.
        switch (gsensorEnabled) {
            case 0:
                if (mGWakeupSwitch.isChecked()) {
                    mGWakeupSwitch.setChecked(false);
                    mGWakeup = 0;
                }
                break;
            case 1:
                if (!mGWakeupSwitch.isChecked()) {
                    mGWakeupSwitch.setChecked(true);
                    mGWakeup = 1;
                }
                break;
        }

        voice(data.getVolume());

        mTotalSize = data.getDiskTotalSpace();
        mLeft = data.getDiskFreeSpace();
        // Used space is total minus free. For example, a total of 32,000,000,000 bytes and
        // 12,000,000,000 free gives 20,000,000,000 bytes, which Formatter renders with units.
        sdcard.setHintText(Formatter.formatFileSize(mActivity, (mTotalSize - mLeft)));
    }

    /**
     * Performs one poll. getSetting's callbacks repost it, and connect, the deadline and onDestroy
     * remove it.
     */
    private Runnable mSettingRunnable = new Runnable() {
        @Override
        public void run() {
            getSetting();
        }
    };

    /**
     * Fixes the bar's range at 0 to 7 and clamps larger values, so a volume of 10 shows as 7.
     */
    private void voice(int volume) {
        mVolumeSeekBar.setMax(7);
        if (volume > 7) {
            mVolumeSeekBar.setProgress(7);
        } else {
            mVolumeSeekBar.setProgress(volume);
        }
    }

    /**
     * Device callback for the autosave time, run on mHandler. 60, 120 and 180 seconds update the
     * label. 0 instead sends autosave_time 120 and a system_volume equal to the bar's maximum,
     * then asks for the state again. Any other value is ignored.
     */
    public void setDvrSaveTime(final int seconds) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (seconds) {
                    case 0:
                        try {
                            JSONObject jso = new JSONObject();
                            jso.put("f", "set");
                            JSONObject jo = new JSONObject();
                            jo.put("autosave_time", 120);

                            jso.put("dvr", jo);
                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            JSONObject jso = new JSONObject();
                            jso.put("f", "set");
                            JSONObject jo = new JSONObject();
                            jo.put("system_volume", mVolumeSeekBar.getMax());

                            jso.put("generic", jo);
                            HttpRequestManager.instance().requestWebSocket(jso.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Re-reads the device state so the labels follow what the device reports
                        // after the two sets above.
                        refreshSetting();
                        break;
                    case 60:
                        save_duration.setHintText("1分钟");
                        break;
                    case 120:
                        save_duration.setHintText("2分钟(默认)");
                        break;
                    case 180:
                        save_duration.setHintText("3分钟");
                        break;
                }
            }
        });
    }

    /**
     * 'high' shows 1080P and any other value shows 720P. mode must not be null, since equals is
     * called on it inside the posted runnable.
     */
    public void setDvrMode(final String mode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mode.equals("high")) {
                    video_quality.setHintText("1080P(默认)");
                } else {
                    video_quality.setHintText("720P");
                }
            }

        });
    }

    /**
     * Setting mDvrMute before setChecked makes the listener see no change, so a value reported by
     * the device is not sent back to it.
     */
    public void setDvrMute(final boolean enabled) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDvrMute = enabled ? 1 : 0;
                switch_mute.setChecked(enabled);
            }
        });
    }

    /**
     * Plain field writes with no posting; the values are read only when the wifi row is clicked.
     */
    public void setSoftApConfig(String ssid, String password) {
        mSsid = ssid;
        mPassword = password;
    }

    /**
     * Shows the mobile link state reported by the device. Without a detected SIM the switch is
     * disabled and the data usage reads as zero.
     */
    public void setMobileEnabled(final String imei, final String sn, final boolean detected,
            final boolean enabled, final boolean connected, final int type, final long usedBytes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                imeiTv.setHintText(imei);

                if(detected) {
                    switch_network.setEnabled(true);
                    switch_network.setChecked(enabled);

                    String typeStr = getResources().getString(R.string.mobile_disconnect);
                    if(connected) {
                        // LTE is tested first because its constant (13) is above HSDPA (8). Every
                        // other type from HSDPA upward, such as HSPAP (15), reads as 3G, and lower
                        // ones such as EDGE (2) read as just connected.
                        if (type == TelephonyManager.NETWORK_TYPE_LTE) {
                            typeStr = getResources().getString(R.string.network_4g);
                        } else if (type >= TelephonyManager.NETWORK_TYPE_HSDPA) {
                            typeStr = getResources().getString(R.string.network_3g);
                        } else {
                            typeStr = getResources().getString(R.string.network_connected);
                        }
                    }
                    network_title.setText((String.format(getResources().getString(R.string.mobile_title), typeStr)));
                    network_tip.setText((String.format(getResources().getString(R.string.mobile_config), Formatter.formatFileSize(mActivity, usedBytes))));
                } else {
                    switch_network.setEnabled(false);

                    String typeStr = getResources().getString(R.string.nosim);


                    network_title.setText((String.format(getResources().getString(R.string.mobile_title), typeStr)));
                    network_tip.setText((String.format(getResources().getString(R.string.mobile_config), Formatter.formatFileSize(mActivity, 0))));
                }
            }
        });
    }

    public void setUpdate(final int percent, final String version) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handlePercent(version, percent);
            }
        });
    }

    /**
     * -1 and -2 show the version as up to date and hide the dot. 101 shows the dot with the bare
     * version. Any other percentage leaves the row unchanged.
     */
    void handlePercent(String version, int percent) {
        android.util.Log.d(TAG, "percent=" + percent);
        if (percent == -1 || percent == -2) {
            ban_ben.setHintText(version + "(已是最新版本)");
            ban_ben.setTipsDotVisibility(View.GONE);
        } else if (percent == 101) {
            ban_ben.setTipsDotVisibility(View.VISIBLE);
            ban_ben.setHintText(version);
        }
    }

    /**
     * As with mute, the mirror is updated before setChecked so the listener does not echo the
     * device's value back.
     */
    public void setDvrGps(final boolean enabled) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDvrGps = enabled ? 1 : 0;
                mGpsSwitch.setChecked(enabled);
            }
        });
    }

    /**
     * Also refreshes mTotalSize, which decides whether the sdcard row can be opened.
     */
    public void setSdcardSize(final long totalBytes, final long freeBytes, final long dvrDirBytes) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mTotalSize = totalBytes;
                mLeft = freeBytes;
                sdcard.setHintText("已使用"
                                + Formatter.formatFileSize(mActivity,
                                (mTotalSize - mLeft)));
            }
        });
    }

    /**
     * Acts only when the switch disagrees with the mode. mGLock is set before setChecked, so the
     * listener returns without sending. Modes other than 0 and 1 are ignored.
     */
    public void setGsensorLock(final int mode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (mode) {
                    case 0:
                        if (mGLockSwitch.isChecked()) {
                            mGLock = 0;
                            mGLockSwitch.setChecked(false);
                        }
                        break;
                    case 1:
                        if (!mGLockSwitch.isChecked()) {
                            mGLock = 1;
                            mGLockSwitch.setChecked(true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Works like the lock handler, for the wake-up switch and mGWakeup.
     */
    public void setGsensorWakeup(final int mode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (mode) {
                    case 0:
                        if (mGWakeupSwitch.isChecked()) {
                            mGWakeup = 0;
                            mGWakeupSwitch.setChecked(false);
                        }
                        break;
                    case 1:
                        if (!mGWakeupSwitch.isChecked()) {
                            mGWakeup = 1;
                            mGWakeupSwitch.setChecked(true);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Uses the same labels as initView; an unknown level keeps the current text.
     */
    public void setGsensorSensitive(final int level) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (level) {
                    case 0:
                        mSensityDetail.setHintText("低");
                        break;
                    case 1:
                        mSensityDetail.setHintText("中(默认)");
                        break;
                    case 2:
                        mSensityDetail.setHintText("高");
                        break;
                }
            }
        });
    }

    /**
     * Runs directly rather than through mHandler. The bar's range always comes from voice(), which
     * sets the maximum to 7.
     */
    public void setVolumeState(int max, int volume) {
        voice(volume);
    }

    @OnClick(R.id.save_duration)
    void save_duration() {
        // Opens the duration screen with the current label, mode and device id. This row's label
        // changes later through change() when a CloudSettingEvent of TYPE_DURATION arrives.
        ActivityNav.user().startSaveDurationActivity(mActivity, save_duration.getHintText(),
                isWifiConnect, mDin, ActivityRequestCode.REQUEST_CODE_EYE_EDIT_DURATION_TIME);
    }

    @OnClick(R.id.video_quality)
    void video_quality() {
        ActivityNav.user().startVideoQualityActivity(mActivity, video_quality.getHintText(),
                mDin, isWifiConnect);
    }

    @OnClick(R.id.sensity_config)
    void sensity_config() {
        ActivityNav.user().startCgqSensitivityActivity(mActivity, mSensityDetail.getHintText(),
                mDin, isWifiConnect);
    }

    @OnClick(R.id.wifi)
    void wifi() {
        // Passes the stored SSID and password; the new password comes back through
        // onActivityResult.
        ActivityNav.user().startWifiControlActivity(mActivity, mSsid, mPassword, ActivityRequestCode.REQUEST_CODE_EYE_EDIT_PSW);
    }

    @OnClick(R.id.sdcard)
    void sdcard() {
        // A total of 0, whether the initial value or a size the device reported as zero, is
        // treated as no card.
        if (mTotalSize == 0) {
            ToastUtils.show(mActivity, "没有发现SD卡");
            return;
        }
        ActivityNav.user().startSdcardActivity(mActivity,
                Formatter.formatFileSize(mActivity, (mTotalSize - mLeft)), mDin, isWifiConnect);
    }

    @OnClick(R.id.dvrrestart)
    void dvrrestart() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                "点击“立即重启”云眼将重新启动，启动完成后设备将重新开始录制视频。重新启动并不会改变云眼的任何设置。",
                "放弃", "立即重启", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only BUTTON_NEGATIVE sends the restart request, as a set in the dvr
                        // section; BUTTON_POSITIVE just closes the dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                try {
                                    JSONObject jso = new JSONObject();
                                    jso.put("f", "set");
                                    JSONObject jo = new JSONObject();
                                    jo.put("restart", true);

                                    jso.put("dvr", jo);
                                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
    }

    @OnClick(R.id.restore)
    void restore() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                "点击“恢复出厂设置”，设备将被重置为初始状态，重置完成后，设备将重新启动，启动完成后设备将重新开始录制视频。",
                "放弃", "恢复出厂设置", getResources().getColor(R.color.orange_ef7a4a), true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // As in the restart dialog, BUTTON_NEGATIVE sends the request, here a
                        // reset in the factory section, and BUTTON_POSITIVE only dismisses.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                try {
                                    JSONObject jso = new JSONObject();
                                    jso.put("f", "set");
                                    JSONObject jo = new JSONObject();
                                    jo.put("reset", true);

                                    jso.put("factory", jo);
                                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
    }

    /**
     * Writes settings through the web service. All three callbacks are empty, so an error or
     * failure leaves the switch in its new state with no message and no retry.
     */
    private void set(String datas) {
        CarWebService.getInstance().setYunYanSetting(true, 1, mDin, datas, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {
            @Override
            public void onSucceed(SetEyeSettingTask.ResJO data) {
            }

            @Override
            public void onError(int errorNo, String errorMessage) {
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    /**
     * Null events are ignored; any other event updates labels with a choice made on another
     * screen.
     */
    public void onEventMainThread(CloudSettingEvent event) {
        if (event != null) {
            change(event);
        }
    }

    /**
     * Copies a label chosen elsewhere into the matching row. For TYPE_SD, free is set equal to
     * total, so used space shows as 0 bytes.
     */
    public void change(CloudSettingEvent event) {
        switch (event.type) {
            case CloudSettingEvent.TYPE_DURATION:
                save_duration.setHintText(event.content);
                break;
            case CloudSettingEvent.TYPE_VIDEO_QUALITY:
                video_quality.setHintText(event.content);
                break;
            case CloudSettingEvent.TYPE_CGQ_SENSITIVITY:
                mSensityDetail.setHintText(event.content);
                break;
            case CloudSettingEvent.TYPE_SD:
                mLeft = mTotalSize;
                sdcard.setHintText(Formatter.formatFileSize(mActivity, (mTotalSize - mLeft)));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            // REQUEST_CODE_EYE_EDIT_PSW is the request code used by wifi(); the SSID is kept and
            // only the password is replaced from the result.
            if(requestCode == ActivityRequestCode.REQUEST_CODE_EYE_EDIT_PSW) {
                setSoftApConfig(mSsid, IntentExtra.getContent(data));
            }
        }
    }

    /**
     * Decides from a mobile status event whether this screen may use the direct link. If the id
     * derived from the event's imei equals mDin and the websocket client exists, the activity
     * registers for callbacks (once) and switches to websocket mode. An event for another device
     * drops back to web service mode. The check runs on the UI thread, as connect and the views it
     * touches require.
     */
    public void onEventMainThread(MobileStatusEvent event) {
        if (event != null) {
            final String din = MyRegExUtils.dvcDin(event.imei);
            Log.e("status", "mDin = " + mDin);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (din.equals(mDin)) {
                        if (RemoteCameraConnectManager.supportWebsocket()) {
                            if (CarWebSocketClient.instance() != null) {
                                if(!isCallBack) {
                                    isCallBack = true;
                                    CarWebSocketClient.instance().registerCallback(CloudEyeSettingActivity.this);
                                }
                                if(!isWifiConnect) {
                                    connect(true);
                                }
                            }
                        }
                    } else {
                        if(isWifiConnect) {
                            connect(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onGsensorSensity(int level) {
        setGsensorSensitive(level);
    }

    @Override
    public void onGsensorWakeup(int mode) {
        setGsensorWakeup(mode);
    }

    @Override
    public void onGsensorLock(int mode) {
        setGsensorLock(mode);
    }

    @Override
    public void onSdcardSize(long totalBytes, long freeBytes, long dvrDirBytes) {
        setSdcardSize(totalBytes, freeBytes, dvrDirBytes);
    }

    @Override
    public void onDvrGps(boolean enabled) {
        setDvrGps(enabled);
    }

    @Override
    public void onMobileStatus(String imei, String iccid, final String sn, boolean ready, int dBm, boolean enable,
            boolean connected, int type, long usedBytes, boolean registered, String flag) {
        // In websocket mode this is the callback that ends loading and cancels the deadline.
        showSetting();
        setMobileEnabled(imei, sn, ready, enable, connected, type, usedBytes);
    }

    @Override
    public void onUpdate(int percent, String version) {
        setUpdate(percent, version);
    }

    @Override
    public void onDvrMute(boolean enabled) {
        setDvrMute(enabled);
    }

    @Override
    public void onDvrSaveTime(int seconds) {
        setDvrSaveTime(seconds);
    }

    @Override
    public void onDvrMode(String mode) {
        setDvrMode(mode);
    }

    @Override
    public void onSoftApConfig(String ssid, String password) {
        setSoftApConfig(ssid, password);
    }

    @Override
    public void onSetVolumeStatue(int min, int max, int volume) {
        setVolumeState(max, volume);
    }

    /**
     * Asks the device for its full state over the websocket. Without websocket support nothing is
     * sent, and unless another path calls showSetting, the deadline set by connect will show the
     * no-setting view.
     */
    public void refreshSetting() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (RemoteCameraConnectManager.supportNewSetting()) {
                try {
                    JSONObject jso = new JSONObject();
                    // Newer protocol: 'f' is get, and 'what' lists whole sections.
                    jso.put("f", "get");

                    JSONArray paramArray = new JSONArray();
                    paramArray.put("generic");
                    paramArray.put("mobile");
                    paramArray.put("softap");
                    paramArray.put("dvr");
                    paramArray.put("sdcard");
                    paramArray.put("bondlist");
                    paramArray.put("update");
                    paramArray.put("adas");

                    jso.put("what", paramArray);
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jso = new JSONObject();
                    // Older protocol: 'action' is get, and 'list' names individual keys.
                    jso.put("action", "get");

                    JSONArray paramArray = new JSONArray();
                    paramArray.put("Setting.Status.Brightness");
                    paramArray.put("Setting.Status.Volume");
                    paramArray.put("Setting.Status.Wake.Up");
                    paramArray.put("Setting.Status.Voice.Prompt");
                    paramArray.put("CarDvr.Status.Ability");

                    jso.put("list", paramArray);

                    jso.toString();
                    android.util.Log.i(TAG, "jso.toString() = " + jso.toString());
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
