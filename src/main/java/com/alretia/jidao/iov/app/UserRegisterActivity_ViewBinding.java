/*
 * Butter Knife binding for the registration screen. The constructor finds the phone field,
 * agreement check box, service-agreement text and scroll view in the given view tree and assigns
 * them to the activity. It also sends verify-code button clicks to the activity's code() method
 * through a debounced listener. unbind() undoes this once.
 */
package com.alretia.jidao.iov.app;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
  private UserRegisterActivity target;

  private View viewGetVerifyCodeBtn;

  /**
   * The search root is the window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhone'", EditText.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    target.mServiceArgument = Utils.findRequiredViewAsType(source, R.id.service_argument, "field 'mServiceArgument'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", ScrollView.class);
    // The button has no field in the activity, so the view is kept here only so that unbind() can
    // remove its listener.
    View view = Utils.findRequiredView(source, R.id.get_verify_code_btn, "method 'code'");
    viewGetVerifyCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code();
      }
    });
  }

  @Override
  public void unbind() {
    UserRegisterActivity target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.agree = null;
    target.mServiceArgument = null;
    target.mScrollView = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    viewGetVerifyCodeBtn.setOnClickListener(null);
    viewGetVerifyCodeBtn = null;
  }
}
