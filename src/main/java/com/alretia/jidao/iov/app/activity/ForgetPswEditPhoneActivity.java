package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.user.UpdateMobileNoActivity;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

/**
 * First step of the password and phone flows: the phone number that gets the verification code.
 * Type 1 forgot password (the number is typed), 2 set password and 3 change phone (the logged-in
 * user's number). A checked code then leads to the new password (SettingPswActivity) or to the new
 * number (UpdateMobileNoActivity); their success returns RESULT_OK to the caller.
 */
public class ForgetPswEditPhoneActivity extends BaseActivity {

    public static final int FORGET_PSW = 1;
    public static final int SET_PSW = 2;
    public static final int CHANGE_PHONE = 3;

    private static final int REQUEST_VERIFY_CODE = 2201;
    private static final int REQUEST_PSW = 2200;
    private static final int REQUEST_PHONE = 2116;

    private EditText mPhone;
    private int type;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw_edit_phone);
        bindHeaderView();

        type = IntentExtra.getType(getIntent());
        mPhone = findViewById(R.id.phone_num);
        TextView tip = findViewById(R.id.tip);

        switch (type) {
            case SET_PSW:
                setHeaderTitle("设置密码");
                tip.setText("验证码将发送至以下手机号，验证后设置新密码");
                break;
            case CHANGE_PHONE:
                setHeaderTitle("更换手机号");
                tip.setText("请先验证当前手机号，再绑定新手机号");
                break;
            default:
                setHeaderTitle("忘记密码");
                tip.setText("请输入注册时使用的手机号");
                break;
        }

        // Only a forgotten password lets the number be typed; the other flows act on the
        // logged-in user's own number.
        UserInfoEntity user = AppHelper.getInstance().existLoginUser()
                ? AppHelper.getInstance().getUserData().getLoginUserData() : null;
        if (type != FORGET_PSW && user != null) {
            mPhone.setText(user.getUserMobile());
            mPhone.setEnabled(false);
        }

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
    }

    private void next() {
        mobile = mPhone.getText().toString().trim();
        if (!MyRegExUtils.checkPhoneNum(mobile, mActivity)) {
            return;
        }
        // Code type 3 verifies the identity before a phone change, 2 comes before a new password.
        int codeType = type == CHANGE_PHONE ? 3 : 2;
        ActivityNav.home().startEditVerifyCodeActivityForCode(mActivity, mobile, codeType, REQUEST_VERIFY_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_VERIFY_CODE:
                String code = data == null ? "" : IntentExtra.getVerifyCode(data);
                if (type == CHANGE_PHONE) {
                    Intent intent = new Intent(mActivity, UpdateMobileNoActivity.class);
                    IntentExtra.setTitle(intent, "绑定新手机号");
                    IntentExtra.setMobileBindType(intent, UpdateMobileNoActivity.TYPE_SETTING_BIND);
                    startActivityForResult(intent, REQUEST_PHONE);
                } else {
                    ActivityNav.home().startSettingPswActivity(mActivity, type == SET_PSW ? SET_PSW : FORGET_PSW,
                            code, mobile, REQUEST_PSW);
                }
                break;
            case REQUEST_PSW:
            case REQUEST_PHONE:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
