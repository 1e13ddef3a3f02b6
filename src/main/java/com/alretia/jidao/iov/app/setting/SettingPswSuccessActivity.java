/*
 * Shows the result of the password flow. It sets the title and button label from the Intent's
 * type: 1 for a forgotten password, 2 for setting a password. The header back button and the
 * hardware back key both go through onBackBtnClick. That method returns RESULT_OK, so the password
 * screen that started this one with request code 2200 also finishes.
 */
package com.alretia.jidao.iov.app.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;

public class SettingPswSuccessActivity extends BaseActivity {
    @BindView(R.id.i_know)
    TextView mBtn;

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psw_success);
        bindHeaderView();
        ButterKnife.bind(this);
        type = IntentExtra.getType(getIntent());
        switch (type) {
            case 1:
                setHeaderTitle("忘记密码");
                mBtn.setText("立即登入");
                break;
            case 2:
                setHeaderTitle("设置密码");
                mBtn.setText("完成");
                break;
        }
    }

    @OnClick(R.id.back)
    void back() {
        onBackBtnClick();
    }

    @Override
    protected void onBackBtnClick() {
        setResult(Activity.RESULT_OK);
        finish();
        // Called after finish so the screen leaves with the slide animations named here instead of
        // the default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
