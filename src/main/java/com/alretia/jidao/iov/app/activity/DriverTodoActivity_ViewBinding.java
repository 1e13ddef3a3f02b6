/*
 * Binds DriverTodoActivity's eleven view fields and hooks the nav and call views to the activity's
 * nav() and call() methods, then undoes all of it in unbind. The one-argument constructor searches
 * the window's decor view and every lookup is required, so the activity's content view must
 * already be set. Clicks go through DebouncingOnClickListener, so a rapid second tap is dropped.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webview.VerifiSeekBar;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public class DriverTodoActivity_ViewBinding implements Unbinder {
  private DriverTodoActivity target;

  /**
   * view7f090374 and view7f0900b6 keep the clickable views so that unbind can remove their
   * listeners; they are not fields of the activity.
   */
  private View view7f090374;

  private View view7f0900b6;

  public DriverTodoActivity_ViewBinding(DriverTodoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverTodoActivity_ViewBinding(final DriverTodoActivity target, View source) {
    this.target = target;

    View view;
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.distanceTime = Utils.findRequiredViewAsType(source, R.id.distance_and_time, "field 'distanceTime'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.address_1 = Utils.findRequiredViewAsType(source, R.id.address_1, "field 'address_1'", RadioButton.class);
    target.address_2 = Utils.findRequiredViewAsType(source, R.id.address_2, "field 'address_2'", RadioButton.class);
    target.address_3 = Utils.findRequiredViewAsType(source, R.id.address_3, "field 'address_3'", RadioButton.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", HeaderImgView.class);
    target.nameLicense = Utils.findRequiredViewAsType(source, R.id.name_and_license, "field 'nameLicense'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mMapView'", MapView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", VerifiSeekBar.class);
    // The nav view is used only for its click: the activity gets no field for it, only the
    // callback.
    view = Utils.findRequiredView(source, R.id.nav, "method 'nav'");
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nav();
      }
    });
    view = Utils.findRequiredView(source, R.id.call, "method 'call'");
    view7f0900b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    DriverTodoActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.address = null;
    target.distanceTime = null;
    target.mRadioGroup = null;
    target.address_1 = null;
    target.address_2 = null;
    target.address_3 = null;
    target.userIcon = null;
    target.nameLicense = null;
    target.mMapView = null;
    target.mSeekBar = null;

    // Detaching the listeners drops their reference to target, so a later click cannot reach an
    // unbound activity.
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f0900b6.setOnClickListener(null);
    view7f0900b6 = null;
  }
}
