/*
 * Connects CarLicenseUpdateActivity to its layout. The constructor looks up the three bound views
 * by id, casts each to its field type, and attaches debouncing click listeners that call
 * showPlatePanel and done. unbind undoes this once, clearing fields and listeners, and a second
 * call throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarLicenseUpdateActivity_ViewBinding implements Unbinder {
  private CarLicenseUpdateActivity target;

  /**
   * Held only so unbind can detach the listener from the plate row.
   */
  private View viewPlateLayout;

  private View viewHeaderRightTitle;

  public CarLicenseUpdateActivity_ViewBinding(CarLicenseUpdateActivity target) {
    // Uses the activity's decor view as the lookup root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public CarLicenseUpdateActivity_ViewBinding(final CarLicenseUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails with an exception naming the quoted field if the id is absent or the view is of
    // another type.
    target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
    target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
    target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.plate_layout, "method 'showPlatePanel'");
    viewPlateLayout = view;
    // Debouncing drops clicks arriving in quick succession, so a double tap does not open the
    // panel or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlatePanel();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'done'");
    viewHeaderRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    CarLicenseUpdateActivity target = this.target;
    // Clearing target first makes any later unbind fail at the null check instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plateProvinceTv = null;
    target.mPlateIcon = null;
    target.mEditCarPlateText = null;

    viewPlateLayout.setOnClickListener(null);
    viewPlateLayout = null;
    viewHeaderRightTitle.setOnClickListener(null);
    viewHeaderRightTitle = null;
  }
}
