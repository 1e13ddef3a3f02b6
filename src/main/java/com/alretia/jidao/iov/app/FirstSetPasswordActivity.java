/*
 * First-time password screen. It reads the mobile number and verification code from the launching
 * intent. When the done button is pressed, it checks the typed password and shows a toast if it is
 * empty or outside 6 to 30 characters.
 */
package com.alretia.jidao.iov.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.ToastUtils;

/**
 * 首次进app设置密码
 */
public class FirstSetPasswordActivity extends BaseActivity {
    @BindView(R.id.login_password)
    EditText mLoginPas;
    private String mMobile;
    private String mVerifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_set_password);
        ButterKnife.bind(this);
        setLeftTitle();

        Intent intent = getIntent();
        mMobile = IntentExtra.getMobile(intent);
        mVerifyCode = IntentExtra.getVerifyCode(intent);
    }

    @OnClick(R.id.done_btn)
    void done() {
        // The password is trimmed before checking, so surrounding spaces neither count toward the
        // length nor pass as a password. For example, "  abc12  " becomes 5 characters and fails
        // the 6-character minimum.
        String pas = mLoginPas.getText().toString().trim();
        if (TextUtils.isEmpty(pas)) {
            ToastUtils.show(mActivity, "请输入密码");
            return;
        }

        if (pas.length() > 30 || pas.length() < 6) {
            ToastUtils.show(mActivity, "密码为6-30位字符，请重试");
            return;
        }
    }
}
