/*
 * Binds the main layout, data layout and pull-to-refresh list of RenewFeeRecordActivity from the
 * given root view and clears them in unbind; no clicks are bound. The one-argument constructor
 * searches the window's decor view, so the content view must be set first.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RenewFeeRecordActivity_ViewBinding implements Unbinder {
  private RenewFeeRecordActivity target;

  public RenewFeeRecordActivity_ViewBinding(RenewFeeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewFeeRecordActivity_ViewBinding(RenewFeeRecordActivity target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    RenewFeeRecordActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
  }
}
