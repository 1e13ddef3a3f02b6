/*
 * Connects CarControlActivity's view fields and click handlers to the views in its layout, and
 * disconnects them later. The constructor looks up each view by ID under the given root. It stores
 * widgets straight into the activity's fields and keeps the four clickable views in its own fields
 * so unbind can remove their listeners. unbind works only once: it clears the target first, so a
 * second call throws, and then nulls every activity field and listener so the views stop
 * referencing the activity.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CarControlActivity_ViewBinding implements Unbinder {
  private CarControlActivity target;

  private View adbStateView;

  private View addCarView;

  private View editCarView;

  private View deleteCarView;

  /**
   * Uses the window's decor view as the search root, so every ID looked up below must exist
   * somewhere in the activity's content.
   */
  public CarControlActivity_ViewBinding(CarControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarControlActivity_ViewBinding(final CarControlActivity target, View source) {
    this.target = target;

    target.noCar = Utils.findRequiredView(source, R.id.no_car, "field 'noCar'");
    target.carLicense = Utils.findRequiredViewAsType(source, R.id.car_license, "field 'carLicense'", TextView.class);
    // The adb_state view is both a field and a click target, so it is fetched once as a plain View
    // and then cast. A missing view or a wrong type fails here, with the quoted description in the
    // error message.
    View view = Utils.findRequiredView(source, R.id.adb_state, "field 'carAdbState' and method 'addDevice'");
    target.carAdbState = Utils.castView(view, R.id.adb_state, "field 'carAdbState'", FullListHorizontalButton.class);
    adbStateView = view;
    // Debounced listener: a second tap that arrives before the first has been handled is dropped,
    // so addDevice does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", FullListHorizontalButton.class);
    target.mile = Utils.findRequiredViewAsType(source, R.id.mile, "field 'mile'", TextView.class);
    target.driverCard = Utils.findRequiredViewAsType(source, R.id.driver_card, "field 'driverCard'", FullListHorizontalButton.class);
    view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_car_info, "method 'editCar'");
    editCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_car, "method 'deleteCar'");
    deleteCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCar();
      }
    });
  }

  @Override
  public void unbind() {
    CarControlActivity target = this.target;
    // The target reference doubles as the bound flag. Clearing it before anything else means a
    // repeated unbind throws instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noCar = null;
    target.carLicense = null;
    target.carAdbState = null;
    target.carType = null;
    target.mile = null;
    target.driverCard = null;

    adbStateView.setOnClickListener(null);
    adbStateView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    editCarView.setOnClickListener(null);
    editCarView = null;
    deleteCarView.setOnClickListener(null);
    deleteCarView = null;
  }
}
