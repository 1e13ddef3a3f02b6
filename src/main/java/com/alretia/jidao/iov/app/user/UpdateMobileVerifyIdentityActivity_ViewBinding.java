/*
 * Connects the identity-check activity's EditText field and next-button handler to its inflated
 * layout, and undoes both on unbind. The one-argument constructor uses the window's decor view as
 * the search root. A debouncing click listener on the next button forwards to target.next().
 * unbind clears the field and the listener and refuses a second call.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class UpdateMobileVerifyIdentityActivity_ViewBinding implements Unbinder {
  private UpdateMobileVerifyIdentityActivity target;

  private View view2131297048;

  public UpdateMobileVerifyIdentityActivity_ViewBinding(UpdateMobileVerifyIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateMobileVerifyIdentityActivity_ViewBinding(final UpdateMobileVerifyIdentityActivity target,
          View source) {
    this.target = target;

    View view;
    target.inputMobileNoEt = Utils.findRequiredViewAsType(source, R.id.input_mobile_no_et, "field 'inputMobileNoEt'", EditText.class);
    // The button is only a click target, so it is kept in a private field solely so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.input_mobile_no_next, "method 'next'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateMobileVerifyIdentityActivity target = this.target;
    // target is nulled just below, so calling unbind twice fails here instead of touching views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMobileNoEt = null;

    view2131297048.setOnClickListener(null);
    view2131297048 = null;
  }
}
