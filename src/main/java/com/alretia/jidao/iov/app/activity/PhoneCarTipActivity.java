/*
 * Shows an introductory screen for the phone-as-car feature with two buttons, wired through the
 * generated binding. One opens the car chooser and the other opens an explanatory web page.
 * Choosing a car needs the location permission group; without it a permission dialog appears
 * instead of the chooser. The screen closes itself when a PhoneCarSuccess event arrives on the
 * main thread.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.event.PhoneCarSuccess;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

public class PhoneCarTipActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_car_tip);
        bindHeaderView();
        // ButterKnife.bind must come after setContentView so the click targets exist when the
        // generated binding looks them up.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.choose_car)
    void choose_car() {
        if (!XXPermissions.isHasPermission(mActivity, Permission.Group.LOCATION)) {
            DialogUtils.showLocationPermissionDialog(mActivity);
        } else {
            ActivityNav.user().startPhoneCarChooseCarActivity(mActivity);
        }
    }

    @OnClick(R.id.what_phone_car)
    void what_phone_car() {
        ActivityNavCommon.getInstance().startCommonWebView(mActivity, WebViewUrl.WHAT_PHONE_CAR, null);
    }

    private AlertDialog mAlertDialog;

    /**
     * eventbus
     */
    public void onEventMainThread(PhoneCarSuccess phoneCarSuccess) {
        // Any non-null PhoneCarSuccess closes this screen, so it does not stay behind the
        // completed flow.
        if (phoneCarSuccess != null) {
            finish();
        }
    }
}
