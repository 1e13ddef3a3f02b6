/*
 * Butter Knife binding for the device-binding screen. It assigns the ID and SN edit texts and the
 * save button to the activity, and routes clicks on save and scan to save() and scan() through
 * debounced listeners. Both clickable views are kept so that unbind() can detach their listeners
 * after clearing the activity's fields; a second unbind() throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class AdasBindActivity_ViewBinding implements Unbinder {
  private AdasBindActivity target;

  private View viewSave;

  private View viewScan;

  public AdasBindActivity_ViewBinding(AdasBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdasBindActivity_ViewBinding(final AdasBindActivity target, View source) {
    this.target = target;

    target.mCarDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.car_device_id, "field 'mCarDeviceIdTv'", EditText.class);
    target.mCarDeviceSnTv = Utils.findRequiredViewAsType(source, R.id.car_device_sn, "field 'mCarDeviceSnTv'", EditText.class);
    // The save view is both a field and a click target, so it is found once and then cast to
    // Button, which throws if the view is another type.
    View view = Utils.findRequiredView(source, R.id.save, "field 'mSavebtn' and method 'save'");
    target.mSavebtn = Utils.castView(view, R.id.save, "field 'mSavebtn'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    // Scan has only a click handler and no field in the activity, so its view is held only in
    // viewScan.
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    AdasBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarDeviceIdTv = null;
    target.mCarDeviceSnTv = null;
    target.mSavebtn = null;

    // Both listeners are removed so that neither view keeps a reference to the activity after
    // unbinding.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
