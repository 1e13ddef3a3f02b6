/*
 * Connects a SearchDptCarAdapter.Holder to the views of one inflated row and later releases them.
 * The constructor finds eight views by id and stores each in the matching holder field, and unbind
 * nulls the same eight fields. unbind must follow the constructor and may run only once.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SearchDptCarAdapter$Holder_ViewBinding implements Unbinder {
  private SearchDptCarAdapter.Holder target;

  public SearchDptCarAdapter$Holder_ViewBinding(SearchDptCarAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view is not of the given
    // class, and the quoted field name goes into that error message.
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
    SearchDptCarAdapter.Holder target = this.target;
    // target is cleared before the fields, so a second call reaches this check and throws.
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
