/*
 * Binds the privacy screen's two switches to their fields and wires three views to the activity's
 * click handlers; the third view is bound only to a method and has no field. unbind reverses this
 * once: it clears the fields, removes every click listener and drops the stored views, and it
 * throws if called a second time.
 */
package com.alretia.jidao.iov.app.setting;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class YinSiActivity_ViewBinding implements Unbinder {
  private YinSiActivity target;

  /**
   * These three view fields exist only so unbind can remove the listeners, including the quan_xian
   * view, which has no activity field.
   */
  private View geXingView;

  private View yanZhengView;

  private View quanXianView;

  public YinSiActivity_ViewBinding(YinSiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YinSiActivity_ViewBinding(final YinSiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ge_xing, "field 'mGeXing' and method 'ge_xing'");
    target.mGeXing = Utils.castView(view, R.id.ge_xing, "field 'mGeXing'", CheckBox.class);
    geXingView = view;
    // The debouncing listener filters rapid repeat taps, which makes it less likely that a quick
    // double tap sends two setting requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ge_xing();
      }
    });
    view = Utils.findRequiredView(source, R.id.yan_zheng, "field 'mYanZheng' and method 'yan_zheng'");
    target.mYanZheng = Utils.castView(view, R.id.yan_zheng, "field 'mYanZheng'", CheckBox.class);
    yanZhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yan_zheng();
      }
    });
    // Only a click handler is bound here; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.quan_xian, "method 'quan_xian'");
    quanXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quan_xian();
      }
    });
  }

  @Override
  public void unbind() {
    YinSiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest of the cleanup means a repeated unbind hits the exception
    // above instead of touching views that were already cleared.
    this.target = null;

    target.mGeXing = null;
    target.mYanZheng = null;

    geXingView.setOnClickListener(null);
    geXingView = null;
    yanZhengView.setOnClickListener(null);
    yanZhengView = null;
    quanXianView.setOnClickListener(null);
    quanXianView = null;
  }
}
