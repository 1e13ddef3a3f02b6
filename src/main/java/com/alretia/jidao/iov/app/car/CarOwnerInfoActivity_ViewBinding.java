/*
 * Finds the three owner rows in a CarOwnerInfoActivity layout, stores them in the activity's
 * fields, and makes a tap on each row call name, phone or id. The lookup root is either a given
 * view or, through the one-argument constructor, the window's decor view. unbind releases the
 * fields and the listeners, and it may be called only once.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CarOwnerInfoActivity_ViewBinding implements Unbinder {
  private CarOwnerInfoActivity target;

  /**
   * These are the same views as the three activity fields, kept here so unbind can still detach
   * their listeners after the fields are nulled.
   */
  private View nameClickView;
  private View phoneClickView;
  private View idClickView;

  public CarOwnerInfoActivity_ViewBinding(CarOwnerInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarOwnerInfoActivity_ViewBinding(final CarOwnerInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a FullListHorizontalButton, fails here during onCreate
    // rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.car_owner_name, "field 'mCarOwnerName' and method 'name'");
    target.mCarOwnerName = Utils.castView(view, R.id.car_owner_name, "field 'mCarOwnerName'", FullListHorizontalButton.class);
    nameClickView = view;
    // Debounced, so taps that arrive together open the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.name();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_phone, "field 'mCarOwnerPhone' and method 'phone'");
    target.mCarOwnerPhone = Utils.castView(view, R.id.car_owner_phone, "field 'mCarOwnerPhone'", FullListHorizontalButton.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_id, "field 'mCarOwnerId' and method 'id'");
    target.mCarOwnerId = Utils.castView(view, R.id.car_owner_id, "field 'mCarOwnerId'", FullListHorizontalButton.class);
    idClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.id();
      }
    });
  }

  @Override
  public void unbind() {
    CarOwnerInfoActivity target = this.target;
    // target marks whether the binding is still live, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarOwnerName = null;
    target.mCarOwnerPhone = null;
    target.mCarOwnerId = null;

    // Each listener holds the final target, so removing the listener breaks the view's reference
    // back to the activity.
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    idClickView.setOnClickListener(null);
    idClickView = null;
  }
}
