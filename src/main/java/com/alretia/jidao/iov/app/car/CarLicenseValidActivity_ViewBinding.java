/*
 * Looks up the views of a CarLicenseValidActivity layout by id, stores them in the activity's
 * fields, and attaches debounced click listeners that forward taps to the activity's editPlate,
 * bottomButton, next, startValid, error and clickBack methods. The one-argument constructor uses
 * the window's decor view as the lookup root, and the two-argument constructor does the actual
 * binding. The six private View fields keep the tapped views so that unbind can later remove their
 * listeners. unbind nulls the activity's view fields and detaches every listener, and calling it a
 * second time throws.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CarLicenseValidActivity_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind; a null here is how a repeated unbind is detected.
   */
  private CarLicenseValidActivity target;

  /**
   * Kept only so unbind can clear the listener on this exact view instance; the plate view is also
   * stored in the activity's mCarPlateLayout field.
   */
  private View plateClickView;
  private View bottomButtonClickView;
  private View noResultNextClickView;
  private View startValidView;
  private View errorInfoView;
  private View headerLeftView;

  public CarLicenseValidActivity_ViewBinding(CarLicenseValidActivity target) {
    // Binds against the whole window, so every id looked up below must exist somewhere in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  public CarLicenseValidActivity_ViewBinding(final CarLicenseValidActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type;
    // the quoted text only names the field or method in that failure message.
    target.mNoResultLayout = Utils.findRequiredViewAsType(source, R.id.car_license_valid_no_result, "field 'mNoResultLayout'", RelativeLayout.class);
    target.mNeedValidLayout = Utils.findRequiredViewAsType(source, R.id.car_license_need_valid_layout, "field 'mNeedValidLayout'", LinearLayout.class);
    // A view that is both a field and a click target is found once and then cast to the field
    // type, so the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.car_plate_num, "field 'mCarPlateLayout' and method 'editPlate'");
    target.mCarPlateLayout = Utils.castView(view, R.id.car_plate_num, "field 'mCarPlateLayout'", FullListHorizontalButton.class);
    plateClickView = view;
    // Debounced, so taps that arrive together are collapsed before editPlate is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPlate();
      }
    });
    target.mValidInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_license_valid_info, "field 'mValidInfoLayout'", LinearLayout.class);
    target.mAlreadyValidIcon = Utils.findRequiredViewAsType(source, R.id.car_license_already_valid_icon, "field 'mAlreadyValidIcon'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    target.mCarPlateText = Utils.findRequiredViewAsType(source, R.id.car_plate_text, "field 'mCarPlateText'", TextView.class);
    target.mOwnerText = Utils.findRequiredViewAsType(source, R.id.owner_text, "field 'mOwnerText'", TextView.class);
    target.mCarVinText = Utils.findRequiredViewAsType(source, R.id.car_vin_text, "field 'mCarVinText'", TextView.class);
    target.mCarEinText = Utils.findRequiredViewAsType(source, R.id.car_ein_text, "field 'mCarEinText'", TextView.class);
    target.mCarBrandText = Utils.findRequiredViewAsType(source, R.id.car_brand_text, "field 'mCarBrandText'", TextView.class);
    target.mRegisterTimeText = Utils.findRequiredViewAsType(source, R.id.car_register_time_text, "field 'mRegisterTimeText'", TextView.class);
    target.mCarPutTimeText = Utils.findRequiredViewAsType(source, R.id.car_pub_time_text, "field 'mCarPutTimeText'", TextView.class);
    target.mCarTypeText = Utils.findRequiredViewAsType(source, R.id.car_type_text, "field 'mCarTypeText'", TextView.class);
    target.mCarColorText = Utils.findRequiredViewAsType(source, R.id.car_color_text, "field 'mCarColorText'", TextView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_button, "field 'mBottomButton' and method 'bottomButton'");
    target.mBottomButton = Utils.castView(view, R.id.bottom_button, "field 'mBottomButton'", Button.class);
    bottomButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_result_next, "field 'mNoResultNextBtn' and method 'next'");
    target.mNoResultNextBtn = Utils.castView(view, R.id.no_result_next, "field 'mNoResultNextBtn'", Button.class);
    noResultNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // The start-valid, error-info and header-left views have no field on the activity; they are
    // bound only for their click methods, so the field here is the only reference kept.
    view = Utils.findRequiredView(source, R.id.car_license_start_valid, "method 'startValid'");
    startValidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startValid();
      }
    });
    view = Utils.findRequiredView(source, R.id.error_info, "method 'error'");
    errorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.error();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_left_title, "method 'clickBack'");
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CarLicenseValidActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the guard above also trips on any later call.
    this.target = null;

    // Dropping the activity's references lets the view tree be released while the activity object
    // itself still lives.
    target.mNoResultLayout = null;
    target.mNeedValidLayout = null;
    target.mCarPlateLayout = null;
    target.mValidInfoLayout = null;
    target.mAlreadyValidIcon = null;
    target.mTitleText = null;
    target.mCarPlateText = null;
    target.mOwnerText = null;
    target.mCarVinText = null;
    target.mCarEinText = null;
    target.mCarBrandText = null;
    target.mRegisterTimeText = null;
    target.mCarPutTimeText = null;
    target.mCarTypeText = null;
    target.mCarColorText = null;
    target.mErrorLayout = null;
    target.mBottomButton = null;
    target.mNoResultNextBtn = null;

    // Each anonymous listener captures target, so removing the listeners breaks the path from the
    // views back to the activity.
    plateClickView.setOnClickListener(null);
    plateClickView = null;
    bottomButtonClickView.setOnClickListener(null);
    bottomButtonClickView = null;
    noResultNextClickView.setOnClickListener(null);
    noResultNextClickView = null;
    startValidView.setOnClickListener(null);
    startValidView = null;
    errorInfoView.setOnClickListener(null);
    errorInfoView = null;
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
