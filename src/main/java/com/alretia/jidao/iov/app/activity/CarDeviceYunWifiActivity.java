/*
 * Finds a device over the phone's Wi-Fi link to its hotspot, then binds it to an existing car or
 * adds a car with it. The Wi-Fi receiver registered in onResume starts a search on connect. The
 * search runs a 30-second countdown that sends a settings query over the websocket on each
 * one-second tick. onSoftApConfig and connectionSSID fill mSsid, and onMobileStatus derives mDin
 * and mSn from the IMEI. Once all three are nonempty, the countdown stops, one entry is listed and
 * save is enabled. Save binds or adds through the car web service; a bind error goes through
 * endPhoneCar, which calls bind again.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.adapter.ServerAdapter;
import com.alretia.jidao.iov.app.carvideo.carassist.CarWebSocketClient;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.NetworkListener;
import com.alretia.jidao.iov.app.location.LocationUtils;
import com.alretia.jidao.iov.app.service.WifiReceiver;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.ErrorCode;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.webserver.task.BindCarTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarEndTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarDeviceYunWifiActivity extends SettingBaseActivity {

    @BindView(R.id.finding_device)
    View findingDevice;

    @BindView(R.id.find_device)
    View findDevice;

    @BindView(R.id.find)
    TextView find;

    @BindView(R.id.refresh)
    View refresh;

    WifiReceiver mWifiReceiver;

    @BindView(R.id.device_list)
    ListView mListView;

    @BindView(R.id.save)
    Button mSaveBtn;

    @BindView(R.id.load_anim)
    ImageView mLoadAnim;

    private AnimationDrawable mAnimDrawable;

    private ServerAdapter mServerAdapter;

    /**
     * mSn and mDin are set only by onMobileStatus. mSsid is set from the hotspot config or the
     * connection broadcast, and is cleared when Wi-Fi drops, mobile data takes over or there is no
     * network.
     */
    private String mSn;
    private String mDin;
    private String mSsid;

    private CountDownTimer countTimer;

    /**
     * Never null. onMobileStatus rebuilds it as a single entry named after the SSID.
     */
    private List<NetworkListener.ServerInfo> mServerInfos = new ArrayList<>();

    private String mCarId;

    private CarInfoEntity mCarInfoEntity;

    /**
     * Holds the connect-to-hotspot prompt so that repeated Wi-Fi-off broadcasts don't stack
     * dialogs.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_device_yun_wifi);
        bindHeaderView();
        ButterKnife.bind(this);

        // The result panel and the refresh button are hidden at start. In this class a search
        // starts only from the wifiTurnOn broadcast or the refresh button.
        ViewUtils.gone(findDevice, refresh);

        // The cast requires the layout to give mLoadAnim an AnimationDrawable background; any
        // other background throws ClassCastException here.
        mAnimDrawable = (AnimationDrawable) mLoadAnim.getBackground();

        mServerAdapter = new ServerAdapter(mActivity);
        mListView.setAdapter(mServerAdapter);

        // Paired with RemoteCameraConnectManager.destory in onDestroy.
        RemoteCameraConnectManager.create(mActivity, null);

        mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        mCarId = mCarInfoEntity.getCarId();
    }

    /**
     * Restarts the countdown, cancelling any running one, and shows the searching panel with the
     * animation. Save stays disabled until onMobileStatus finds a complete device.
     */
    private void showFindingLoad() {
        countdown();
        mAnimDrawable.start();
        ViewUtils.gone(findDevice, refresh);
        ViewUtils.visible(findingDevice, mLoadAnim);
        find.setText("正在查找设备");
        mSaveBtn.setEnabled(false);
    }

    /**
     * Reached only from the countdown's onFinish, when nothing cancelled it in time. It shows
     * refresh so the user can start a new search.
     */
    private void showNoFinding() {
        mAnimDrawable.stop();
        ViewUtils.gone(findDevice, mLoadAnim);
        ViewUtils.visible(findingDevice, refresh);
        find.setText("未找到设备");
        mSaveBtn.setEnabled(false);
    }

    /**
     * Does nothing unless websocket support is reported and a client instance exists. The callback
     * registration is repeated on every tick before the query is sent.
     */
    private void findServerList() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (CarWebSocketClient.instance() != null) {
                CarWebSocketClient.instance().registerCallback(this);
                refreshSetting();
            }
        }
    }

    /**
     * With 30000 ms total and 1000 ms ticks, the device is queried roughly once a second for 30
     * seconds before "not found" is shown.
     */
    void countdown() {
        if (countTimer != null) {
            countTimer.cancel();
        }
        countTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                findServerList();
            }

            @Override
            public void onFinish() {
                showNoFinding();
            }
        };
        countTimer.start();
    }

    /**
     * Builds one of two request formats. Newer settings use "f":"get" with a "what" list of
     * section names; older ones use "action":"get" with a "list" of setting keys. A JSONException
     * is only printed, and no request is sent.
     */
    public void refreshSetting() {
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (RemoteCameraConnectManager.supportNewSetting()) {
                try {
                    JSONObject jso = new JSONObject();
                    jso.put("f", "get");
                    JSONArray keyArray = new JSONArray();
                    keyArray.put("generic");
                    keyArray.put("mobile");
                    keyArray.put("softap");
                    keyArray.put("dvr");
                    keyArray.put("sdcard");
                    keyArray.put("bondlist");
                    keyArray.put("update");
                    keyArray.put("adas");

                    jso.put("what", keyArray);
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jso = new JSONObject();
                    jso.put("action", "get");
                    JSONArray keyArray = new JSONArray();
                    keyArray.put("Setting.Status.Brightness");
                    keyArray.put("Setting.Status.Volume");
                    keyArray.put("Setting.Status.Wake.Up");
                    keyArray.put("Setting.Status.Voice.Prompt");
                    keyArray.put("CarDvr.Status.Ability");
                    jso.put("list", keyArray);
                    // The result of this call is discarded; the string that is actually sent is
                    // built again below.
                    jso.toString();
                    Log.i(tag, "jso.toString() = " + jso.toString());
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onMobileStatus(String imei, String iccid, final String sn, boolean ready, int dBm, boolean enable, boolean connected, int type, long usage, boolean registered, String flag) {
        com.alretia.jidao.iov.app.util.Log.e(tag, imei + "imei");
        // The din is derived from the IMEI, and the sn is then derived from that din, so an
        // unusable IMEI leaves both unusable.
        mDin = MyRegExUtils.dvcDin(imei);
        com.alretia.jidao.iov.app.util.Log.e("devlog", "mDin = " + mDin);

        mSn = MyRegExUtils.dvcSn(mDin);
        com.alretia.jidao.iov.app.util.Log.e("devlog", "mSn = " + mSn);

        // The UI changes are posted with runOnUiThread, because this callback is not assumed to
        // run on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All three values must be nonempty. If mSsid is still empty, for example because
                // Wi-Fi dropped or no hotspot config has arrived, nothing changes and the
                // countdown keeps polling.
                if (MyTextUtils.isNotEmpty(mSsid) && MyTextUtils.isNotEmpty(mDin) && MyTextUtils.isNotEmpty(mSn)) {
                    // Cancelling the timer stops further queries and keeps onFinish from later
                    // switching the screen to "not found".
                    if (countTimer != null) {
                        countTimer.cancel();
                    }

                    // The list is cleared before adding, so repeated status callbacks leave
                    // exactly one entry.
                    mServerInfos.clear();
                    NetworkListener.ServerInfo serverInfo = new NetworkListener.ServerInfo();
                    serverInfo.name = mSsid;
                    mServerInfos.add(serverInfo);
                    mServerAdapter.setData(mServerInfos);
                    mServerAdapter.notifyDataSetChanged();

                    if (mAnimDrawable.isRunning()) {
                        mAnimDrawable.stop();
                    }
                    ViewUtils.gone(findingDevice, refresh);
                    ViewUtils.visible(findDevice);
                    mSaveBtn.setEnabled(true);
                }
            }
        });

    }

    @Override
    public void onSoftApConfig(String ssid, String pwd) {
        // Only the SSID is kept; the password is ignored.
        mSsid = ssid;
    }

    @OnClick(R.id.refresh)
    void refresh() {
        showFindingLoad();
    }

    @OnClick(R.id.save)
    void save() {
        // With no device found, save returns silently without any request.
        if (mServerInfos == null || mServerInfos.isEmpty()) {
            // 完善错误提示
            return;
        }
        mServerAdapter.getChoose();
        // 执行添加设备操作
        bindSure();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered on every resume and unregistered in onPause, so Wi-Fi events
        // are handled only while this screen is in the foreground.
        WifiReceiver.setConnectionReceiver(mActivity, new WifiReceiver.WifiReceiverListener() {
            @Override
            public void wifiTurnOff() {
                // Clearing the SSID blocks onMobileStatus from showing a device until a connection
                // is reported again.
                mSsid = "";

                if (mDialog != null && mDialog.isShowing()) {
                    return;
                }
                // The positive button leaves the screen through onBackPressed; the negative button
                // opens the system Wi-Fi settings.
                mDialog = DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "请将手机连接到云眼设备的WIFI热点上", "放弃", "连接WI-FI", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        onBackPressed();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                                        break;
                                }
                            }
                        });
            }

            @Override
            public void wifiTurnOn() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // A new connection dismisses the prompt and restarts the search from zero.
                showFindingLoad();
            }

            @Override
            public void connectionSSID(String ssid) {
                mSsid = ssid;
            }

            @Override
            public void connect4g() {
                mSsid = "";
            }

            @Override
            public void noNet() {
                mSsid = "";
            }

            @Override
            public void onReceive(Context context, Intent intent) {
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 卸载广播
        WifiReceiver.unregisterReceiver(mActivity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so that onTick and onFinish never touch views after destruction.
        if (countTimer != null) {
            countTimer.cancel();
        }
        mAnimDrawable.stop();
        RemoteCameraConnectManager.destory();
    }

    /**
     * A nonempty car id means the device is bound to that existing car. Otherwise a new car is
     * added with the found sn and din written into the entity.
     */
    private void bindSure() {
        if (MyTextUtils.isNotEmpty(mCarId)) {
            bind();
        } else {
            addCar();
        }
    }

    private void addCar() {
        mCarInfoEntity.setSn(mSn);
        mCarInfoEntity.setDin(mDin);
        add();
    }

    private void add() {
        mBlockDialog.show();
        // A successful add returns RESULT_OK with no extras, unlike bind.
        CarWebService.getInstance().addOrUptCar(true, mCarInfoEntity, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptCarTask.ResJO resJO) {
                mBlockDialog.dismiss();
                ToastUtils.showSuccess(mActivity, "添加成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void bind() {
        // Clears any text left on the shared blocking dialog before the bind request.
        mBlockDialog.setText("");
        mBlockDialog.show();
        CarWebService.getInstance().bindServiceAndDevice(true, mCarId, mCarInfoEntity.getServiceId(), mCarInfoEntity.getDeviceType(), mSn, mDin, new MyAppServerCallBack<BindCarTask.ResJO>() {
            @Override
            public void onSucceed(BindCarTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.showSuccess(mActivity, "设备绑定成功");
                // 发送设备SN和DIN
                Intent intent = new Intent();
                // The caller receives the bound din and sn through the result intent.
                IntentExtra.setDeviceId(intent, mDin);
                IntentExtra.setDeviceSn(intent, mSn);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // Any button on the error dialog calls endPhoneCar. Because that calls bind again
                // on success, each further bind error leads through this dialog once more.
                ErrorCode.errorDialog(mActivity, code, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endPhoneCar();// 无论是开启还是不开启
                    }
                });
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void endPhoneCar() {
        // Without a location fix, latitude and longitude are sent as 0, 0.
        double lat = 0d, lon = 0d;
        Location bestLocation = getBestLocation();
        if (bestLocation != null) {
            lat = bestLocation.getLatitude();
            lon = bestLocation.getLongitude();
        }
        mBlockDialog.show();
        CarWebService.getInstance().phoneCarEnd(true, mCarId, lat, lon, new MyAppServerCallBack<PhoneCarEndTask.ResJO>() {
            @Override
            public void onSucceed(PhoneCarEndTask.ResJO resJO) {
                // The phone-car service is stopped before bind is retried. The blocking dialog
                // stays up across the retry because bind shows it again and its callbacks dismiss
                // it.
                AppHelper.getInstance().stopPhoneCarService(mActivity);
                bind();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Asks for low power, altitude and fine accuracy with coarse bearing. LocationUtils picks the
     * location, and the result may be null.
     */
    private Location getBestLocation() {
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        return LocationUtils.getBestLocation(mActivity, criteria);
    }
}
