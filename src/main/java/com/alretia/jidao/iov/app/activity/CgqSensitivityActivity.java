/*
 * Presents three radio choices for a sensor sensitivity level and pushes the chosen level to the
 * device. onCreate preselects a button from the intent's label text and records it in both
 * chooseId and savedId. A change listener then routes each new pick through check, which maps the
 * button to level 2, 1 or 0. When isWifi is set, the level goes out as a JSON message over the web
 * socket; otherwise set sends it through CarWebService, whose callback either commits savedId and
 * broadcasts a CloudSettingEvent or restores the last committed choice.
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

public class CgqSensitivityActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * Chooses the transport in check: true sends over the web socket, false through the cloud
     * service.
     */
    private boolean isWifi;
    private String mDin;
    /**
     * chooseId is the button currently applied and savedId the last one the cloud call confirmed;
     * revertChoice copies savedId back into chooseId.
     */
    private int chooseId;
    private int savedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgq_sensitivity);
        bindHeaderView();

        ButterKnife.bind(this);

        mDin = IntentExtra.getDid(getIntent());
        isWifi = IntentExtra.getContentBoolean(getIntent());

        String content = IntentExtra.getContent(getIntent());

        // Switching on a String throws NullPointerException when content is null; any label other
        // than these three checks nothing here and leaves chooseId at 0.
        switch (content) {
            case "高":
                mRadioGroup.check(R.id.button_1);
                chooseId = R.id.button_1;
                break;
            case "中(默认)":
                mRadioGroup.check(R.id.button_2);
                chooseId = R.id.button_2;
                break;
            case "低":
                mRadioGroup.check(R.id.button_3);
                chooseId = R.id.button_3;
                break;
            default:
                break;
        }

        savedId = chooseId;

        // The listener is attached only after the initial check call, so preselecting the stored
        // value does not send a request.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                check(checkedId);
            }
        });
    }

    private void check(int checkedId) {
        // button_3 and any other id keep the initial 0, the low level.
        int sensitive = 0;
        switch (checkedId) {
            case R.id.button_1:
                sensitive = 2;
                break;
            case R.id.button_2:
                sensitive = 1;
                break;
        }

        // A repeated pick of the applied button is dropped here. revertChoice relies on this: it
        // sets chooseId before re-checking savedId, so the listener call it triggers returns
        // without sending again.
        if (chooseId == checkedId) {
            return;
        }
        chooseId = checkedId;

        // The web socket path returns after sending the message, so savedId stays unchanged and no
        // CloudSettingEvent is posted; a JSONException is only printed.
        if (isWifi) {
            JSONObject object = new JSONObject();
            try {
                // Example message for the high button:
                // {"f":"set","generic":{"gsensor_sensitive":2}}.
                object.put("f", "set");

                JSONObject genericJson = new JSONObject();
                // gsensor_sensitive: 2高，1中，0低
                genericJson.put("gsensor_sensitive", sensitive);
                object.put("generic", genericJson);
                HttpRequestManager.instance().requestWebSocket(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // The cloud path serializes a YunYanSetting that carries only the sensitivity; for
        // example, the middle button gives sensitivity 1.
        YunYanSetting yunYanSetting = new YunYanSetting();
        yunYanSetting.setSensitivity(sensitive);
        String target = MyJsonUtils.beanToJson(yunYanSetting);
        set(target);
    }

    private void set(String target) {
        CarWebService.getInstance().setYunYanSetting(true, 1, mDin, target, new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {
            @Override
            public void onSucceed(SetEyeSettingTask.ResJO result) {
                // Maps chooseId back to the same three label strings that onCreate understands,
                // and the event carries that label.
                String content = "";
                switch (chooseId) {
                    case R.id.button_1:
                        content = "高";
                        break;
                    case R.id.button_2:
                        content = "中(默认)";
                        break;
                    case R.id.button_3:
                        content = "低";
                        break;
                }
                // Only a confirmed save advances savedId, which makes it the value that later
                // failures fall back to.
                savedId = chooseId;
                EventBusManager.global().post(new CloudSettingEvent(CloudSettingEvent.TYPE_CGQ_SENSITIVITY, content));
            }

            @Override
            public void onError(int code, String message) {
                revertChoice();
            }

            @Override
            public void onFailed(Throwable error) {
                revertChoice();
            }
        });
    }

    /**
     * Restores both the field and the radio selection, then shows a failure toast; onError and
     * onFailed both use it.
     */
    private void revertChoice() {
        chooseId = savedId;
        mRadioGroup.check(savedId);
        Toast.makeText(CgqSensitivityActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
    }
}
