/*
 * Connects VHForYJImg's annotated fields to views in an alarm row layout and releases them.
 * ButterKnife.bind finds this class from the target's class name and runs its constructor. Every
 * lookup is required, so binding fails with an error naming the field if the layout lacks an id or
 * holds a view of the wrong type. After unbind the fields are null, and a second unbind throws.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForYJImg_ViewBinding implements Unbinder {
  private VHForYJImg target;

  public VHForYJImg_ViewBinding(VHForYJImg target, View source) {
    this.target = target;

    // Views read only for visibility or clicks use findRequiredView; those whose text or image is
    // set are cast to TextView or ImageView.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.car_info = Utils.findRequiredView(source, R.id.car_info, "field 'car_info'");
    target.car_line = Utils.findRequiredView(source, R.id.car_line, "field 'car_line'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    target.carTitle = Utils.findRequiredViewAsType(source, R.id.car_title, "field 'carTitle'", TextView.class);
    target.title_color_shape = Utils.findRequiredView(source, R.id.title_color_shape, "field 'title_color_shape'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.risk = Utils.findRequiredViewAsType(source, R.id.risk, "field 'risk'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // Field names and ids differ here: xi_huo_layout feeds xiHuoView, and qi_dong_address feeds
    // address. Renaming either side means changing this mapping as well.
    target.xiHuoView = Utils.findRequiredView(source, R.id.xi_huo_layout, "field 'xiHuoView'");
    target.address = Utils.findRequiredViewAsType(source, R.id.qi_dong_address, "field 'address'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.mYesFee = Utils.findRequiredViewAsType(source, R.id.yes_fee, "field 'mYesFee'", TextView.class);
    target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'mTrackTimeTv'", TextView.class);
    target.mAveSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed_tv, "field 'mAveSpeed'", TextView.class);
    target.mTrackOilTv = Utils.findRequiredViewAsType(source, R.id.track_oil_tv, "field 'mTrackOilTv'", TextView.class);
  }

  @Override
  public void unbind() {
    VHForYJImg target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view is dropped so the holder no longer references the layout.
    target.item = null;
    target.car_info = null;
    target.car_line = null;
    target.time = null;
    target.carImg = null;
    target.carTitle = null;
    target.title_color_shape = null;
    target.title = null;
    target.risk = null;
    target.content = null;
    target.xiHuoView = null;
    target.address = null;
    target.img = null;
    target.mYesFee = null;
    target.mTrackTimeTv = null;
    target.mAveSpeed = null;
    target.mTrackOilTv = null;
  }
}
