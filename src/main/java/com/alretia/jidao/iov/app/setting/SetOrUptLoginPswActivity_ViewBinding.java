/*
 * Binds the login-password screen: two tip labels and the password field go into the activity's
 * fields, a checkable view forwards its checked state to confirmVisibleClick, and a button
 * triggers sure. unbind clears the three fields, detaches both listeners and throws if the
 * bindings were already cleared.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SetOrUptLoginPswActivity_ViewBinding implements Unbinder {
  private SetOrUptLoginPswActivity target;

  private View view2131297223;

  private View view2131296503;

  public SetOrUptLoginPswActivity_ViewBinding(SetOrUptLoginPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetOrUptLoginPswActivity_ViewBinding(final SetOrUptLoginPswActivity target, View source) {
    this.target = target;

    target.mTip1 = Utils.findRequiredViewAsType(source, R.id.tip_1, "field 'mTip1'", TextView.class);
    target.mTip2 = Utils.findRequiredViewAsType(source, R.id.tip_2, "field 'mTip2'", TextView.class);
    target.pswE = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'pswE'", EditText.class);
    View view;
    // No field holds this view; only its listener is wired, and the cast below fails if the layout
    // uses a view that is not a CompoundButton.
    view = Utils.findRequiredView(source, R.id.update_password_confirm_visible, "method 'confirmVisibleClick'");
    view2131297223 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p0 is the toggled button and p1 its new checked state.
        target.confirmVisibleClick(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131296503 = view;
    // Debounced so rapid repeated taps do not call sure several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
  }

  @Override
  public void unbind() {
    SetOrUptLoginPswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTip1 = null;
    target.mTip2 = null;
    target.pswE = null;

    ((CompoundButton) view2131297223).setOnCheckedChangeListener(null);
    view2131297223 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
