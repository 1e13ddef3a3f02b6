/*
 * Wires AccountDeleteActivity's delete_account view to its mDelBtn field and its delete_account
 * click handler, and undoes both on unbind.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class AccountDeleteActivity_ViewBinding implements Unbinder {
  private AccountDeleteActivity target;

  private View deleteAccountView;

  public AccountDeleteActivity_ViewBinding(AccountDeleteActivity target) {
    // Without an explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AccountDeleteActivity_ViewBinding(final AccountDeleteActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the description string if the id is absent from the layout, so a missing view
    // fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.delete_account, "field 'mDelBtn' and method 'delete_account'");
    target.mDelBtn = Utils.castView(view, R.id.delete_account, "field 'mDelBtn'", Button.class);
    deleteAccountView = view;
    // The debouncing listener swallows rapid repeat clicks, so a double tap does not open two
    // confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_account();
      }
    });
  }

  @Override
  public void unbind() {
    AccountDeleteActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDelBtn = null;

    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
  }
}
