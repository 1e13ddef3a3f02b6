/*
 * Finds the views of a CarHolder row and assigns them to the holder's fields. unbind clears those
 * fields and may be called only once.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarHolder_ViewBinding implements Unbinder {
  private CarHolder target;

  public CarHolder_ViewBinding(CarHolder target, View source) {
    this.target = target;

    // Found as a plain View without a type cast, since the field is declared as View; it fills
    // CarHolder's own itemView field, not the ViewHolder root.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.carAccIcon = Utils.findRequiredViewAsType(source, R.id.car_acc_icon, "field 'carAccIcon'", ImageView.class);
    target.carLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'carLicense'", TextView.class);
  }

  @Override
  public void unbind() {
    CarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws from the null check instead of
    // clearing the fields again.
    this.target = null;

    target.itemView = null;
    target.carAccIcon = null;
    target.carLicense = null;
  }
}
