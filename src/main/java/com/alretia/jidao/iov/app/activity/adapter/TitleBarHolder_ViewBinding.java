/*
 * Looks up the three views in source and assigns them to the holder's fields; unbind clears them
 * again.
 */
package com.alretia.jidao.iov.app.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Binds one breadcrumb entry: the tappable item, its title and the next arrow.
 */
public class TitleBarHolder_ViewBinding implements Unbinder {
  private TitleBarHolder target;

  public TitleBarHolder_ViewBinding(TitleBarHolder target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, naming the field in its message.
    target.barItem = Utils.findRequiredView(source, R.id.bar_item, "field 'barItem'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
  }

  @Override
  public void unbind() {
    TitleBarHolder target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barItem = null;
    target.title = null;
    target.next = null;
  }
}
