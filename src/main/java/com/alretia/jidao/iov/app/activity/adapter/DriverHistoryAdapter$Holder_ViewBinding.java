/*
 * Connects a DriverHistoryAdapter.Holder to the views inside one history row. Construction finds
 * each view by id under source and assigns it to the holder, and unbind() later nulls those
 * fields. Each binding can be unbound only once.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class DriverHistoryAdapter$Holder_ViewBinding implements Unbinder {
  private DriverHistoryAdapter.Holder target;

  /**
   * Each lookup is mandatory: Butter Knife throws when an id is missing and names the quoted
   * field. The typed calls also check the view's class, TextView or ImageView.
   */
  public DriverHistoryAdapter$Holder_ViewBinding(DriverHistoryAdapter.Holder target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.guoQi = Utils.findRequiredView(source, R.id.guo_qi, "field 'guoQi'");
    target.beginPlace = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'beginPlace'", TextView.class);
    target.endPlace = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'endPlace'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverHistoryAdapter.Holder target = this.target;
    // Calling unbind() twice is reported as an error, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.line = null;
    target.time = null;
    target.driver = null;
    target.phone = null;
    target.end_time = null;
    target.guoQi = null;
    target.beginPlace = null;
    target.endPlace = null;
  }
}
