/*
 * Connects CarDeviceInfoActivity's two text fields and its delete button to views found under a
 * root view. Debounced clicks on the button are routed to delete(). unbind clears the fields and
 * detaches the listener, and it may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarDeviceInfoActivity_ViewBinding implements Unbinder {
  private CarDeviceInfoActivity target;

  private View deleteDeviceView;

  public CarDeviceInfoActivity_ViewBinding(CarDeviceInfoActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarDeviceInfoActivity_ViewBinding(final CarDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mDeviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'mDeviceId'", TextView.class);
    target.mDeviceSn = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'mDeviceSn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_device, "method 'delete'");
    // The button view is kept only so unbind can remove its click listener later.
    deleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  public void unbind() {
    CarDeviceInfoActivity target = this.target;
    // A second unbind throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceId = null;
    target.mDeviceSn = null;

    deleteDeviceView.setOnClickListener(null);
    deleteDeviceView = null;
  }
}
