/*
 * Wires the password screen's phone field, its divider line, the password field, the submit button
 * and the visibility checkbox to the inflated layout. A debouncing click on submit calls
 * onSubmitClick. A checked change on the checkbox calls confirmVisibleClick with the button and
 * its new state. unbind nulls the four fields, removes both listeners, and throws if it is called
 * a second time.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class UpdatePswActivity_ViewBinding implements Unbinder {
  private UpdatePswActivity target;

  private View view2131297878;

  private View view2131297877;

  public UpdatePswActivity_ViewBinding(UpdatePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePswActivity_ViewBinding(final UpdatePswActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEt'", EditText.class);
    // The divider is kept as a plain View because the activity only toggles its visibility.
    target.mPhoneEtLine = Utils.findRequiredView(source, R.id.phone_edit_line, "field 'mPhoneEtLine'");
    target.mConfirmPwd = Utils.findRequiredViewAsType(source, R.id.update_password_confirm_new_pwd, "field 'mConfirmPwd'", EditText.class);
    // The same view becomes mSubmitBtn after a Button cast and also receives the submit click
    // listener.
    view = Utils.findRequiredView(source, R.id.update_password_submit, "field 'mSubmitBtn' and method 'onSubmitClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.update_password_submit, "field 'mSubmitBtn'", Button.class);
    view2131297878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // No field holds the checkbox; it is stored privately only so unbind can remove its
    // checked-change listener.
    view = Utils.findRequiredView(source, R.id.update_password_confirm_visible, "method 'confirmVisibleClick'");
    view2131297877 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.confirmVisibleClick(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mPhoneEtLine = null;
    target.mConfirmPwd = null;
    target.mSubmitBtn = null;

    view2131297878.setOnClickListener(null);
    view2131297878 = null;
    ((CompoundButton) view2131297877).setOnCheckedChangeListener(null);
    view2131297877 = null;
  }
}
