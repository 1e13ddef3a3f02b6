/*
 * Connects a ServiceBindDeviceAdapter.Holder to one inflated row. The constructor finds five views
 * by id and stores them in the holder's fields, and unbind nulls the same five fields. unbind must
 * follow the constructor and may run only once.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ServiceBindDeviceAdapter$Holder_ViewBinding implements Unbinder {
  private ServiceBindDeviceAdapter.Holder target;

  public ServiceBindDeviceAdapter$Holder_ViewBinding(ServiceBindDeviceAdapter.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and names
    // the field in the message.
    target.carIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
    target.carLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'carLicense'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.carDpt = Utils.findRequiredViewAsType(source, R.id.car_dpt, "field 'carDpt'", TextView.class);
    target.bind = Utils.findRequiredViewAsType(source, R.id.bind, "field 'bind'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceBindDeviceAdapter.Holder target = this.target;
    // target is cleared before the fields, so a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carIcon = null;
    target.carLicense = null;
    target.carType = null;
    target.carDpt = null;
    target.bind = null;
  }
}
