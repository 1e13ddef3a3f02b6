/*
 * Binds NoWantPlaceActivity's edit text, counter text and choose button from a root view. It sends
 * debounced clicks on that button to the activity's choose method, and unbind reverses all of this
 * once.
 */
package com.alretia.jidao.iov.app.activity.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class NoWantPlaceActivity_ViewBinding implements Unbinder {
  private NoWantPlaceActivity target;

  private View view7f090124;

  public NoWantPlaceActivity_ViewBinding(NoWantPlaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoWantPlaceActivity_ViewBinding(final NoWantPlaceActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", TextView.class);
    View view;
    // The choose view is both a field and a click target. It is cast to Button for the field and
    // also kept in view7f090124 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose'");
    target.choose = Utils.castView(view, R.id.choose, "field 'choose'", Button.class);
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
  }

  @Override
  public void unbind() {
    NoWantPlaceActivity target = this.target;
    // Throws if the bindings were already cleared, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.editNum = null;
    target.choose = null;

    view7f090124.setOnClickListener(null);
    view7f090124 = null;
  }
}
