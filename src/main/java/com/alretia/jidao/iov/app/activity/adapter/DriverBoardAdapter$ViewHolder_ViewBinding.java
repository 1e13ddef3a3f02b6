/*
 * Wires a DriverBoardAdapter.ViewHolder to the views of one inflated row. The constructor looks up
 * each view by id inside the given root and stores it in the matching holder field. unbind()
 * clears those fields again. Construction comes first, and unbind() may run only once per binding.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class DriverBoardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DriverBoardAdapter.ViewHolder target;

  /**
   * Each lookup is required: Butter Knife's Utils throws if the id is absent from source and names
   * the quoted field in the message. The typed variant also checks that the found view is a
   * TextView.
   */
  public DriverBoardAdapter$ViewHolder_ViewBinding(DriverBoardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.orderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'orderStatus'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
    target.guiDang = Utils.findRequiredView(source, R.id.gui_dang, "field 'guiDang'");
    target.startTimeLayout = Utils.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout'");
    target.startTimeDes = Utils.findRequiredViewAsType(source, R.id.start_time_des, "field 'startTimeDes'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.beginPlace = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'beginPlace'", TextView.class);
    target.endPlace = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'endPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverBoardAdapter.ViewHolder target = this.target;
    // A second unbind() fails here instead of passing silently, because the first call already
    // dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.bg = null;
    target.line = null;
    target.orderStatus = null;
    target.time = null;
    target.driver = null;
    target.guiDang = null;
    target.startTimeLayout = null;
    target.startTimeDes = null;
    target.startTime = null;
    target.beginPlace = null;
    target.endPlace = null;
  }
}
