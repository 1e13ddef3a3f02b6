/*
 * Binds the password screen's views by resource id into the activity's fields and routes
 * submit-button clicks to update_psw; unbind releases them again. Each lookup is required, so a
 * missing id or wrong view class throws while the screen is created instead of leaving a null
 * field.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SettingPswActivity_ViewBinding implements Unbinder {
  private SettingPswActivity target;

  private View view2131297169;

  public SettingPswActivity_ViewBinding(SettingPswActivity target) {
    // Uses the window's decor view as root, so every bound view must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPswActivity_ViewBinding(final SettingPswActivity target, View source) {
    this.target = target;

    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.update_psw, "field 'mUpdatePsw' and method 'update_psw'");
    target.mUpdatePsw = Utils.castView(view, R.id.update_psw, "field 'mUpdatePsw'", Button.class);
    // Kept so unbind can detach the click listener.
    view2131297169 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // send two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_psw();
      }
    });
    target.mPsw = Utils.findRequiredViewAsType(source, R.id.psw, "field 'mPsw'", EditText.class);
    target.mPswAgain = Utils.findRequiredViewAsType(source, R.id.psw_again, "field 'mPswAgain'", EditText.class);
    target.mNoMatchTip = Utils.findRequiredViewAsType(source, R.id.no_match, "field 'mNoMatchTip'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPswActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mUpdatePsw = null;
    target.mPsw = null;
    target.mPswAgain = null;
    target.mNoMatchTip = null;

    view2131297169.setOnClickListener(null);
    view2131297169 = null;
  }
}
