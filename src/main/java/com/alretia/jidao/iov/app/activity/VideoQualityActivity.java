/*
 * Lets the user choose between two video quality buttons for the device id passed in, and sends
 * the choice either over a web socket or through a cloud setting call. onCreate checks the button
 * that matches the current quality text. Each later change goes through check, which skips repeats
 * and remembers the previous choice. Only the cloud path reports back: success posts a
 * CloudSettingEvent with the display text, and an error or failure restores the previous button.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.widget.RadioGroup;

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

public class VideoQualityActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    /**
     * chooseId is the button treated as current and previousId the one before the last change; 0
     * means none was set.
     */
    private int chooseId;
    private int previousId;
    private String mDin;
    private boolean isWifi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_quality);
        bindHeaderView();
        ButterKnife.bind(this);
        mDin = IntentExtra.getDid(getIntent());
        String cur = IntentExtra.getContent(getIntent());
        isWifi = IntentExtra.getContentBoolean(getIntent());
        // cur must be non-null, since a switch on a null String throws NullPointerException; any
        // text other than the two labels leaves no button checked and chooseId at 0.
        switch (cur) {
            case "720P":
                mRadioGroup.check(R.id.button_2);
                chooseId = R.id.button_2;
                break;
            case "1080P(默认)":
                mRadioGroup.check(R.id.button_1);
                chooseId = R.id.button_1;
                break;
        }

        // The listener is added after the initial check call, so setting the starting button sends
        // no request.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                check(checkedId);
            }
        });
    }

    /**
     * Maps the button to two encodings: a resolution for the cloud setting (button_1 gives 2,
     * button_2 gives 1) and a quality word for the socket message (high or normal); an unknown id
     * keeps 0 and the empty string.
     */
    private void check(int checkedId) {
        int resolution = 0;
        String quality = "";
        switch (checkedId) {
            case R.id.button_1:
                resolution = 2;
                quality = "high";
                break;
            case R.id.button_2:
                resolution = 1;
                quality = "normal";
                break;
        }
        // This also ends the loop when revert re-checks a button, since revert sets chooseId to
        // that button first. Example: with button_1 current and button_2 tapped, previousId
        // becomes button_1 and chooseId becomes button_2 before any request goes out.
        if (chooseId == checkedId) {
            return;
        }
        previousId = chooseId;
        chooseId = checkedId;
        // The socket path has no reply handling here, so chooseId keeps the new button whether or
        // not the device applied it.
        if (isWifi) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("f", "set");
                JSONObject front = new JSONObject();
                front.put("front_quality", quality);
                // The message sent has the shape {"f":"set","dvr":{"front_quality":quality}}.
                jsonObject.put("dvr", front);
                HttpRequestManager.instance().requestWebSocket(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            YunYanSetting setting = new YunYanSetting();
            setting.setResolution(resolution);
            set(MyJsonUtils.beanToJson(setting));
        }
    }

    private void set(String data) {
        MyAppServerCallBack<SetEyeSettingTask.ResJO> callBack = new MyAppServerCallBack<SetEyeSettingTask.ResJO>() {

            @Override
            public void onSucceed(SetEyeSettingTask.ResJO data) {
                String quality = "";
                // Reads chooseId when the reply arrives, not when the request was sent, so a newer
                // tap in between changes the text that is posted.
                switch (chooseId) {
                    case R.id.button_1:
                        quality = "1080P(默认)";
                        break;
                    case R.id.button_2:
                        quality = "720P";
                        break;
                }
                EventBusManager.global().post(new CloudSettingEvent(CloudSettingEvent.TYPE_VIDEO_QUALITY, quality));
            }

            @Override
            public void onError(int code, String desc) {
                revert();
            }

            @Override
            public void onFailed(Throwable t) {
                revert();
            }
        };

        CarWebService.getInstance().setYunYanSetting(true, 1, mDin, data, callBack);
    }

    private void revert() {
        // chooseId is set to the button about to be checked, or to -1 for clearCheck (which
        // reports -1 to the listener), before the group changes. The listener's call to check then
        // matches it and returns without sending another request.
        chooseId = previousId == 0 ? -1 : previousId;
        if (previousId == 0) {
            mRadioGroup.clearCheck();
        } else {
            mRadioGroup.check(previousId);
        }
        // Leaves chooseId equal to previousId, so after a clear it is 0 again.
        chooseId = previousId;
    }

}
