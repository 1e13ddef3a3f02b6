/*
 * Assigns VHForCity's address text view and its two divider views from the given row view, and
 * clears them in unbind. The address must be a TextView, while the dividers are found as plain
 * views with no type check. Any missing id fails at construction.
 */
package com.alretia.jidao.iov.app.util.city;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForCity_ViewBinding implements Unbinder {
  private VHForCity target;

  public VHForCity_ViewBinding(VHForCity target, View source) {
    this.target = target;

    target.mAddrTv = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'mAddrTv'", TextView.class);
    target.mShortLine = Utils.findRequiredView(source, R.id.short_line, "field 'mShortLine'");
    target.mLongLine = Utils.findRequiredView(source, R.id.long_line, "field 'mLongLine'");
  }

  @Override
  public void unbind() {
    VHForCity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddrTv = null;
    target.mShortLine = null;
    target.mLongLine = null;
  }
}
