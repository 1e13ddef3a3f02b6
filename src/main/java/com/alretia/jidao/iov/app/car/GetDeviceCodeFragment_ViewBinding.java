/*
 * Assigns the fragment's device ID and serial number EditText fields from the inflated view and
 * clears them again on unbind, which may run only once.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class GetDeviceCodeFragment_ViewBinding implements Unbinder {
  private GetDeviceCodeFragment target;

  public GetDeviceCodeFragment_ViewBinding(GetDeviceCodeFragment target, View source) {
    this.target = target;

    // Fails at bind time if either id is missing or its view is not an EditText, so the fragment's
    // getters never see an unbound field after onCreateView.
    target.mCarDeviceID = Utils.findRequiredViewAsType(source, R.id.car_device_id, "field 'mCarDeviceID'", EditText.class);
    target.mCarDeviceSN = Utils.findRequiredViewAsType(source, R.id.car_device_sn, "field 'mCarDeviceSN'", EditText.class);
  }

  @Override
  public void unbind() {
    GetDeviceCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind throws at the check above.
    this.target = null;

    target.mCarDeviceID = null;
    target.mCarDeviceSN = null;
  }
}
