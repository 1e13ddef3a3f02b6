/*
 * Login help screen with two links. Forgot password starts ForgetPswEditPhoneActivity in
 * forgot-password mode for a result, and customer service opens the TELL_KE_HU page in the common
 * web view. Only a RESULT_OK that comes back under request 2200 closes this screen.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

/**
 * Help for a user who can't log in: reset a forgotten password, or call customer service.
 */
public class HasQuestionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_question);
        bindHeaderView();

        findViewById(R.id.forget_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 2200 is the request code that onActivityResult checks for.
                ActivityNav.home().startForgetPswEditPhoneActivity(mActivity, ForgetPswEditPhoneActivity.FORGET_PSW, 2200);
            }
        });
        findViewById(R.id.customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.TELL_KE_HU, mPageInfo);
            }
        });
    }

    /**
     * A reset password returns here; the login screen below takes over.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled reset, or any other request, keeps this screen open.
        if (resultCode == RESULT_OK && requestCode == 2200) {
            finish();
        }
    }
}
