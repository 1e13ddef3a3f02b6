/*
 * Binds MessageActivity's main layout, data layout and pull-to-refresh list into its fields, and
 * sends clicks on the header's right title to its search method through a debouncing listener. The
 * title view is kept here only so that unbind can remove that listener. A second unbind throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View headerRightTitleRef;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // MessageActivity binds after both setContentView and bindHeaderView, so the header title id
    // already exists in the decor view when this lookup runs.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'search'");
    headerRightTitleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field first makes any later unbind call fail the check above.
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mPullToRefreshListView = null;

    // The saved reference is the only handle on the header title view, because the activity keeps
    // no field for it.
    headerRightTitleRef.setOnClickListener(null);
    headerRightTitleRef = null;
  }
}
