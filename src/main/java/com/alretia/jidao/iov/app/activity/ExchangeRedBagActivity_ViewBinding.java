/*
 * Connects ExchangeRedBagActivity to its layout. The constructor looks up each required view under
 * source, stores the ones the activity keeps as fields, and attaches debouncing click listeners
 * that call the activity's handlers. The clicked views are also kept here so unbind can detach
 * their listeners and clear the activity fields. unbind may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ExchangeRedBagActivity_ViewBinding implements Unbinder {
  private ExchangeRedBagActivity target;

  private View aliPayView;

  private View weiXinPayView;

  private View allView;

  private View managerView;

  private View tiXianView;

  public ExchangeRedBagActivity_ViewBinding(ExchangeRedBagActivity target) {
    // Uses the window's decor view as the root, so the views are searched for over the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeRedBagActivity_ViewBinding(final ExchangeRedBagActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, so a layout missing any of these
    // ids stops binding at that point.
    target.moneyEdit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'moneyEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'ali_pay'");
    // The same view serves as both field and click target; castView checks that it is an
    // ImageView.
    target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", ImageView.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ali_pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_xin_pay, "field 'weiXinPay' and method 'wei_xin_pay'");
    target.weiXinPay = Utils.castView(view, R.id.wei_xin_pay, "field 'weiXinPay'", ImageView.class);
    weiXinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wei_xin_pay();
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ti_xian, "field 'tiXian' and method 'ti_xian'");
    target.tiXian = Utils.castView(view, R.id.ti_xian, "field 'tiXian'", Button.class);
    tiXianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ti_xian();
      }
    });
    // all and manager only get click handlers, so the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.all, "method 'all'");
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.all();
      }
    });
    view = Utils.findRequiredView(source, R.id.manager, "method 'manager'");
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manager();
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeRedBagActivity target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyEdit = null;
    target.aliPay = null;
    target.weiXinPay = null;
    target.tip = null;
    target.tiXian = null;

    // Removing the listeners drops each view's reference back to the activity through the
    // anonymous handlers.
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    weiXinPayView.setOnClickListener(null);
    weiXinPayView = null;
    tiXianView.setOnClickListener(null);
    tiXianView = null;
    allView.setOnClickListener(null);
    allView = null;
    managerView.setOnClickListener(null);
    managerView = null;
  }
}
