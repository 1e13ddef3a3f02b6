/*
 * Connects CarDeviceEditActivity's form fields and four click handlers to its layout, and removes
 * them again in unbind. The save and no_bind views are also stored in the activity's mSavebtn and
 * noBind fields, while scan and buy are click targets only. All four clickable views are kept here
 * so unbind can clear their listeners. unbind works once: it clears the target first, so a second
 * call throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarDeviceEditActivity_ViewBinding implements Unbinder {
  private CarDeviceEditActivity target;

  private View saveView;

  private View noBindView;

  private View scanView;

  private View buyView;

  public CarDeviceEditActivity_ViewBinding(CarDeviceEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarDeviceEditActivity_ViewBinding(final CarDeviceEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not an EditText, naming the field in
    // the message.
    target.mCarDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.car_device_id, "field 'mCarDeviceIdTv'", EditText.class);
    target.mCarDeviceSnTv = Utils.findRequiredViewAsType(source, R.id.car_device_sn, "field 'mCarDeviceSnTv'", EditText.class);
    // save is fetched once and cast to Button, because the same view is both the mSavebtn field
    // and the save click target.
    View view = Utils.findRequiredView(source, R.id.save, "field 'mSavebtn' and method 'save'");
    target.mSavebtn = Utils.castView(view, R.id.save, "field 'mSavebtn'", Button.class);
    saveView = view;
    // Debounced, so a fast second tap is dropped and save is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_bind, "field 'noBind' and method 'no_bind'");
    target.noBind = view;
    noBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no_bind();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'buy'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
  }

  @Override
  public void unbind() {
    CarDeviceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarDeviceIdTv = null;
    target.mCarDeviceSnTv = null;
    target.mSavebtn = null;
    target.noBind = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // callbacks that reach the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    noBindView.setOnClickListener(null);
    noBindView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
