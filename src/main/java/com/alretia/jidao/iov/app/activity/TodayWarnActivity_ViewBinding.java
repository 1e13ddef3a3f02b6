/*
 * Binds TodayWarnActivity's six annotated view fields by looking up their ids in a source view,
 * and sets them back to null on unbind. The one-argument constructor uses the window's decor view
 * as the source, so it needs the content view already set.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class TodayWarnActivity_ViewBinding implements Unbinder {
  private TodayWarnActivity target;

  public TodayWarnActivity_ViewBinding(TodayWarnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayWarnActivity_ViewBinding(TodayWarnActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field when the id is missing or the view
    // has another type.
    target.highCar = Utils.findRequiredViewAsType(source, R.id.high_car, "field 'highCar'", TextView.class);
    target.middleCar = Utils.findRequiredViewAsType(source, R.id.middle_car, "field 'middleCar'", TextView.class);
    target.lowCar = Utils.findRequiredViewAsType(source, R.id.low_car, "field 'lowCar'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    TodayWarnActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.highCar = null;
    target.middleCar = null;
    target.lowCar = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
  }
}
