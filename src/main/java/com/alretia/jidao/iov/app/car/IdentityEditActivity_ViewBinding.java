/*
 * Connects IdentityEditActivity's package-private view fields and click methods to views in its
 * layout. The constructor looks up each required view by id, casts it, stores it in the activity,
 * and gives each clickable view a debouncing listener that calls the matching activity method.
 * unbind reverses all of this by clearing the activity's fields, removing every listener and
 * dropping its own references. An instance is meant to be unbound once: a second unbind call
 * throws.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.BackEditText;

public class IdentityEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind to mark the bindings as cleared.
   */
  private IdentityEditActivity target;

  /**
   * Each of the eight view fields keeps a clickable view so that unbind can detach its listener.
   */
  private View view2131297274;

  private View view2131297394;

  private View view2131296591;

  private View view2131296589;

  private View view2131296489;

  private View view2131296488;

  private View view2131296873;

  private View view2131297284;

  /**
   * Searches the whole window from the decor view, so it must run after setContentView; otherwise
   * the required lookups fail.
   */
  public IdentityEditActivity_ViewBinding(IdentityEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IdentityEditActivity_ViewBinding(final IdentityEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or has the wrong type. The quoted
    // description names the field or method in that message.
    target.mPageName = Utils.findRequiredViewAsType(source, R.id.page_name, "field 'mPageName'", TextView.class);
    target.mCarTypeLayout = Utils.findRequiredView(source, R.id.car_type_layout, "field 'mCarTypeLayout'");
    target.mCarGasLayout = Utils.findRequiredView(source, R.id.car_gas_layout, "field 'mCarGasLayout'");
    target.mTipText = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTipText'", TextView.class);
    target.mBuyDeviceLayout = Utils.findRequiredView(source, R.id.buy_device_layout, "field 'mBuyDeviceLayout'");
    target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", BackEditText.class);
    target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
    // The model name and its arrow both call carType, and the fuel name and its arrow both call
    // carFuel, so either view of a pair opens the same chooser.
    view = Utils.findRequiredView(source, R.id.car_type_name, "field 'mCarType' and method 'carType'");
    target.mCarType = Utils.castView(view, R.id.car_type_name, "field 'mCarType'", TextView.class);
    view2131296591 = view;
    // A debouncing listener drops further clicks until the previous one has been handled, so a
    // double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carType();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_type_arrow, "field 'mCarTypeArrow' and method 'carType'");
    target.mCarTypeArrow = Utils.castView(view, R.id.car_type_arrow, "field 'mCarTypeArrow'", ImageView.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carType();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_fuel_name, "field 'mCarFuel' and method 'carFuel'");
    target.mCarFuel = Utils.castView(view, R.id.car_fuel_name, "field 'mCarFuel'", TextView.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carFuel();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_fuel_arrow, "field 'mCarFuelArrow' and method 'carFuel'");
    target.mCarFuelArrow = Utils.castView(view, R.id.car_fuel_arrow, "field 'mCarFuelArrow'", ImageView.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carFuel();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mBtnText' and method 'next'");
    target.mBtnText = Utils.castView(view, R.id.next_btn, "field 'mBtnText'", TextView.class);
    view2131297274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next();
      }
    });
    // The plate row, the buy-device text and the exit button are only click targets, with no field
    // in the activity.
    view = Utils.findRequiredView(source, R.id.plate_layout, "method 'plate'");
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plate();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_car_device_tv, "method 'setGetCarDeviceClick'");
    view2131297284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setGetCarDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_btn, "method 'exit'");
    view2131296873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
  }

  @Override
  public void unbind() {
    IdentityEditActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind fail fast rather than clear views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPageName = null;
    target.mCarTypeLayout = null;
    target.mCarGasLayout = null;
    target.mTipText = null;
    target.mBuyDeviceLayout = null;
    target.mEditCarPlateText = null;
    target.plateProvinceTv = null;
    target.mPlateIcon = null;
    target.mCarType = null;
    target.mCarTypeArrow = null;
    target.mCarFuel = null;
    target.mCarFuelArrow = null;
    target.mBtnText = null;

    // Removing the listeners stops them from holding the activity through the views after unbind.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131297274.setOnClickListener(null);
    view2131297274 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296873.setOnClickListener(null);
    view2131296873 = null;
  }
}
