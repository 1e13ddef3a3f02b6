/*
 * Wires a CarAddActivity's view fields to views looked up under a source view, and routes taps on
 * five of those views to the activity's handler methods. The constructors do all the lookups and
 * listener setup in one pass. Each clickable view is also kept in a private field, so that unbind
 * can later detach its listener. unbind clears the activity's fields and those listeners. It works
 * once: a second call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CarAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the marker a second unbind call checks for.
   */
  private CarAddActivity target;

  /**
   * These views are kept only so that unbind can remove the click listeners set on them.
   */
  private View carTypeView;
  private View gasTypeView;
  private View gasNumView;
  private View nextBtnView;
  private View plateLayoutView;

  public CarAddActivity_ViewBinding(CarAddActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CarAddActivity_ViewBinding(final CarAddActivity target, View source) {
    this.target = target;

    target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
    target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", EditText.class);
    target.mNoPlate = Utils.findRequiredViewAsType(source, R.id.no_plate_check, "field 'mNoPlate'", CheckBox.class);
    View view;
    // One lookup serves both the field and the click handler, so the error description names both.
    view = Utils.findRequiredView(source, R.id.car_type, "field 'mCarType' and method 'car_type'");
    target.mCarType = Utils.castView(view, R.id.car_type, "field 'mCarType'", FullListHorizontalButton.class);
    carTypeView = view;
    // Taps reach car_type through ButterKnife's debouncing listener, so rapid repeat taps are
    // filtered before the handler runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.car_type();
      }
    });
    target.mYiBiaoMile = Utils.findRequiredViewAsType(source, R.id.car_yi_biao_mile, "field 'mYiBiaoMile'", FullListHorizontalButton.class);
    view = Utils.findRequiredView(source, R.id.gas_type, "field 'mGasType' and method 'gas_type'");
    target.mGasType = Utils.castView(view, R.id.gas_type, "field 'mGasType'", FullListHorizontalButton.class);
    gasTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gas_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.gas_num, "field 'mGasNum' and method 'gas_num'");
    target.mGasNum = Utils.castView(view, R.id.gas_num, "field 'mGasNum'", FullListHorizontalButton.class);
    gasNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gas_num();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'next_btn'");
    target.mNextBtn = Utils.castView(view, R.id.next_btn, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_btn();
      }
    });
    // plate_layout only gets a click handler and fills no activity field, so unbind clears just
    // its listener.
    view = Utils.findRequiredView(source, R.id.plate_layout, "method 'showPlatePanel'");
    plateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlatePanel();
      }
    });
  }

  @Override
  public void unbind() {
    CarAddActivity target = this.target;
    // Calling unbind a second time fails here rather than hitting the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateProvinceTv = null;
    target.mPlateIcon = null;
    target.mEditCarPlateText = null;
    target.mNoPlate = null;
    target.mCarType = null;
    target.mYiBiaoMile = null;
    target.mGasType = null;
    target.mGasNum = null;
    target.mNextBtn = null;

    // Listeners are removed so that the detached views can no longer call into the activity after
    // unbind.
    carTypeView.setOnClickListener(null);
    carTypeView = null;
    gasTypeView.setOnClickListener(null);
    gasTypeView = null;
    gasNumView.setOnClickListener(null);
    gasNumView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    plateLayoutView.setOnClickListener(null);
    plateLayoutView = null;
  }
}
