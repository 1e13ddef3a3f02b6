/*
 * Binds an activity's licence-form views and click handlers from a root view, and releases them
 * again. The constructor looks up each required view once and writes it into the activity's
 * package-visible fields. For each clickable row it keeps the View in a private field and attaches
 * a debouncing listener that calls one activity method. unbind may run only once; afterwards the
 * activity's view fields are null and every listener attached here has been removed.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class AddDriverLicenseActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a second unbind call is
   * detected.
   */
  private AddDriverLicenseActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity also holds this same View as
   * mCheckBox.
   */
  private View view2131296538;

  private View view2131296333;

  private View view2131297771;

  private View view2131297769;

  private View view2131297777;

  private View view2131297773;

  public AddDriverLicenseActivity_ViewBinding(AddDriverLicenseActivity target) {
    // Uses the window's decor view as the search root, so it must run after the layout has been
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddDriverLicenseActivity_ViewBinding(final AddDriverLicenseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has another type; the quoted text only
    // names the field in that error.
    target.driverLicenseNameTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_name_tv, "field 'driverLicenseNameTv'", TextView.class);
    target.driverLicenseTypeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_type_tv, "field 'driverLicenseTypeTv'", TextView.class);
    target.driverID = Utils.findRequiredViewAsType(source, R.id.update_driver_ID_tv, "field 'driverID'", TextView.class);
    target.driverLicenseNoTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_num_tv, "field 'driverLicenseNoTv'", TextView.class);
    target.driverLicenseTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_time_tv, "field 'driverLicenseTimeTv'", TextView.class);
    target.shengXiaoTimeTv = Utils.findRequiredViewAsType(source, R.id.update_sheng_xiao_day_tv, "field 'shengXiaoTimeTv'", TextView.class);
    target.driverLicenseExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_valid_period_tv, "field 'driverLicenseExpireTimeTv'", TextView.class);
    target.mLicenseValidView = Utils.findRequiredViewAsType(source, R.id.update_driver_license_valid_period, "field 'mLicenseValidView'", LinearLayout.class);
    // One lookup serves two bindings: the view is cast into mCheckBox and also gets the
    // setIsLicenseValid click handler.
    view = Utils.findRequiredView(source, R.id.check_licence_switch, "field 'mCheckBox' and method 'setIsLicenseValid'");
    target.mCheckBox = Utils.castView(view, R.id.check_licence_switch, "field 'mCheckBox'", CheckBox.class);
    view2131296538 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap runs
    // setIsLicenseValid once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIsLicenseValid();
      }
    });
    target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'addBtn' and method 'addDriverLicense'");
    target.addBtn = Utils.castView(view, R.id.add, "field 'addBtn'", Button.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDriverLicense();
      }
    });
    // These four rows have no field in the activity; the View is held here only so its listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.update_driver_license_name, "method 'updateName'");
    view2131297771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateName();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_driver_ID, "method 'updateDLID'");
    view2131297769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDLID();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_driver_license_type, "method 'updateDLType'");
    view2131297777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDLType();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_driver_license_num, "method 'updateDLNum'");
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateDLNum();
      }
    });
  }

  @Override
  public void unbind() {
    AddDriverLicenseActivity target = this.target;
    // Reads and clears target before anything else, so a second unbind throws instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not held past unbind.
    target.driverLicenseNameTv = null;
    target.driverLicenseTypeTv = null;
    target.driverID = null;
    target.driverLicenseNoTv = null;
    target.driverLicenseTimeTv = null;
    target.shengXiaoTimeTv = null;
    target.driverLicenseExpireTimeTv = null;
    target.mLicenseValidView = null;
    target.mCheckBox = null;
    target.mHeaderLeftTitle = null;
    target.addBtn = null;

    // Each listener captured the target, so it is detached before the View reference is dropped.
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
    view2131297769.setOnClickListener(null);
    view2131297769 = null;
    view2131297777.setOnClickListener(null);
    view2131297777 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
  }
}
