/*
 * Assigns VHForCityIndex's letter text view from the row view and clears it in unbind. The caller
 * passes the row view as the search root. A missing or wrongly typed view fails at construction,
 * and a second unbind throws.
 */
package com.alretia.jidao.iov.app.util.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForCityIndex_ViewBinding implements Unbinder {
  private VHForCityIndex target;

  public VHForCityIndex_ViewBinding(VHForCityIndex target, View source) {
    this.target = target;

    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.location_index_tv, "field 'mIndexTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VHForCityIndex target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexTv = null;
  }
}
