/*
 * Stores ten views of a VHForYJInfo item on the holder's fields when constructed, each found by id
 * in the item view. unbind nulls the same ten fields. The holder stays referenced in target until
 * unbind, which may run at most once.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Binds the views of a VHForYJInfo by id and releases them again.
 */
public class VHForYJInfo_ViewBinding implements Unbinder {
  private VHForYJInfo target;

  public VHForYJInfo_ViewBinding(VHForYJInfo target, View source) {
    this.target = target;

    // The first three are looked up with findRequiredView and keep the plain View type. The other
    // seven are cast to TextView or ImageView, and a view of any other type fails the bind with
    // the quoted field name.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.car_info = Utils.findRequiredView(source, R.id.car_info, "field 'car_info'");
    target.car_line = Utils.findRequiredView(source, R.id.car_line, "field 'car_line'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.carImg = Utils.findRequiredViewAsType(source, R.id.car_img, "field 'carImg'", ImageView.class);
    target.carTitle = Utils.findRequiredViewAsType(source, R.id.car_title, "field 'carTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.risk = Utils.findRequiredViewAsType(source, R.id.risk, "field 'risk'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    VHForYJInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind reaches the IllegalStateException above instead
    // of clearing the fields twice.
    this.target = null;

    target.item = null;
    target.car_info = null;
    target.car_line = null;
    target.time = null;
    target.carImg = null;
    target.carTitle = null;
    target.title = null;
    target.risk = null;
    target.content = null;
    target.img = null;
  }
}
