/*
 * Wires the car detail activity's plate text, owner text and check image into its fields. It also
 * routes debounced clicks on the update button to updateCarInfo. unbind nulls those fields and
 * detaches the listener, and a second call throws.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarDetailInfoActivity_ViewBinding implements Unbinder {
  private CarDetailInfoActivity target;

  private View view2131297854;

  public CarDetailInfoActivity_ViewBinding(CarDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarDetailInfoActivity_ViewBinding(final CarDetailInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws during binding if the layout lacks the id or the view has
    // another type.
    target.mCarPlateText = Utils.findRequiredViewAsType(source, R.id.car_plate_text, "field 'mCarPlateText'", TextView.class);
    target.mOwnerText = Utils.findRequiredViewAsType(source, R.id.owner_text, "field 'mOwnerText'", TextView.class);
    target.mCheckImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'mCheckImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.update_car_info, "method 'updateCarInfo'");
    view2131297854 = view;
    // Debouncing drops rapid repeat taps, so one tap opens one validation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateCarInfo();
      }
    });
  }

  @Override
  public void unbind() {
    CarDetailInfoActivity target = this.target;
    // Guards against double unbinding; target is nulled first so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarPlateText = null;
    target.mOwnerText = null;
    target.mCheckImg = null;

    // Removing the listener drops the anonymous class that holds the activity.
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
  }
}
