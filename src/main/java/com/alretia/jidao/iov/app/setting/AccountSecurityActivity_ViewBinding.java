/*
 * Binds the three rows of AccountSecurityActivity: change_phone fills the changePhone field and
 * calls change_phone, while change_psw and delete_account only get click listeners for their
 * handlers. Each view is kept so that unbind can detach its listener, and unbind may run only
 * once.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View changePhoneView;

  private View changePswView;

  private View deleteAccountView;

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // With no source given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws with its quoted description if that id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'changePhone' and method 'change_phone'");
    // castView throws if the change_phone view is not a FullListHorizontalButton.
    target.changePhone = Utils.castView(view, R.id.change_phone, "field 'changePhone'", FullListHorizontalButton.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_phone();
      }
    });
    // Only a listener is attached here because the activity has no field for this row.
    view = Utils.findRequiredView(source, R.id.change_psw, "method 'change_psw'");
    changePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_psw();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_account, "method 'delete_account'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_account();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // The target is nulled first, so a second unbind throws instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePhone = null;

    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePswView.setOnClickListener(null);
    changePswView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
