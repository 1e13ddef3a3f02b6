/*
 * Connects a PhoneCarAdapter.Holder to one row's views. The constructor finds the two image views
 * and two text views by id with their types, and unbind clears them and drops the target. Each
 * binding can be unbound once; calling unbind again throws because target is already null.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class PhoneCarAdapter$Holder_ViewBinding implements Unbinder {
  private PhoneCarAdapter.Holder target;

  public PhoneCarAdapter$Holder_ViewBinding(PhoneCarAdapter.Holder target, View source) {
    this.target = target;

    target.carIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
    target.carLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'carLicense'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.choose = Utils.findRequiredViewAsType(source, R.id.choose, "field 'choose'", ImageView.class);
  }

  @Override
  public void unbind() {
    PhoneCarAdapter.Holder target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carIcon = null;
    target.carLicense = null;
    target.carType = null;
    target.choose = null;
  }
}
