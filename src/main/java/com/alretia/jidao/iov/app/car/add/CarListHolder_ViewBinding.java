/*
 * Binds a CarListHolder's eight view fields to views found by id under the item view. Each lookup
 * is required and cast to the field's type, and a missing id makes it throw. mCarName is filled
 * from the plate-number view. unbind nulls all eight fields and throws if it is called a second
 * time.
 */
package com.alretia.jidao.iov.app.car.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.CircularImage;

public class CarListHolder_ViewBinding implements Unbinder {
  private CarListHolder target;

  /**
   * ButterKnife.bind(holder, itemView) in the holder's constructor reaches this constructor, so
   * the fields are set before the holder's init reads their layout params.
   */
  public CarListHolder_ViewBinding(CarListHolder target, View source) {
    this.target = target;

    target.mCarItem = Utils.findRequiredViewAsType(source, R.id.car_item, "field 'mCarItem'", RelativeLayout.class);
    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    target.mCarInfoLayout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'mCarInfoLayout'", RelativeLayout.class);
    target.mCarIconLayout = Utils.findRequiredViewAsType(source, R.id.car_icon_layout, "field 'mCarIconLayout'", RelativeLayout.class);
    target.mCarAvatar = Utils.findRequiredViewAsType(source, R.id.common_car_avatar, "field 'mCarAvatar'", CircularImage.class);
    // The name field is bound to the car_plate_num view, so the licence text set in setView
    // appears there.
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_plate_num, "field 'mCarName'", TextView.class);
    target.mCarAge = Utils.findRequiredViewAsType(source, R.id.car_age, "field 'mCarAge'", TextView.class);
    target.mCarTypeName = Utils.findRequiredViewAsType(source, R.id.car_type_name, "field 'mCarTypeName'", TextView.class);
  }

  @Override
  public void unbind() {
    CarListHolder target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarItem = null;
    target.mBgImg = null;
    target.mCarInfoLayout = null;
    target.mCarIconLayout = null;
    target.mCarAvatar = null;
    target.mCarName = null;
    target.mCarAge = null;
    target.mCarTypeName = null;
  }
}
