/*
 * Binds the device list and the next button of a ServiceDeviceChooseActivity. Taps on the button
 * reach the activity's next method through a debouncing listener. unbind drops both fields and
 * removes that listener.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ServiceDeviceChooseActivity_ViewBinding implements Unbinder {
  private ServiceDeviceChooseActivity target;

  /**
   * Kept only so unbind can detach the click listener, which otherwise keeps a reference to the
   * activity.
   */
  private View nextClick;

  public ServiceDeviceChooseActivity_ViewBinding(ServiceDeviceChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceDeviceChooseActivity_ViewBinding(final ServiceDeviceChooseActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'next'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextClick = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // quick double tap does not call next twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceDeviceChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mNext = null;

    nextClick.setOnClickListener(null);
    nextClick = null;
  }
}
