/*
 * Wires CarInfoCodeActivity's fields and click handlers to views in its layout through
 * ButterKnife, and undoes that wiring in unbind. The constructor looks up each view by id and
 * fails if it is missing or of the wrong type; unbind clears those fields and removes the two
 * click listeners, and it may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarInfoCodeActivity_ViewBinding implements Unbinder {
  private CarInfoCodeActivity target;

  private View useView;
  private View saveView;

  /**
   * Searches the activity's whole window, so setContentView must have run before this binding is
   * created.
   */
  public CarInfoCodeActivity_ViewBinding(CarInfoCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarInfoCodeActivity_ViewBinding(final CarInfoCodeActivity target, View source) {
    this.target = target;

    target.carLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'carLicense'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    // One lookup serves both the use field and its click handler, so the view is kept in useView
    // for unbind.
    View view = Utils.findRequiredView(source, R.id.use, "field 'use' and method 'use'");
    target.use = Utils.castView(view, R.id.use, "field 'use'", TextView.class);
    useView = view;
    // The debouncing listener drops quick repeat taps before they reach the activity's use method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.use();
      }
    });
    target.mQrcodeLayout = Utils.findRequiredView(source, R.id.qrcode_layout, "field 'mQrcodeLayout'");
    target.mQrcodeIv = Utils.findRequiredViewAsType(source, R.id.qrcode_iv, "field 'mQrcodeIv'", ImageView.class);
    // The save view has no field on the activity; it is kept only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    CarInfoCodeActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carLicense = null;
    target.carType = null;
    target.use = null;
    target.mQrcodeLayout = null;
    target.mQrcodeIv = null;

    // Listeners are removed so the views no longer hold the activity through these anonymous
    // classes.
    useView.setOnClickListener(null);
    useView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
