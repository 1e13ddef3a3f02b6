/*
 * Connects MyCarListActivity's view fields and click handlers to views found under a given root
 * view, and later undoes that wiring. The constructor looks up each view by resource id and casts
 * it to the field's type. Where a view has a handler, it attaches a debouncing click listener that
 * calls a no-argument method on the activity, and keeps the view in this object's own fields so
 * unbind can detach it. unbind may run only once; a second call throws.
 */
package com.alretia.jidao.iov.app.car.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.DropZoomScrollView;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.RippleBackground;

public class MyCarListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MyCarListActivity target;

  /**
   * Views stored in these fields are exactly the ones given a click listener; the scroll view,
   * ripple background and the two plain layouts get no listener and are not kept here.
   */
  private View view2131296499;

  private View view2131296501;

  private View view2131296476;

  private View view2131296482;

  private View view2131296490;

  private View view2131296750;

  private View view2131296988;

  private View view2131296346;

  private View view2131296590;

  private View view2131296542;

  private View view2131296754;

  /**
   * Searches from the activity window's decor view, so every id must exist somewhere in the
   * activity's current view hierarchy.
   */
  public MyCarListActivity_ViewBinding(MyCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCarListActivity_ViewBinding(final MyCarListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type makes Utils throw, and the
    // quoted description names the field or method in the message.
    target.mDropZoomScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mDropZoomScrollView'", DropZoomScrollView.class);
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.ripple_background, "field 'rippleBackground'", RippleBackground.class);
    // Finding and casting are separate steps so the same view both fills the field and receives
    // the click listener; the description names both uses.
    view = Utils.findRequiredView(source, R.id.car_info_layout, "field 'mCarInfoLayout' and method 'carinfo'");
    target.mCarInfoLayout = Utils.castView(view, R.id.car_info_layout, "field 'mCarInfoLayout'", FullListHorizontalButton.class);
    view2131296499 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open
    // carinfo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_intelligent_server_layout, "field 'mServerLayout' and method 'carServer'");
    target.mServerLayout = Utils.castView(view, R.id.car_intelligent_server_layout, "field 'mServerLayout'", FullListHorizontalButton.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_device_bind_layout, "field 'mCarDeviceLayout' and method 'deviceManager'");
    target.mCarDeviceLayout = Utils.castView(view, R.id.car_device_bind_layout, "field 'mCarDeviceLayout'", FullListHorizontalButton.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deviceManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_drive_mile_layout, "field 'mDriveMileLayout' and method 'edittTotalMile'");
    target.mDriveMileLayout = Utils.castView(view, R.id.car_drive_mile_layout, "field 'mDriveMileLayout'", FullListHorizontalButton.class);
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edittTotalMile();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_gas_layout, "field 'mCarGasLayout' and method 'toGasno'");
    target.mCarGasLayout = Utils.castView(view, R.id.car_gas_layout, "field 'mCarGasLayout'", FullListHorizontalButton.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toGasno();
      }
    });
    // The default-car CheckBox gets a click listener, not a checked-change listener, so chooseDef
    // runs on user taps but not when the checked state is set from code.
    view = Utils.findRequiredView(source, R.id.def_car, "field 'mDefCar' and method 'chooseDef'");
    target.mDefCar = Utils.castView(view, R.id.def_car, "field 'mDefCar'", CheckBox.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDef();
      }
    });
    target.mHasCarLayout = Utils.findRequiredViewAsType(source, R.id.has_car_layout, "field 'mHasCarLayout'", RelativeLayout.class);
    target.mNoCarAddLayout = Utils.findRequiredViewAsType(source, R.id.no_car_add, "field 'mNoCarAddLayout'", LinearLayout.class);
    // The header icon and the add_car view both call addCar, giving two entry points to one
    // handler; only the header icon is also kept as a field.
    view = Utils.findRequiredView(source, R.id.header_right_icon, "field 'mHeadeerRightIcon' and method 'addCar'");
    target.mHeadeerRightIcon = Utils.castView(view, R.id.header_right_icon, "field 'mHeadeerRightIcon'", ImageView.class);
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    // From here on, views are bound for clicks only and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.car_type_layout, "method 'carType'");
    view2131296590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carType();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_info_layout, "method 'carOwnerInfo'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carOwnerInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_car, "method 'deleteCar'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCar();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any clearing, so a second unbind
    // hits the null check and throws instead of clearing twice.
    MyCarListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding views after unbind.
    target.mDropZoomScrollView = null;
    target.rippleBackground = null;
    target.mCarInfoLayout = null;
    target.mServerLayout = null;
    target.mCarDeviceLayout = null;
    target.mDriveMileLayout = null;
    target.mCarGasLayout = null;
    target.mDefCar = null;
    target.mHasCarLayout = null;
    target.mNoCarAddLayout = null;
    target.mHeadeerRightIcon = null;

    // Each listener is removed before the field is nulled, because the anonymous listeners hold
    // the activity and would otherwise keep it reachable from the views.
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
  }
}
