/*
 * Connects PhoneCarTipActivity's two clickable views to its choose_car and what_phone_car methods.
 * It keeps references to both views so unbind can detach the listeners. The one-argument
 * constructor binds against the activity window's decor view. A second unbind call throws
 * IllegalStateException because target is already null.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class PhoneCarTipActivity_ViewBinding implements Unbinder {
  private PhoneCarTipActivity target;

  private View view7f080142;

  private View view7f0805aa;

  public PhoneCarTipActivity_ViewBinding(PhoneCarTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneCarTipActivity_ViewBinding(final PhoneCarTipActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.choose_car, "method 'choose_car'");
    view7f080142 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_car();
      }
    });
    view = Utils.findRequiredView(source, R.id.what_phone_car, "method 'what_phone_car'");
    view7f0805aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.what_phone_car();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080142.setOnClickListener(null);
    view7f080142 = null;
    view7f0805aa.setOnClickListener(null);
    view7f0805aa = null;
  }
}
