/*
 * Binds CarBindServiceActivity's view fields to views found under a source view. Clicks on the
 * service, next and just_add views go to the activity methods of the same names through debouncing
 * listeners. Those three views are kept in private fields so that unbind can remove their
 * listeners after clearing the activity's fields. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CarBindServiceActivity_ViewBinding implements Unbinder {
  private CarBindServiceActivity target;

  private View serviceView;
  private View nextView;
  private View justAddView;

  public CarBindServiceActivity_ViewBinding(CarBindServiceActivity target) {
    // The decor view of the activity's window is the lookup root, so the content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public CarBindServiceActivity_ViewBinding(final CarBindServiceActivity target, View source) {
    this.target = target;

    // Fields declared as plain View need no cast, so a plain lookup is enough.
    target.bindTip = Utils.findRequiredView(source, R.id.bind_service, "field 'bindTip'");
    View view;
    // The service view fills a field and also gets a click handler, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'service'");
    target.service = view;
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
      }
    });
    target.serviceLayout = Utils.findRequiredView(source, R.id.service_layout, "field 'serviceLayout'");
    target.deviceLayout = Utils.findRequiredView(source, R.id.device_layout, "field 'deviceLayout'");
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'serviceName'", TextView.class);
    target.serviceId = Utils.findRequiredViewAsType(source, R.id.service_id, "field 'serviceId'", TextView.class);
    target.serviceDate = Utils.findRequiredViewAsType(source, R.id.service_date, "field 'serviceDate'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'next'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", Button.class);
    nextView = view;
    // Through the debouncing listener, rapid repeat taps on next are filtered before next() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // just_add only gets a handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.just_add, "method 'just_add'");
    justAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.just_add();
      }
    });
  }

  @Override
  public void unbind() {
    CarBindServiceActivity target = this.target;
    // The nulled target doubles as the marker that this binding has already been undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindTip = null;
    target.service = null;
    target.serviceLayout = null;
    target.deviceLayout = null;
    target.serviceName = null;
    target.serviceId = null;
    target.serviceDate = null;
    target.mList = null;
    target.mNext = null;

    // Listeners are detached so that the views stop calling into the activity after unbind.
    serviceView.setOnClickListener(null);
    serviceView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    justAddView.setOnClickListener(null);
    justAddView = null;
  }
}
