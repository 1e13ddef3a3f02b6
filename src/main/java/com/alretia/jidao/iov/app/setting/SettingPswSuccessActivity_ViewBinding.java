/*
 * Connects SettingPswSuccessActivity's views to it. The constructor looks up mBtn and the back
 * view in the source view, failing if either is required and absent. unbind undoes both bindings,
 * and a second unbind throws.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Binds SettingPswSuccessActivity's button text and its back view, whose click calls back().
 */
public class SettingPswSuccessActivity_ViewBinding implements Unbinder {
  private SettingPswSuccessActivity target;

  private View backView;

  public SettingPswSuccessActivity_ViewBinding(SettingPswSuccessActivity target) {
    // Uses the window's decor view as the source, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPswSuccessActivity_ViewBinding(final SettingPswSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'mBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before back() runs.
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
    // target is nulled first, so any later call sees null and throws.
    this.target = null;

    target.mBtn = null;

    // Clearing the listener stops the view from keeping the activity reachable through it.
    backView.setOnClickListener(null);
    backView = null;
  }
}
