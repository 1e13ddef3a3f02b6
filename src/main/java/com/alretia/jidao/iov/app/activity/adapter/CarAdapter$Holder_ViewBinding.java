/*
 * Finds the five views of a car list row and assigns them to the fields of a CarAdapter.Holder.
 * unbind clears those fields and may be called only once.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarAdapter$Holder_ViewBinding implements Unbinder {
  private CarAdapter.Holder target;

  /**
   * Each lookup throws if the id is missing from the row or the view has the wrong type; the
   * quoted field name appears in that error message.
   */
  public CarAdapter$Holder_ViewBinding(CarAdapter.Holder target, View source) {
    this.target = target;

    target.carIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
    target.carLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'carLicense'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.carDpt = Utils.findRequiredViewAsType(source, R.id.car_dpt, "field 'carDpt'", TextView.class);
    target.bind = Utils.findRequiredViewAsType(source, R.id.bind, "field 'bind'", TextView.class);
  }

  @Override
  public void unbind() {
    CarAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null first makes a second unbind call throw from the check above.
    this.target = null;

    target.carIcon = null;
    target.carLicense = null;
    target.carType = null;
    target.carDpt = null;
    target.bind = null;
  }
}
