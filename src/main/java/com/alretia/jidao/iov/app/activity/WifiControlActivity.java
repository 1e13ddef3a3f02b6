/*
 * Shows a hotspot name and password taken from the intent content, opens the password editor on
 * tap, and returns the current password to the caller. The password is kept only as wifi_psw's
 * hint text. The editor's result overwrites it, and leaving by the header back button or the
 * hardware back key sends it back.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class WifiControlActivity extends BaseActivity {
  @BindView(R.id.wifi_name)
  FullListHorizontalButton wifi_name;

  @BindView(R.id.wifi_psw)
  FullListHorizontalButton wifi_psw;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wifi_control);
    bindHeaderView();
    ButterKnife.bind(this);

    // Expects "name,password" in the content. The negative limit keeps trailing empty strings, so
    // "home," gives an empty password.
    String[] parts = IntentExtra.getContent(getIntent()).split(",", -1);
    wifi_name.setHintText(parts[0]);
    wifi_psw.setHintText(parts[1]);
  }

  @OnClick(R.id.wifi_psw)
  void wifi_psw() {
    // REQUEST_CODE_EYE_EDIT_PSW must match the request code checked in onActivityResult.
    ActivityNav.user().startWifiPswActivity(mActivity, wifi_name.getHintText(), wifi_psw.getHintText(), ActivityRequestCode.REQUEST_CODE_EYE_EDIT_PSW);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled edit leaves the shown password unchanged.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == ActivityRequestCode.REQUEST_CODE_EYE_EDIT_PSW) {
        wifi_psw.setHintText(IntentExtra.getContent(data));
      }
    }
  }

  @Override
  protected void onBackBtnClick() {
    // The result is RESULT_OK even when the password was never edited.
    Intent intent = new Intent();
    IntentExtra.setContent(intent, wifi_psw.getHintText());
    setResult(Activity.RESULT_OK, intent);
    finish();
    // Applied after finish, so the screen slides out to the right.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Sends the back key through onBackBtnClick so it also returns the result; returning true
    // prevents the default finish.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      onBackBtnClick();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
