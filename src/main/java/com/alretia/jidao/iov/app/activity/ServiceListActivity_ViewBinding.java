/*
 * Finds the views of ServiceListActivity by id, assigns them to its fields and routes clicks on
 * the buy button to buy_fuwu. unbind clears every bound field and the listener, and it may run
 * only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ServiceListActivity_ViewBinding implements Unbinder {
  private ServiceListActivity target;

  private View buyFuwuView;

  public ServiceListActivity_ViewBinding(ServiceListActivity target) {
    // Uses the window's decor view as the root to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceListActivity_ViewBinding(final ServiceListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, naming the quoted field, if the id is absent from the layout,
    // so the layout must keep these ids.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
    target.noService = Utils.findRequiredView(source, R.id.no_service, "field 'noService'");
    view = Utils.findRequiredView(source, R.id.buy_fuwu, "field 'buyFuwu' and method 'buy_fuwu'");
    target.buyFuwu = view;
    buyFuwuView = view;
    // The debouncing listener drops rapid repeat taps before calling buy_fuwu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy_fuwu();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
    target.noService = null;
    target.buyFuwu = null;

    // Removing the listener drops the anonymous class that captured the activity.
    buyFuwuView.setOnClickListener(null);
    buyFuwuView = null;
  }
}
