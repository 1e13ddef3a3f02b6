/*
 * Privacy settings screen with two switches. Their states are loaded from the server when the
 * screen opens, and each is sent back on its own when tapped. A tap sends only that switch's
 * value, as 1 or 0, through upSwitch. If the server rejects it or the request fails, the switch is
 * flipped back to the state it had before the tap. Errors while loading are ignored, leaving the
 * switches at their layout defaults.
 */
package com.alretia.jidao.iov.app.setting;

import android.os.Bundle;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.YinsiInfoTask;
import com.alretia.jidao.iov.app.webserver.task.YinsiSettingTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

public class YinSiActivity extends BaseActivity {
    @BindView(R.id.ge_xing)
    CheckBox mGeXing;
    @BindView(R.id.yan_zheng)
    CheckBox mYanZheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yin_si);
        bindHeaderView();
        ButterKnife.bind(this);
        UserWebService.getInstance().yinSiInfo(new MyAppServerCallBack<YinsiInfoTask.ResJO>() {
            @Override
            public void onSucceed(YinsiInfoTask.ResJO data) {
                // A null body leaves both switches as they are.
                if (data != null) {
                    mGeXing.setChecked(data.isPersonalRecommend());
                    mYanZheng.setChecked(data.isTeamAddVerify());
                }
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }

    @OnClick(R.id.quan_xian)
    void quan_xian() {
        // Opens the AUTH_LIST page in the shared web view screen.
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.AUTH_LIST, null);
    }

    @OnClick(R.id.ge_xing)
    void ge_xing() {
        YinsiSettingTask.BodyJO bodyJO = new YinsiSettingTask.BodyJO();
        // A CheckBox toggles itself before its click listener runs, so isChecked already gives the
        // new value. For example, tapping an unchecked box sends 1.
        bodyJO.personalRecommend = mGeXing.isChecked() ? 1 : 0;
        upSwitch(mGeXing, bodyJO);
    }

    @OnClick(R.id.yan_zheng)
    void yan_zheng() {
        YinsiSettingTask.BodyJO bodyJO = new YinsiSettingTask.BodyJO();
        bodyJO.teamAddVerify = mYanZheng.isChecked() ? 1 : 0;
        upSwitch(mYanZheng, bodyJO);
    }

    /**
     * Takes the CheckBox so the shared failure path knows which switch to undo. The block dialog
     * stays up for the length of the request.
     */
    private void upSwitch(final CheckBox checkBox, YinsiSettingTask.BodyJO bodyJO) {
        mBlockDialog.show();
        UserWebService.getInstance().yinSiInfoSetting(bodyJO,
                new MyAppServerCallBack<YinsiSettingTask.ResJO>() {
                    @Override
                    public void onSucceed(YinsiSettingTask.ResJO data) {
                        mBlockDialog.dismiss();
                    }

                    @Override
                    public void onError(int code, String message) {
                        mBlockDialog.dismiss();
                        ToastUtils.showFailure(mActivity, message);
                        error(checkBox);
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        mBlockDialog.dismiss();
                        ToastUtils.showError(mActivity);
                        error(checkBox);
                    }
                });
    }

    private void error(CheckBox checkBox) {
        // Inverts the current state to undo the user's tap. setChecked does not fire the click
        // listener, so this sends no new request. Example: a box tapped from off to on and then
        // rejected goes back to off.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
