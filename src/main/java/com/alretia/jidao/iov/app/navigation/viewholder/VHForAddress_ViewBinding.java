/*
 * Looks up the title and city TextViews of an address row by id and stores them in the holder;
 * unbind() clears them and fails if called twice.
 */
package com.alretia.jidao.iov.app.navigation.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForAddress_ViewBinding implements Unbinder {
  private VHForAddress target;

  /**
   * Both lookups are required, so a row layout missing R.id.name or R.id.address_tv throws here.
   */
  public VHForAddress_ViewBinding(VHForAddress target, View source) {
    this.target = target;

    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mAddressTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    VHForAddress target = this.target;
    // Clearing target first makes any later unbind() throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mAddressTextView = null;
  }
}
