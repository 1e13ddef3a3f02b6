/*
 * The settings screen. Each row opens another screen through ActivityNav, and one row logs out.
 * Logout shows mBlockDialog while the server request runs and dismisses it on every outcome. Only
 * a successful server logout clears the local user and restarts at the login screen; an error or
 * failure just shows a toast and leaves the user logged in. mActivity, mPageInfo and mBlockDialog
 * are inherited fields.
 */
package com.alretia.jidao.iov.app.setting;

import android.os.Bundle;
import android.view.View;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.task.UserLogoutTask;

/**
 * The settings list: account security, message notifications, app protection, privacy, and
 * logging out.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        bindHeaderView();

        findViewById(R.id.account_security).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.user().startAccountSecurityActivity(mActivity);
            }
        });
        findViewById(R.id.message_control).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.user().startMessageControlActivity(mActivity);
            }
        });
        findViewById(R.id.protect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The protection screen is the only one that is also passed mPageInfo.
                ActivityNav.user().startProtectActivity(mActivity, mPageInfo);
            }
        });
        findViewById(R.id.yin_si).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNav.user().startYinSiActivity(mActivity);
            }
        });
        findViewById(R.id.out_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    /**
     * The server session ends first; the local login is cleared only once it has. Without a
     * logged-in user the login screen opens at once.
     */
    private void logout() {
        if (!AppHelper.getInstance().existLoginUser()) {
            ActivityNav.user().startLoginClearTask(mActivity);
            return;
        }
        // Shown before the request starts, and each of the three callbacks below dismisses it.
        mBlockDialog.show();
        UserWebService.getInstance().logout(true, new MyAppServerCallBack<UserLogoutTask.ResJO>() {
            @Override
            public void onSucceed(UserLogoutTask.ResJO data) {
                mBlockDialog.dismiss();
                // Clears the local user before the login screen is opened.
                AppHelper.getInstance().logout();
                ActivityNav.user().startLoginClearTask(mActivity);
            }

            @Override
            public void onError(int code, String message) {
                // On a server error code the local login stays, and the server's message is shown.
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A request that fails outright gets a generic error toast instead of a server
                // message.
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
