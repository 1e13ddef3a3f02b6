/*
 * Shows the logged-in user's mobile number, formatted, on the change-phone row, and opens the same
 * phone-edit screen in either its change-phone or its set-password mode. onCreate reads the login
 * user from the AppHelper singleton once. When the change-phone flow returns RESULT_OK under its
 * request code, the user is read again and the row's hint is refreshed, so the shown number
 * follows whatever that flow stored.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.change_phone)
    FullListHorizontalButton changePhone;

    private UserInfoEntity mUserInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        bindHeaderView();
        // Must run after setContentView, because it looks changePhone up in the inflated layout;
        // the field is null until then.
        ButterKnife.bind(this);

        // Assumes a user is logged in: the result of getLoginUserData is used without a null
        // check, here and in onActivityResult.
        mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
        changePhone.setHintText(MyTextUtils.formatMobileNo(mUserInfoEntity.getUserMobile()));

    }

    @OnClick(R.id.change_phone)
    void change_phone() {
        // REQUEST_CODE_UPT_PHONE_NUM must match the check in onActivityResult, which refreshes the
        // shown number on return.
        ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, ForgetPswEditPhoneActivity.CHANGE_PHONE,
                ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM);
    }

    @OnClick(R.id.change_psw)
    void change_psw() {
        // Opens the same screen in SET_PSW mode. onActivityResult does not check request code
        // 2200, so returning from this flow leaves the screen as it was.
        ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, ForgetPswEditPhoneActivity.SET_PSW,
                2200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 返回
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM) {
                // Read again rather than reusing the cached mUserInfoEntity, which would still
                // hold the old number.
                mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
                changePhone.setHintText(MyTextUtils.formatMobileNo(mUserInfoEntity.getUserMobile()));
            }
        }
    }
}
