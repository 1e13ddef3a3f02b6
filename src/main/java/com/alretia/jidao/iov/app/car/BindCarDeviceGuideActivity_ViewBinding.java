/*
 * Wires the bind-guide activity's views. It finds the header title view and attaches debounced
 * click listeners to the purchase link and the bind button, and each listener calls the matching
 * activity method. Views are looked up in the given source view, which is the window's decor view
 * by default. unbind clears these references and can run only once.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class BindCarDeviceGuideActivity_ViewBinding implements Unbinder {
  private BindCarDeviceGuideActivity target;

  private View view2131297284;

  private View view2131296392;

  public BindCarDeviceGuideActivity_ViewBinding(BindCarDeviceGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindCarDeviceGuideActivity_ViewBinding(final BindCarDeviceGuideActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw if the id is missing or has the wrong type, so
    // layout mismatches fail at bind time.
    target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_car_device_tv, "method 'setGetCarDeviceClick'");
    view2131297284 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one tap opens
    // one web page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetCarDeviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn, "method 'setGoBindClick'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGoBindClick();
      }
    });
  }

  @Override
  public void unbind() {
    BindCarDeviceGuideActivity target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeftTitle = null;

    // Clearing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    view2131297284.setOnClickListener(null);
    view2131297284 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
