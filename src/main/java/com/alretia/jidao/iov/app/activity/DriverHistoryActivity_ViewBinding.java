/*
 * Binds DriverHistoryActivity's three annotated view fields by looking up their ids in a source
 * view, and clears them again in unbind. The one-argument constructor uses the activity window's
 * decor view as the source, and findRequiredViewAsType fails if a view is missing or has the wrong
 * type.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DriverHistoryActivity_ViewBinding implements Unbinder {
  private DriverHistoryActivity target;

  public DriverHistoryActivity_ViewBinding(DriverHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverHistoryActivity_ViewBinding(DriverHistoryActivity target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DriverHistoryActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
  }
}
