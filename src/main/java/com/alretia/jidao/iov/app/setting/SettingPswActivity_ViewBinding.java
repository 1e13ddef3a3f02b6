/*
 * Connects the password screen's views to its fields and sends clicks on the submit button to
 * update_psw; unbind undoes all of this. The one-argument constructor searches the activity's
 * decor view. Each required lookup fails with an exception naming the field if the layout has no
 * view with that id.
 */
package com.alretia.jidao.iov.app.setting;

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

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View updatePswView;

  public SettingPswActivity_ViewBinding(SettingPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPswActivity_ViewBinding(final SettingPswActivity target, View source) {
    this.target = target;

    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.update_psw, "field 'mUpdatePsw' and method 'update_psw'");
    target.mUpdatePsw = Utils.castView(view, R.id.update_psw, "field 'mUpdatePsw'", Button.class);
    updatePswView = view;
    // The debouncing listener filters out rapid repeat taps before they reach update_psw.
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
    // Clearing target first makes a second unbind call fail here instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip = null;
    target.mUpdatePsw = null;
    target.mPsw = null;
    target.mPswAgain = null;
    target.mNoMatchTip = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    updatePswView.setOnClickListener(null);
    updatePswView = null;
  }
}
