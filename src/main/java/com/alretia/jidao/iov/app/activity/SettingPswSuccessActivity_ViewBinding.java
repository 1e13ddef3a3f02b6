/*
 * Binds the confirmation screen's i_know view into mBtn and routes its clicks to back, which
 * finishes the screen with RESULT_OK. unbind clears the field and the listener and throws if the
 * bindings were already cleared.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SettingPswSuccessActivity_ViewBinding implements Unbinder {
  private SettingPswSuccessActivity target;

  private View view2131297086;

  public SettingPswSuccessActivity_ViewBinding(SettingPswSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPswSuccessActivity_ViewBinding(final SettingPswSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.i_know, "field 'mBtn' and method 'back'");
    // The field is typed TextView, so a view of an unrelated class under this id throws here.
    target.mBtn = Utils.castView(view, R.id.i_know, "field 'mBtn'", TextView.class);
    // Stored so unbind can detach the click listener.
    view2131297086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SettingPswSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn = null;

    view2131297086.setOnClickListener(null);
    view2131297086 = null;
  }
}
