/*
 * Connects ServiceAllActivity's annotated view fields to views found under a root view and wires
 * six views to its click handlers through debounced listeners. The views that carry listeners are
 * also held in this object's own fields, so unbind can detach them after nulling the activity's
 * fields. The constructor must run after the activity's layout is set. unbind works once; a second
 * call throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ServiceAllActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks the binding as cleared.
   */
  private ServiceAllActivity target;

  /**
   * Views given click listeners; kept only so unbind can remove them.
   */
  private View view7f0b0043;

  private View view7f0b01c0;

  private View view7f0b0083;

  private View view7f0b00bc;

  private View view7f0b01be;

  private View view7f0b00b5;

  public ServiceAllActivity_ViewBinding(ServiceAllActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceAllActivity_ViewBinding(final ServiceAllActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, and the description string
    // names the field or method in that error.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
    target.doAll = Utils.findRequiredView(source, R.id.do_all, "field 'doAll'");
    target.toAllLayout = Utils.findRequiredView(source, R.id.to_all_layout, "field 'toAllLayout'");
    target.allCheckBox = Utils.findRequiredViewAsType(source, R.id.all, "field 'allCheckBox'", CheckBox.class);
    target.top_cancel_layout = Utils.findRequiredView(source, R.id.top_cancel_layout, "field 'top_cancel_layout'");
    target.service_info = Utils.findRequiredView(source, R.id.service_info, "field 'service_info'");
    target.service_info_bg = Utils.findRequiredViewAsType(source, R.id.service_info_bg, "field 'service_info_bg'", ImageView.class);
    target.service_type_name = Utils.findRequiredViewAsType(source, R.id.service_type_name, "field 'service_type_name'", TextView.class);
    target.service_num = Utils.findRequiredViewAsType(source, R.id.service_num, "field 'service_num'", TextView.class);
    // up_service is both a field and a click target, so one lookup serves both roles and the view
    // is also kept for unbind.
    view = Utils.findRequiredView(source, R.id.up_service, "field 'up_service' and method 'up_service'");
    target.up_service = view;
    view7f0b01c0 = view;
    // The debouncing listener ignores further clicks until it re-enables itself after the current
    // one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.up_service();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // buy, to_all, cancel, sure and header_right_title are click targets only, so they are kept
    // here but not stored on the activity.
    view = Utils.findRequiredView(source, R.id.buy, "method 'buy'");
    view7f0b0043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_all, "method 'toAll'");
    view7f0b0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view7f0b00bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view7f0b01be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'record'");
    view7f0b00b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceAllActivity target = this.target;
    // The null check makes unbind single-use; target is cleared before the fields so later calls
    // see the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
    target.doAll = null;
    target.toAllLayout = null;
    target.allCheckBox = null;
    target.top_cancel_layout = null;
    target.service_info = null;
    target.service_info_bg = null;
    target.service_type_name = null;
    target.service_num = null;
    target.up_service = null;
    target.mWebView = null;

    // Removing each listener drops that listener's hold on the activity through the captured
    // target.
    view7f0b01c0.setOnClickListener(null);
    view7f0b01c0 = null;
    view7f0b0043.setOnClickListener(null);
    view7f0b0043 = null;
    view7f0b0083.setOnClickListener(null);
    view7f0b0083 = null;
    view7f0b00bc.setOnClickListener(null);
    view7f0b00bc = null;
    view7f0b01be.setOnClickListener(null);
    view7f0b01be = null;
    view7f0b00b5.setOnClickListener(null);
    view7f0b00b5 = null;
  }
}
