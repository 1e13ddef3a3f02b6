/*
 * ButterKnife binding for MyMoneyActivity. The constructor stores four views in the activity's
 * fields and wires debouncing clicks that call dui_huan() and instruction(). unbind clears the
 * fields and removes both listeners, and throws if it is called a second time.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  /**
   * The exchange and header-title views have click methods but no fields, so they are kept here
   * only so unbind can remove their listeners.
   */
  private View duiHuanView;

  private View instructionView;

  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    // The decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMoneyActivity_ViewBinding(final MyMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    target.yuE = Utils.findRequiredViewAsType(source, R.id.yu_e, "field 'yuE'", TextView.class);
    // Method-only binding: the view is required to exist but is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.dui_huan, "method 'dui_huan'");
    duiHuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dui_huan();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'instruction'");
    instructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.instruction();
      }
    });
  }

  @Override
  public void unbind() {
    MyMoneyActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
    target.yuE = null;

    duiHuanView.setOnClickListener(null);
    duiHuanView = null;
    instructionView.setOnClickListener(null);
    instructionView = null;
  }
}
