/*
 * Guide screen shown before binding a car device. It offers a purchase web page and a bind button,
 * and the bind button opens a code scanner once camera permission is held. A RESULT_OK from the
 * scanner is passed on as this screen's result, and the screen then closes. The car entity is read
 * from the intent, and an empty one replaces it when none was sent. The generated binding class
 * wires the two click methods.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

/** 绑定车辆设备引导页
 */
public class BindCarDeviceGuideActivity extends BaseActivity {

  TextView mHeaderLeftTitle;

  private CarInfoEntity mCarEntity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bind_car_device_guide_act);
    bindHeaderView();
    // Runs after setContentView so the bound view ids already exist in the inflated layout.
    ButterKnife.bind(this);
    isMusic = IntentExtra.getIsMusic(getIntent());
    mCarEntity = IntentExtra.getCarInfoEntity(getIntent());
    // Falls back to an empty entity so later code never has to null-check mCarEntity.
    if (mCarEntity == null) {
      mCarEntity = new CarInfoEntity();
    }
    initView();
  }

  private void initView() {
    setPageInfoStatic();
    setLeftTitle();
  }

  /**
   * Package-private so the generated binding class can call it on a click.
   */
  void setGetCarDeviceClick() {
    ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.BUY_PRODUCTS, null);
  }

  void setGoBindClick() {
    // Without camera permission it only requests it, and scanning continues from
    // onRequestPermissionsResult when the user grants it.
    if (mPermissionsChecker.lacksPermissions(cameraPermissions)) {
      checkPermissions(cameraPermissions);
    } else {
      startCaptureCode();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Only request code 0 is handled here; results for any other code are ignored.
    if (requestCode == 0) {
      if (!verifyPermissions(grantResults)) {
        showMissingPermissionToast();
      } else {
        startCaptureCode();
      }
    }
  }

  private void startCaptureCode() {
    // Request code 1009 is the value matched in onActivityResult.
    ActivityNav.common().startCaptureCodeForResult(mActivity, 1, "", "", 1009);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1009) {
        // The scanner's RESULT_OK becomes this screen's result, with no data, before the screen
        // closes; other results leave it open.
        int backCode = resultCode;
        if (Activity.RESULT_OK == backCode) {
          setResult(backCode);
          finish();
        }
      }
    }
  }
}
