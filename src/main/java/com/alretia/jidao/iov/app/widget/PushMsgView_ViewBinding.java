/*
 * Connects PushMsgView's fields to its layout: the constructor finds each of the eight child views
 * by id, casts it to the field's type and stores it, and unbind reverses that by nulling the same
 * fields.
 */
package com.alretia.jidao.iov.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class PushMsgView_ViewBinding implements Unbinder {
  private PushMsgView target;

  /**
   * The one-argument form searches the widget's own hierarchy for the children.
   */
  public PushMsgView_ViewBinding(PushMsgView target) {
    this(target, target);
  }

  /**
   * findRequiredViewAsType fails when an id is missing or has another type, naming the field in
   * its message, so a layout change that drops one of these views shows up at construction.
   */
  public PushMsgView_ViewBinding(PushMsgView target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.bottom_swipe, "field 'mSwipeLayout'", LinearLayout.class);
    target.mPushLayout = Utils.findRequiredViewAsType(source, R.id.push_msg_layout, "field 'mPushLayout'", LinearLayout.class);
    target.mSwipeIcon = Utils.findRequiredViewAsType(source, R.id.swipe_icon, "field 'mSwipeIcon'", ImageView.class);
    target.mSwipeTitle = Utils.findRequiredViewAsType(source, R.id.swipe_title, "field 'mSwipeTitle'", TextView.class);
    target.mSwipeTime = Utils.findRequiredViewAsType(source, R.id.swipe_time, "field 'mSwipeTime'", TextView.class);
    target.mSwipeMsg = Utils.findRequiredViewAsType(source, R.id.swipe_msg, "field 'mSwipeMsg'", TextView.class);
    target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.aiche_mes_close, "field 'mClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    PushMsgView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mPushLayout = null;
    target.mSwipeIcon = null;
    target.mSwipeTitle = null;
    target.mSwipeTime = null;
    target.mSwipeMsg = null;
    target.mSwipeContent = null;
    target.mClose = null;
  }
}
