/*
 * Confirmation screen shown after a password change; the type extra picks its title and button
 * text. The button, the header back action and the hardware back key all end in onBackBtnClick,
 * which returns RESULT_OK so the launching screen closes too.
 */
package com.alretia.jidao.iov.app.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;

public class SettingPswSuccessActivity extends BaseActivity {


    TextView mBtn;

    private int type; //1是忘记，2是设置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_psw_success);
        bindHeaderView();
        ButterKnife.bind(this);

        type = IntentExtra.getType(getIntent());

        // Other type values keep the layout's default title and button text.
        switch (type) {
            case 1: //忘记密码
                setHeaderTitle("忘记密码");
                mBtn.setText("立即登入");
                break;
            case 2: //设置密码
                setHeaderTitle("设置密码");
                mBtn.setText("完成");
                break;
        }

    }

    void back() {
        onBackBtnClick();
    }

    @Override
    protected void onBackBtnClick() {
        setResult(RESULT_OK);
        finish();
        // Called after finish so the screen leaves with a left-to-right slide instead of the
        // default transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key so leaving still reports RESULT_OK rather than the default
        // canceled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackBtnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
