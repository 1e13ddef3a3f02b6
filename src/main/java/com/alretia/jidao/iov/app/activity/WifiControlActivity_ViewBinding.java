/*
 * Binds WifiControlActivity's two FullListHorizontalButton fields and sends clicks on wifi_psw to
 * its wifi_psw() method. unbind clears both fields and the listener, and throws if it is called
 * twice.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class WifiControlActivity_ViewBinding implements Unbinder {
  private WifiControlActivity target;

  private View wifiPswView;

  public WifiControlActivity_ViewBinding(WifiControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WifiControlActivity_ViewBinding(final WifiControlActivity target, View source) {
    this.target = target;

    View view;
    target.wifi_name = Utils.findRequiredViewAsType(source, R.id.wifi_name, "field 'wifi_name'", FullListHorizontalButton.class);
    // wifi_psw is found once as a plain View for the listener and cast for the field; castView
    // throws if the view is of another type.
    view = Utils.findRequiredView(source, R.id.wifi_psw, "field 'wifi_psw' and method 'wifi_psw'");
    target.wifi_psw = Utils.castView(view, R.id.wifi_psw, "field 'wifi_psw'", FullListHorizontalButton.class);
    wifiPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wifi_psw();
      }
    });
  }

  @Override
  public void unbind() {
    WifiControlActivity target = this.target;
    // The target is cleared first, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi_name = null;
    target.wifi_psw = null;

    wifiPswView.setOnClickListener(null);
    wifiPswView = null;
  }
}
