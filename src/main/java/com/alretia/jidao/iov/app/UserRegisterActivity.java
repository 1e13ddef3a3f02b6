/*
 * Registration takes two round trips. code() checks the number format and the agreement box, then
 * asks UserWebService whether the number is free; on success it opens the verify-code screen for a
 * result. onActivityResult takes the returned code and calls register with the number that is in
 * the field at that moment. Every callback closes the blocking dialog first. A result that carries
 * userInfo moves the user on and finishes this screen.
 */
package com.alretia.jidao.iov.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.LoginResult;
import com.alretia.jidao.iov.app.webserver.task.ValidMobileRegTask;

/**
 * Registration: a mobile number that has no account yet gets a code (request 2201); with the
 * code the account is made and logged in, and the new user goes on to set a password.
 */
public class UserRegisterActivity extends BaseActivity {
    @BindView(R.id.phone_edit)
    EditText mPhone;
    @BindView(R.id.agree)
    CheckBox agree;
    @BindView(R.id.service_argument)
    TextView mServiceArgument;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register);
        ButterKnife.bind(this);

        bindHeaderView();
        setLeftTitle();
        argument();
    }

    private void argument() {
        LoginByCodeActivity.argument(this, mServiceArgument, "我已阅读并同意服务协议和隐私政策");
    }

    @OnClick(R.id.get_verify_code_btn)
    void code() {
        final String mobile = mPhone.getText().toString().trim();

        if (!MyRegExUtils.checkPhoneNum(mobile, mActivity)) {
            return;
        }
        // The agreement check runs after the number check, so a malformed number is reported first
        // even when the box is unchecked.
        if (!agree.isChecked()) {
            ToastUtils.show(mActivity, "请先阅读并同意服务协议和隐私政策");
            return;
        }

        // Unlike register, this does not set the dialog text, so the dialog shows whatever text it
        // last had.
        mBlockDialog.show();
        // 验证手机号是否注册过
        UserWebService.getInstance().validMobile(true, mobile, new MyAppServerCallBack<ValidMobileRegTask.ResJO>() {
            @Override
            public void onSucceed(ValidMobileRegTask.ResJO data) {
                mBlockDialog.dismiss();

                // Verify-code type 1 is used here; the entered code comes back through
                // onActivityResult under REQUEST_CODE_VERIFY_CODE_RESULT.
                ActivityNav.home().startEditVerifyCodeActivityForCode(mActivity, mobile, 1, ActivityRequestCode.REQUEST_CODE_VERIFY_CODE_RESULT);
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();

                // A number that already has an account gets the server's message.
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();

                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * mobile is final because the anonymous callback reads it to open the set-password screen.
     */
    private void register(final String mobile, String code) {
        mBlockDialog.setText("注册中");
        mBlockDialog.show();
        UserWebService.getInstance().register(true, code, mobile, new MyAppServerCallBack<LoginResult>() {
            @Override
            public void onSucceed(LoginResult data) {
                mBlockDialog.dismiss();

                // Only a result with userInfo moves on; without it the dialog closes and the user
                // stays here. hasPwd chooses between home and setting a password for the new
                // number, and in both cases this screen is finished so that Back does not return
                // to it.
                if (data != null && data.userInfo != null) {
                    if (data.userInfo.hasPwd()) {
                        ActivityNav.home().startHomeActivity(mActivity);
                    } else {
                        ActivityNav.user().startSetLoginPswActivity(mActivity, mobile);
                    }
                    finish();
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();

                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();

                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions are needed: a cancelled code screen, or any other request, leaves the
        // screen as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_VERIFY_CODE_RESULT) {
            // The number is read from the field again rather than carried over from code().
            register(mPhone.getText().toString().trim(), IntentExtra.getVerifyCode(data));
        }
    }
}
