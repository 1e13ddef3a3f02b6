/*
 * Connects AccountSecurityActivity's changePhone field and its two click handlers to the inflated
 * layout, and removes them again. The constructor finds change_phone and change_psw in the source
 * view, stores change_phone into target.changePhone, and routes each view's debounced clicks to
 * the matching target method. unbind clears the field and both listeners and nulls target, so
 * calling it a second time throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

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

  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // This form searches the window's whole decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.change_phone, "field 'changePhone' and method 'change_phone'");
    target.changePhone = Utils.castView(view, R.id.change_phone, "field 'changePhone'", FullListHorizontalButton.class);
    // Kept only so that unbind can detach the listener.
    changePhoneView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a double tap starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_psw, "method 'change_psw'");
    changePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.change_psw();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes unbind one-shot; the check above rejects any later
    // call.
    this.target = null;

    target.changePhone = null;

    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    changePswView.setOnClickListener(null);
    changePswView = null;
  }
}
