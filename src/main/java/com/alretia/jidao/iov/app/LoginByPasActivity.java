/*
 * Password login screen. onCreate inflates the layout, binds the views and fills the agreement
 * text, and after that each bound click leads somewhere else. login checks the number and requires
 * a password before it shows the blocking dialog and calls UserWebService.loginByPassword. All
 * three callbacks close the dialog, and home opens only when the result carries userInfo.
 * Switching to code login passes on the number typed so far.
 */
package com.alretia.jidao.iov.app;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.LoginResult;

/**
 * Password login: the mobile number and password go to the server; a logged-in user goes home.
 * From here the user can switch to code login, register or change the environment.
 */
public class LoginByPasActivity extends BaseActivity {
    @BindView(R.id.service_argument)
    TextView mServiceArgument;
    @BindView(R.id.change_env)
    TextView envTxv;
    @BindView(R.id.login_account_edit)
    EditText mAccountEdit;
    @BindView(R.id.login_password)
    EditText mPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pas);
        // ButterKnife.bind has to follow setContentView, because the binding searches the window's
        // decor view; before this call the bound fields are null.
        ButterKnife.bind(this);

        bindHeaderView();
        argument();
    }

    private void argument() {
        // Delegates to LoginByCodeActivity's static helper and passes this screen's own agreement
        // wording.
        LoginByCodeActivity.argument(this, mServiceArgument, "登录即代表已阅读并同意服务协议和隐私政策");
    }

    @OnClick(R.id.change_env)
    public void changeEnvClick() {
        ActivityNav.user().startEnvConfig(mActivity, null);
    }

    @OnClick(R.id.login_by_code)
    void loginByCode() {
        // The trimmed number and mPageInfo go along, so the code-login screen can start from what
        // was typed here.
        ActivityNav.user().startLoginByCode(mActivity, mAccountEdit.getText().toString().trim(), mPageInfo);
    }

    @OnClick(R.id.register)
    void register() {
        ActivityNav.user().startRegister(mActivity);
    }

    @OnClick(R.id.login_btn)
    void login() {
        String mobile = mAccountEdit.getText().toString().trim();
        String password = mPasswordEdit.getText().toString().trim();

        // A rejected number ends the attempt here, before the dialog opens or any request is sent.
        if (!MyRegExUtils.checkPhoneNum(mobile, mActivity)) {
            return;
        }
        // The password is trimmed first, so one made only of spaces counts as empty and gets the
        // prompt.
        if (MyTextUtils.isEmpty(password)) {
            ToastUtils.show(mActivity, "请输入密码");
            return;
        }

        mBlockDialog.setText("登陆中");
        mBlockDialog.show();
        UserWebService.getInstance().loginByPassword(true, mobile, password, new MyAppServerCallBack<LoginResult>() {
            @Override
            public void onSucceed(LoginResult data) {
                mBlockDialog.dismiss();

                // A success with no data or no userInfo only closes the dialog and leaves the user
                // here; when home does open, this screen is not finished.
                if (data != null && data.userInfo != null) {
                    ActivityNav.home().startHomeActivity(mActivity);
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();

                // A server-side error shows the server's message, while a transport failure in
                // onFailed shows a generic error.
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();

                ToastUtils.showError(mActivity);
            }
        });
    }
}
