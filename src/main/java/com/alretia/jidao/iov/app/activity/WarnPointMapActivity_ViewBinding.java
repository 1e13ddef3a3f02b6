/*
 * Binds WarnPointMapActivity's annotated fields to views in its layout and routes clicks on
 * bottom_layout and header_layout to bottom_layout(). unbind reverses this by clearing the fields
 * and both click listeners; it may be called only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class WarnPointMapActivity_ViewBinding implements Unbinder {
  private WarnPointMapActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View bottomLayoutView;

  private View headerLayoutView;

  public WarnPointMapActivity_ViewBinding(WarnPointMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source by id; findRequiredView throws if an id is missing, and the
   * message names the field or method that needed it.
   */
  public WarnPointMapActivity_ViewBinding(final WarnPointMapActivity target, View source) {
    this.target = target;

    View view;
    // bottom_layout is both the bottomL field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomL' and method 'bottom_layout'");
    target.bottomL = view;
    bottomLayoutView = view;
    // The debouncing listener drops repeated clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom_layout();
      }
    });
    target.warnName = Utils.findRequiredViewAsType(source, R.id.warn_name, "field 'warnName'", TextView.class);
    target.risk = Utils.findRequiredViewAsType(source, R.id.risk, "field 'risk'", TextView.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderTitle'", TextView.class);
    // header_layout is bound only for its click, not to a field; both layouts call the same
    // method.
    view = Utils.findRequiredView(source, R.id.header_layout, "method 'bottom_layout'");
    headerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom_layout();
      }
    });
  }

  @Override
  public void unbind() {
    WarnPointMapActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomL = null;
    target.warnName = null;
    target.risk = null;
    target.driver = null;
    target.img = null;
    target.content = null;
    target.street = null;
    target.time = null;
    target.address = null;
    target.mHeaderTitle = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    bottomLayoutView.setOnClickListener(null);
    bottomLayoutView = null;
    headerLayoutView.setOnClickListener(null);
    headerLayoutView = null;
  }
}
