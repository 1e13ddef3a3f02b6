/*
 * Connects MessageDetailMapActivity's two switch buttons and four image buttons to views under a
 * root view, and routes clicks on share, car_location_btn, device and person_location_btn to the
 * activity's handlers. The device button and the car button both call car_location_btn(), so both
 * centre on the message point. unbind clears the fields and listeners, and it can be called only
 * once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.MapTrafficSwitchButton;

public class MessageDetailMapActivity_ViewBinding implements Unbinder {
  private MessageDetailMapActivity target;

  /**
   * These four views hold click listeners until unbind, one for each clickable id, in the order
   * they are bound below.
   */
  private View view2131297502;

  private View view2131296486;

  private View view2131296679;

  private View view2131297250;

  public MessageDetailMapActivity_ViewBinding(MessageDetailMapActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailMapActivity_ViewBinding(final MessageDetailMapActivity target, View source) {
    this.target = target;

    View view;
    // The two switch buttons are bound as fields only and get no click handler here.
    target.mMapTrafficBtn = Utils.findRequiredViewAsType(source, R.id.road_condition_cb, "field 'mMapTrafficBtn'", MapTrafficSwitchButton.class);
    target.mMapPointBtn = Utils.findRequiredViewAsType(source, R.id.map_point_cb, "field 'mMapPointBtn'", MapTrafficSwitchButton.class);
    // The view is found once and then cast, so the same instance serves as the field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'share'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    view2131297502 = view;
    // The debouncing listener ignores a click that comes right after another, so rapid taps do not
    // open the share dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_location_btn, "field 'car_location_btn' and method 'car_location_btn'");
    target.car_location_btn = Utils.castView(view, R.id.car_location_btn, "field 'car_location_btn'", ImageView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_location_btn();
      }
    });
    // The device button reuses the car button's handler.
    view = Utils.findRequiredView(source, R.id.device, "field 'device' and method 'car_location_btn'");
    target.device = Utils.castView(view, R.id.device, "field 'device'", ImageView.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_location_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.person_location_btn, "field 'person_location_btn' and method 'person_location_btn'");
    target.person_location_btn = Utils.castView(view, R.id.person_location_btn, "field 'person_location_btn'", ImageView.class);
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person_location_btn();
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailMapActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapTrafficBtn = null;
    target.mMapPointBtn = null;
    target.share = null;
    target.car_location_btn = null;
    target.device = null;
    target.person_location_btn = null;

    // Removing each listener drops its reference to the activity.
    view2131297502.setOnClickListener(null);
    view2131297502 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131297250.setOnClickListener(null);
    view2131297250 = null;
  }
}
