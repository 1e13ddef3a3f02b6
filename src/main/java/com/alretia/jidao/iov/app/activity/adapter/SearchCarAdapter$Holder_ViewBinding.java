/*
 * Connects a SearchCarAdapter.Holder to one row's views. The constructor looks up eight required
 * ids in source, casting the icon, license, acc marker, age and type to ImageView or TextView, and
 * keeping the dot and both lines as plain Views. unbind nulls all of them and the target, and
 * refuses to run a second time.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SearchCarAdapter$Holder_ViewBinding implements Unbinder {
  private SearchCarAdapter.Holder target;

  public SearchCarAdapter$Holder_ViewBinding(SearchCarAdapter.Holder target, View source) {
    this.target = target;

    target.carIcon = Utils.findRequiredViewAsType(source, R.id.car_icon, "field 'carIcon'", ImageView.class);
    target.carLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'carLicense'", TextView.class);
    target.carAcc = Utils.findRequiredViewAsType(source, R.id.car_acc, "field 'carAcc'", ImageView.class);
    target.carAge = Utils.findRequiredViewAsType(source, R.id.car_age, "field 'carAge'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.dot = Utils.findRequiredView(source, R.id.dot, "field 'dot'");
    target.longLine = Utils.findRequiredView(source, R.id.long_line, "field 'longLine'");
    target.shortLine = Utils.findRequiredView(source, R.id.short_line, "field 'shortLine'");
  }

  @Override
  public void unbind() {
    SearchCarAdapter.Holder target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carIcon = null;
    target.carLicense = null;
    target.carAcc = null;
    target.carAge = null;
    target.carType = null;
    target.dot = null;
    target.longLine = null;
    target.shortLine = null;
  }
}
