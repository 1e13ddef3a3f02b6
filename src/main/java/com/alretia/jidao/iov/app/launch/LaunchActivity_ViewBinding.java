/*
 * Looks up LaunchActivity's views in a root view, assigns them to its fields and sends clicks on
 * count_down to count_down(); unbind clears them all.
 */
package com.alretia.jidao.iov.app.launch;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View countDownView;

  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. The view is kept in countDownView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.count_down, "field 'mCountdownTxv' and method 'count_down'");
    target.mCountdownTxv = Utils.castView(view, R.id.count_down, "field 'mCountdownTxv'", TextView.class);
    countDownView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.count_down();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
    target.mAdImg = Utils.findRequiredViewAsType(source, R.id.ad_img, "field 'mAdImg'", ImageView.class);
    target.mAdLayout = Utils.findRequiredView(source, R.id.ad_layout, "field 'mAdLayout'");
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountdownTxv = null;
    target.mWebView = null;
    target.mAdImg = null;
    target.mAdLayout = null;

    countDownView.setOnClickListener(null);
    countDownView = null;
  }
}
