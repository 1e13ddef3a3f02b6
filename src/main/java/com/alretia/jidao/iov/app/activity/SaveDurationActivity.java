/*
 * Lets the user pick how long the recorder's auto-save lasts, one, two or three minutes, and sends
 * the choice to the device. onCreate checks the radio button matching the label passed in the
 * intent before installing the listener, so that preset sends nothing. Each change goes through
 * check, which sends over the device's websocket when on Wi-Fi, or through the car web service
 * otherwise. chooseId holds the last requested button and mSavedId the last one the cloud
 * accepted, which revertChoice restores on failure.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.event.CloudSettingEvent;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.YunYanSetting;
import com.alretia.jidao.iov.app.webserver.task.SetEyeSettingTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveDurationActivity extends BaseActivity {
    /**
     * Id of the button last requested; stays 0 if the intent label matches none of the three
     * cases.
     */
    private int chooseId;
    /**
     * Last button id known to be applied: set from the initial label and moved only by a cloud
     * success, never by the Wi-Fi path.
     */
    private int mSavedId;
    private String mDin;
    private boolean isWifi;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_duration);
        bindHeaderView();
        ButterKnife.bind(this);
        mDin = IntentExtra.getDid(getIntent());
        isWifi = IntentExtra.getContentBoolean(getIntent());

        String content = IntentExtra.getContent(getIntent());
        switch (content) {
            case "1分钟":
                mRadioGroup.check(R.id.button_1);
                chooseId = R.id.button_1;
                break;
            case "2分钟(默认)":
                mRadioGroup.check(R.id.button_2);
                chooseId = R.id.button_2;
                break;
            case "3分钟":
                mRadioGroup.check(R.id.button_3);
                chooseId = R.id.button_3;
                break;
        }
        mSavedId = chooseId;
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                check(checkedId);
            }
        });
    }

    private void check(int checkedId) {
        // Seconds per button: button_1 gives 60, button_2 gives 120, button_3 gives 180.
        int duration = 0;
        switch (checkedId) {
            case R.id.button_1:
                duration = 60;
                break;
            case R.id.button_2:
                duration = 120;
                break;
            case R.id.button_3:
                duration = 180;
                break;
        }
        // Returning when the id equals chooseId stops re-sending; revertChoice relies on this,
        // since it sets chooseId before calling check on the group, which fires this listener
        // again.
        if (chooseId == checkedId) {
            return;
        }
        chooseId = checkedId;
        // With button_3 picked on Wi-Fi the message is {"f":"set","dvr":{"autosave_time":180}};
        // this path expects no reply, posts no event and leaves mSavedId unchanged.
        if (isWifi) {
            try {
                JSONObject jso = new JSONObject();
                jso.put("f", "set");
                JSONObject dvr = new JSONObject();
                dvr.put("autosave_time", duration);
                jso.put("dvr", dvr);
                HttpRequestManager.instance().requestWebSocket(jso.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            YunYanSetting yunYanSetting = new YunYanSetting();
            yunYanSetting.setVideotape(duration);
            String videotape = MyJsonUtils.beanToJson(yunYanSetting);
            set(videotape);
        }
    }

    private void set(String videotape) {
        CarWebService.getInstance().setYunYanSetting(true, 1, mDin, videotape, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {

            @Override
            public void onError(int errorCode, String des) {
                revertChoice();
            }


            @Override
            public void onFailed(Throwable exception) {
                revertChoice();
            }


            @Override
            public void onSucceed(SetEyeSettingTask.ResJO data) {
                // Maps the accepted button back to the labels onCreate understands and posts it as
                // a duration event on the global bus.
                mSavedId = chooseId;
                String content;
                switch (chooseId) {
                    case R.id.button_1:
                        content = "1分钟";
                        break;
                    case R.id.button_2:
                        content = "2分钟(默认)";
                        break;
                    case R.id.button_3:
                        content = "3分钟";
                        break;
                    default:
                        content = "";
                        break;
                }
                EventBusManager.global().post(new CloudSettingEvent(CloudSettingEvent.TYPE_DURATION, content));
            }
        });
    }

    /**
     * Called on error and failure alike; restores the confirmed selection and shows a short
     * failure toast.
     */
    private void revertChoice() {
        chooseId = mSavedId;
        mRadioGroup.check(mSavedId);
        Toast.makeText(SaveDurationActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
    }
}
