/*
 * Account-security menu that shows the user's formatted mobile number and offers to change the
 * phone, set the password or delete the account. The phone and password entries both open
 * ForgetPswEditPhoneActivity in different modes. Only the phone change's result is handled: it
 * rereads the user data and refreshes the shown number. Deletion opens AccountDeleteActivity with
 * no result expected.
 */
package com.alretia.jidao.iov.app.setting;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.ForgetPswEditPhoneActivity;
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
        ButterKnife.bind(this);

        mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();

        // The mobile number goes through MyTextUtils.formatMobileNo and is shown as the row's hint
        // text.
        changePhone.setHintText(MyTextUtils.formatMobileNo(mUserInfoEntity.getUserMobile()));

    }

    @OnClick(R.id.change_phone)
    void change_phone(){
        ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, ForgetPswEditPhoneActivity.CHANGE_PHONE, ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM);
    }

    @OnClick(R.id.change_psw)
    void change_psw(){
        // Request code 2200 has no case in onActivityResult, so a result from the password screen
        // changes nothing here.
        ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, ForgetPswEditPhoneActivity.SET_PSW, 2200);
    }

    @OnClick(R.id.delete_account)
    void delete_account(){
        ActivityNav.user().startAccountDeleteActivity(mActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM:
                    // The user data is reread rather than taken from the returned intent, so the
                    // phone-change screen must have stored the new number before it returns
                    // RESULT_OK.
                    mUserInfoEntity = AppHelper.getInstance().getUserData().getLoginUserData();
                    changePhone.setHintText(MyTextUtils.formatMobileNo(mUserInfoEntity.getUserMobile()));
                    break;
            }
        }
    }
}
