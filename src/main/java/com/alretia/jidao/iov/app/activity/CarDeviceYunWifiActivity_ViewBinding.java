/*
 * Connects CarDeviceYunWifiActivity's seven view fields to views found under a root view.
 * Debounced clicks on refresh and save are routed to refresh() and save(). Only those two views
 * are kept, so unbind can detach their listeners after nulling every field. A second unbind
 * throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarDeviceYunWifiActivity_ViewBinding implements Unbinder {
  private CarDeviceYunWifiActivity target;

  private View refreshView;

  private View saveView;

  public CarDeviceYunWifiActivity_ViewBinding(CarDeviceYunWifiActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarDeviceYunWifiActivity_ViewBinding(final CarDeviceYunWifiActivity target, View source) {
    this.target = target;

    View view;
    target.findingDevice = Utils.findRequiredView(source, R.id.finding_device, "field 'findingDevice'");
    target.find = Utils.findRequiredViewAsType(source, R.id.find, "field 'find'", TextView.class);
    target.findDevice = Utils.findRequiredView(source, R.id.find_device, "field 'findDevice'");
    // One lookup serves both as the refresh field and as the click target for refresh().
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'refresh'");
    target.refresh = view;
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'save'");
    // The save view is looked up untyped for its listener, then cast to Button for the field; a
    // non-Button view with that id fails here.
    target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.mLoadAnim = Utils.findRequiredViewAsType(source, R.id.load_anim, "field 'mLoadAnim'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarDeviceYunWifiActivity target = this.target;
    // Nulling the target on the first call is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findingDevice = null;
    target.find = null;
    target.findDevice = null;
    target.refresh = null;
    target.mListView = null;
    target.mSaveBtn = null;
    target.mLoadAnim = null;

    // The listeners are detached because the click lambdas hold the activity, which would
    // otherwise stay reachable from the views.
    refreshView.setOnClickListener(null);
    refreshView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
