/*
 * Shows the memory card's used space and lets the user format it, either through the device's
 * websocket on Wi-Fi or through the car web service. The used-space hint starts from the intent's
 * text and is replaced when a size report comes back through onSdcardSize or when the cloud format
 * succeeds. Formatting shows mBlockDialog first, and each path must dismiss it: the size report or
 * an immediate dismiss on Wi-Fi, the request callbacks in the cloud path. refreshSetting asks the
 * device for its settings in either the newer or the older message form.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.event.CloudSettingEvent;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.YunYanSetting;
import com.alretia.jidao.iov.app.webserver.task.SetEyeSettingTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdcardActivity extends SettingBaseActivity {
    private static final String TAG = "SdcardActivity";
    /**
     * Device id from the intent, passed to the cloud setting request.
     */
    private String mDin;
    /**
     * Chooses between the websocket and cloud paths for formatting.
     */
    private boolean isWifi;

    @BindView(R.id.use)
    FullListHorizontalButton use;
    /**
     * Created with the activity on the main thread, so size reports posted through it are applied
     * on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdcard);
        bindHeaderView();
        ButterKnife.bind(this);
        mDin = IntentExtra.getDid(getIntent());
        isWifi = IntentExtra.getContentBoolean(getIntent());
        // Initial used-space text comes straight from the intent until a report arrives.
        use.setHintText(IntentExtra.getContent(getIntent()));
    }

    @OnClick(R.id.clear)
    void clear() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip),
                "点击“格式化”，设备上的存储卡上的数据将被完全的清除，格式化并不会改变云眼上的设置。",
                "放弃", "格式化", getResources().getColor(R.color.orange_ef7a4a), true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The negative button runs the format; the positive one only closes the
                        // dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                // Blocks the UI until the result arrives. On Wi-Fi, the next size
                                // report dismisses it, or at once where no size report can come.
                                // In the cloud path, the request callbacks dismiss it.
                                mBlockDialog.show();
                                if (isWifi) {
                                    try {
                                        JSONObject jso = new JSONObject();
                                        jso.put("f", "set");
                                        JSONObject sdcard = new JSONObject();
                                        sdcard.put("format", true);
                                        jso.put("sdcard", sdcard);
                                        // Sends {"f":"set","sdcard":{"format":true}} to the
                                        // device.
                                        HttpRequestManager.instance().requestWebSocket(jso.toString());
                                        // Asks the device for fresh card status so a size report
                                        // follows and clears the blocking dialog. Only the newer
                                        // form reports the card's size.
                                        refreshSetting();
                                        if (!RemoteCameraConnectManager.supportNewSetting()) {
                                            mBlockDialog.dismiss();
                                        }
                                    } catch (JSONException e) {
                                        // If building the message fails nothing was sent, so the
                                        // dialog is closed here instead of waiting for a report.
                                        mBlockDialog.dismiss();
                                        e.printStackTrace();
                                    }
                                } else {
                                    YunYanSetting yunYanSetting = new YunYanSetting();
                                    // Cloud path: the setting object carries diskFormat 1 and is
                                    // sent as JSON.
                                    yunYanSetting.setDiskFormat(1);
                                    String diskformat = MyJsonUtils.beanToJson(yunYanSetting);
                                    set(diskformat);
                                }
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onSdcardSize(long total, long free, long video) {
        setSdcardSize(total, free, video);
    }

    public void setSdcardSize(final long total, final long free, final long video) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mBlockDialog.dismiss();
                // Shows used space as total minus free, e.g. total 32,000,000,000 and free
                // 12,000,000,000 give 20,000,000,000 bytes, formatted with a unit by Formatter;
                // video is not used.
                use.setHintText(Formatter.formatFileSize(mActivity, total - free));
            }
        });
    }

    private void set(String diskformat) {
        CarWebService.getInstance().setYunYanSetting(true, 1, mDin, diskformat, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {

            @Override
            public void onError(int errorCode, String des) {
                // Error and failure only close the dialog, with no message and the hint unchanged.
                mBlockDialog.dismiss();
            }


            @Override
            public void onFailed(Throwable exception) {
                mBlockDialog.dismiss();
            }


            @Override
            public void onSucceed(SetEyeSettingTask.ResJO data) {
                mBlockDialog.dismiss();
                // After a cloud format the hint is set to "0B" directly instead of waiting for a
                // size report, and the same text is posted as the card event.
                use.setHintText("0B");

                EventBusManager.global().post(new CloudSettingEvent(CloudSettingEvent.TYPE_SD, "0B"));
            }
        });
    }

    public void refreshSetting() {
        // Sends nothing unless the device supports the websocket.
        if (RemoteCameraConnectManager.supportWebsocket()) {
            if (RemoteCameraConnectManager.supportNewSetting()) {
                try {
                    JSONObject jso = new JSONObject();
                    // Newer form: asks only for the sdcard section, which is what produces the
                    // size report.
                    jso.put("f", "get");
                    JSONArray list = new JSONArray();
                    list.put("sdcard");
                    jso.put("what", list);
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject jso = new JSONObject();
                    // Older form: asks for brightness, volume, wake-up, voice prompt and recorder
                    // ability by key, and logs the message.
                    jso.put("action", "get");
                    JSONArray list = new JSONArray();
                    list.put("Setting.Status.Brightness");
                    list.put("Setting.Status.Volume");
                    list.put("Setting.Status.Wake.Up");
                    list.put("Setting.Status.Voice.Prompt");
                    list.put("CarDvr.Status.Ability");
                    jso.put("list", list);
                    Log.i(TAG, "jso.toString() = " + jso.toString());
                    HttpRequestManager.instance().requestWebSocket(jso.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
