/*
 * Lets the logged-in user prove they own their current mobile number before binding a new one. On
 * creation it reads the login user's mobile number and shows it, formatted, in a disabled field.
 * It also passes the number with request type 3 to the embedded verification-code fragment.
 * Tapping next checks connectivity and a non-empty code, then asks the server to validate it while
 * a blocking dialog is shown. On success it opens the number-change screen for a result, and a
 * RESULT_OK from that screen is passed back to this activity's caller before finishing.
 */
package com.alretia.jidao.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.setting.GetVerifyFragment;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.ValidCodeTask;

public class UpdateMobileVerifyIdentityActivity extends BaseActivity {
    private GetVerifyFragment mGetVerifyFragment;
    private String mVerifyCode;
    private String mMobileNo;
    private UserInfoEntity mTempInfo;

    /**
     * Filled in by the generated view binding during ButterKnife.bind and disabled in initView, so
     * the current number is shown but cannot be edited.
     */
    EditText inputMobileNoEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_mobile_verify_identity_activity);

        bindHeaderView();
        setLeftTitle();
        setHeaderTitle(getString(R.string.modify_bind_phone));

        // Binding has to happen before initView, which dereferences inputMobileNoEt on its first
        // line.
        ButterKnife.bind(mActivity);

        mBlockDialog = new BlockDialog(mActivity);
        initView();
    }

    private void initView() {
        inputMobileNoEt.setEnabled(false);
        mTempInfo = AppHelper.getInstance().getUserData().getLoginUserData();
        // Without a logged-in user there is no number to verify, so the screen closes before the
        // fragment is configured.
        if (mTempInfo == null) {
            finish();
            return;
        }

        mGetVerifyFragment = (GetVerifyFragment) getFragmentManager().findFragmentById(R.id.verify_fragment);
        mMobileNo = mTempInfo.getUserMobile();

        mGetVerifyFragment.setMobileNumber(mMobileNo);
        // The same type 3 is passed to validCode in verityMobile, so the code the fragment
        // requests and the code checked here use one type value.
        mGetVerifyFragment.setReqType(3);
        inputMobileNoEt.setText(MyTextUtils.formatMobileNo(mMobileNo));
    }

    /**
     * Called by the debouncing click listener that the view binding attaches to the next button.
     */
    void next() {
        verityMobile();
    }

    private void verityMobile() {
        if (!AppHelper.getInstance().getNetworkManager().isNetworkConnected()) {
            ToastUtils.showError(mActivity);
            return;
        }
        // The code is read from the fragment at click time, so whatever the user typed last is
        // what gets validated.
        mVerifyCode = mGetVerifyFragment.getCode();
        if (mVerifyCode.isEmpty()) {
            ToastUtils.showFailure(mActivity, getString(R.string.input_confirm_num));
            return;
        }
        mBlockDialog.show();
        // Every callback branch dismisses the dialog; the success branch uses
        // REQUEST_CODE_UPT_PHONE_NUM, which onActivityResult matches below.
        UserWebService.getInstance().validCode(true, mMobileNo, mVerifyCode, 3, true, new MyAppServerCallBack<ValidCodeTask.ResJO>() {
            @Override
            public void onSucceed(ValidCodeTask.ResJO data) {
                mBlockDialog.dismiss();
                Intent intent = new Intent(mActivity, UpdateMobileNoActivity.class);
                IntentExtra.setMobileBindType(intent, UpdateMobileNoActivity.TYPE_SETTING_BIND);
                startActivityForResult(intent, ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM);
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
        // Only a successful return from the number-change screen closes this one; a cancelled
        // return leaves the user here to try again.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_UPT_PHONE_NUM) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
