/*
 * Wires a YunYanBindActivity's layout to its fields and sends clicks on three views to the
 * activity's save, scan and wifi_connect methods. The constructor finds each required view in the
 * source view, puts the two edit texts and the save button into the target's fields, and keeps its
 * own references to the three clickable views. It keeps those references so that unbind can later
 * detach their listeners. unbind may run only once; it clears the target's fields and removes all
 * three click listeners.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class YunYanBindActivity_ViewBinding implements Unbinder {
  private YunYanBindActivity target;

  private View saveView;

  private View scanView;

  private View wifiConnectView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this is called; otherwise the required lookups fail.
   */
  public YunYanBindActivity_ViewBinding(YunYanBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunYanBindActivity_ViewBinding(final YunYanBindActivity target, View source) {
    this.target = target;

    target.mCarDeviceIdTv = Utils.findRequiredViewAsType(source, R.id.car_device_id, "field 'mCarDeviceIdTv'", EditText.class);
    target.mCarDeviceSnTv = Utils.findRequiredViewAsType(source, R.id.car_device_sn, "field 'mCarDeviceSnTv'", EditText.class);
    View view;
    // One lookup serves both the mSavebtn field and the save click, and the description string
    // names both so a missing-view error identifies either use.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSavebtn' and method 'save'");
    target.mSavebtn = Utils.castView(view, R.id.save, "field 'mSavebtn'", Button.class);
    saveView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the first click has
    // been handled, so save is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.wifi_connect, "method 'wifi_connect'");
    wifiConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifi_connect();
      }
    });
  }

  @Override
  public void unbind() {
    YunYanBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second unbind call hits the null check
    // above and throws instead of clearing twice.
    this.target = null;

    target.mCarDeviceIdTv = null;
    target.mCarDeviceSnTv = null;
    target.mSavebtn = null;

    saveView.setOnClickListener(null);
    saveView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    wifiConnectView.setOnClickListener(null);
    wifiConnectView = null;
  }
}
