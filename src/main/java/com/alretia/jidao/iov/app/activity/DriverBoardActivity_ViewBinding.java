/*
 * Binds DriverBoardActivity's four view fields and the history click handler, and undoes both in
 * unbind. The history view is looked up once, cast to FullListHorizontalButton into mHistory, and
 * given a debouncing listener that calls history. unbind clears the fields and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class DriverBoardActivity_ViewBinding implements Unbinder {
  private DriverBoardActivity target;

  private View view7f090283;

  @UiThread
  public DriverBoardActivity_ViewBinding(DriverBoardActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverBoardActivity_ViewBinding(final DriverBoardActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both mHistory and the click listener; castView throws, naming the
    // field, if the type differs.
    view = Utils.findRequiredView(source, R.id.history, "field 'mHistory' and method 'history'");
    target.mHistory = Utils.castView(view, R.id.history, "field 'mHistory'", FullListHorizontalButton.class);
    view7f090283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.history();
      }
    });
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistory = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mRecyclerView = null;

    // The listener is detached so the view no longer holds the activity through the anonymous
    // class.
    view7f090283.setOnClickListener(null);
    view7f090283 = null;
  }
}
