/*
 * Stores three views of a RenewFeeRecordDetailActivity in its fields when built and nulls them on
 * unbind. Its list is found under the layout id list, not listView.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class RenewFeeRecordDetailActivity_ViewBinding implements Unbinder {
  private RenewFeeRecordDetailActivity target;

  public RenewFeeRecordDetailActivity_ViewBinding(RenewFeeRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewFeeRecordDetailActivity_ViewBinding(RenewFeeRecordDetailActivity target, View source) {
    this.target = target;

    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    // findRequiredViewAsType throws if the id is absent or the view is not a ListView, so a layout
    // without R.id.list fails as soon as the binding is built.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    RenewFeeRecordDetailActivity target = this.target;
    // A second unbind throws, because the first has already dropped target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataLayout = null;
    target.mMainLayout = null;
    target.mListView = null;
  }
}
