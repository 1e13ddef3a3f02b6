/*
 * Shows a phone number passed in the intent and, depending on the intent's type, either offers to
 * change it or confirms a finished change. In show mode the button opens the phone-edit screen for
 * a result, and an OK result from that screen closes this one too. In success mode the button, the
 * header back button and the hardware back key all return RESULT_OK and finish.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;

public class UserPhoneActivity extends BaseActivity {

    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.change_phone)
    Button changePhone;
    @BindView(R.id.tip)
    TextView tip;

    /**
     * Read once in onCreate from the intent; any value other than SUCCESS_PHONE makes the button
     * start the edit flow.
     */
    private int type;
    public static final int SHOW_PHONE = 1;
    public static final int SUCCESS_PHONE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_phone);
        bindHeaderView();
        ButterKnife.bind(this);

        String phoneStr = IntentExtra.getMobile(getIntent());
        phone.setText(phoneStr);
        type = IntentExtra.getType(getIntent());

        // Other type values match no case, so the tip and button keep whatever text the layout
        // gives them.
        switch (type) {
            case SHOW_PHONE:
                tip.setText("更换手机号后，登录手机号和企业通讯录号码均改变");
                changePhone.setText("更换手机号");
                break;
            case SUCCESS_PHONE:
                tip.setText("手机号修改成功");
                changePhone.setText("完成");
                break;
        }
    }

    @OnClick(R.id.change_phone)
    void changPhoneNum() {
        if (type == SUCCESS_PHONE) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // REQUEST_CODE_UPT_PHONE_NUM is the request code checked in onActivityResult; the two
            // must stay equal.
            ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, ForgetPswEditPhoneActivity.CHANGE_PHONE, ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled edit returns another result code and keeps this
        // screen open. The finish here sets no result of its own.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM) {
            finish();
        }
    }

    @Override
    protected void onBackBtnClick() {
        if (type == SUCCESS_PHONE) {
            setResult(Activity.RESULT_OK);
            finish();
            // Plays a left-to-right slide as the closing animation, in place of the base class
            // handling.
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } else {
            super.onBackBtnClick();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In success mode the back key is routed to onBackBtnClick and consumed by returning true,
        // so the RESULT_OK path runs instead of the default back handling; other keys and modes
        // fall through to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (type == SUCCESS_PHONE) { // 当修改成功后再按物理键, 要结束掉进入修改流程的页面
                    onBackBtnClick();
                } else {
                    return super.onKeyDown(keyCode, event);
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
