/*
 * Looks up PointView's six required child views by id, casts each to its declared type and assigns
 * the matching field; unbind later sets every one of those fields to null.
 */
package com.alretia.jidao.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class PointView_ViewBinding implements Unbinder {
  private PointView target;

  /**
   * Uses the widget itself as the view searched for children.
   */
  public PointView_ViewBinding(PointView target) {
    this(target, target);
  }

  public PointView_ViewBinding(PointView target, View source) {
    this.target = target;

    target.pointView = Utils.findRequiredViewAsType(source, R.id.star_point_view, "field 'pointView'", RelativeLayout.class);
    target.starBg = Utils.findRequiredViewAsType(source, R.id.star_bg, "field 'starBg'", ImageView.class);
    target.start1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'start1'", ImageView.class);
    target.start2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'start2'", ImageView.class);
    target.start3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'start3'", ImageView.class);
    target.groupTip = Utils.findRequiredViewAsType(source, R.id.group_tip, "field 'groupTip'", TextView.class);
  }

  /**
   * Single use: target is cleared before the fields, so a repeated call hits the null check and
   * throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    PointView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointView = null;
    target.starBg = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.groupTip = null;
  }
}
