/*
 * Edits a hotspot password. The intent content carries the ssid and the current password, which
 * prefills the field. The header's right title validates the new password, sends it with the ssid
 * as a JSON set request over the web socket, and returns it to the caller.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.carvideo.carassist.util.HttpRequestManager;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ui.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiPswActivity extends SettingBaseActivity {

    @BindView(R.id.edit_psw)
    ClearEditText edit_psw;

    /**
     * Stays null when the intent content is empty. JSONObject.put with a null value removes the
     * key, so the request then omits ssid.
     */
    private String ssid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_psw);
        bindHeaderView();
        ButterKnife.bind(this);
        setRightTitle("完成");

        String ssid_psw = IntentExtra.getContent(getIntent());
        if (MyTextUtils.isNotEmpty(ssid_psw)) {
            // The ssid is the text before the first comma and the password the text up to any
            // second comma: "net,abc,def" gives ssid "net" and password "abc".
            String[] parts = ssid_psw.split(",", -1);
            ssid = parts[0];
            String pwd = parts[1];
            edit_psw.setText(pwd);
        }
    }

    @OnClick(R.id.header_right_title)
    void done() {
        String pwd = edit_psw.getText().toString().trim();

        // The trimmed length must be 8 to 16 inclusive: "abcd1234" (8) is accepted, while
        // "abc1234" (7) shows the invalid-password toast.
        if (pwd.length() >= 8 && pwd.length() <= 16) {
            try {
                // Builds {"f":"set","softap":{"pwd":...,"ssid":...}} and sends it as a string.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("f", "set");
                JSONObject paramsObject = new JSONObject();
                paramsObject.put("pwd", pwd);
                paramsObject.put("ssid", ssid);
                jsonObject.put("softap", paramsObject);
                HttpRequestManager.instance().requestWebSocket(jsonObject.toString());

                // The result returns right after sending, without waiting for any reply;
                // WifiControlActivity then shows this password.
                Intent intent = new Intent();
                IntentExtra.setContent(intent, pwd);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } catch (JSONException e) {
                // On a JSON build failure the screen stays open and shows a failure toast.
                e.printStackTrace();
                ToastUtils.show(mActivity, "修改失败");
            }
        } else {
            ToastUtils.show(mActivity, "请输入有效的热点密码");
        }
    }
}
