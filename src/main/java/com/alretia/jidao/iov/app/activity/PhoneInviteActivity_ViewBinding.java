/*
 * Wires PhoneInviteActivity's form buttons and its add button. For driver, nickname and phone_num
 * it finds the view, casts it into the activity's FullListHorizontalButton field, and attaches a
 * click listener that calls the method of the same name. The add button gets only a listener. All
 * four views are kept so unbind can detach their listeners and null the activity fields. A second
 * unbind throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class PhoneInviteActivity_ViewBinding implements Unbinder {
  private PhoneInviteActivity target;

  private View view7f0804d7;

  private View view7f080587;

  private View view7f0806a9;

  private View view7f080126;

  public PhoneInviteActivity_ViewBinding(PhoneInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneInviteActivity_ViewBinding(final PhoneInviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method that needed the view.
    view = Utils.findRequiredView(source, R.id.driver, "field 'driver' and method 'driver'");
    // castView fails if the view is not a FullListHorizontalButton, so a layout change to another
    // widget type shows up at bind time.
    target.driver = Utils.castView(view, R.id.driver, "field 'driver'", FullListHorizontalButton.class);
    view7f0804d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driver();
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'nickname'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", FullListHorizontalButton.class);
    view7f080587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_num, "field 'phoneNum' and method 'phone_num'");
    target.phoneNum = Utils.castView(view, R.id.phone_num, "field 'phoneNum'", FullListHorizontalButton.class);
    view7f0806a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone_num();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    view7f080126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the activity fields be cleared after this.target is nulled,
    // which makes a repeat unbind detectable.
    PhoneInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.driver = null;
    target.nickname = null;
    target.phoneNum = null;

    view7f0804d7.setOnClickListener(null);
    view7f0804d7 = null;
    view7f080587.setOnClickListener(null);
    view7f080587 = null;
    view7f0806a9.setOnClickListener(null);
    view7f0806a9 = null;
    view7f080126.setOnClickListener(null);
    view7f080126 = null;
  }
}
