/*
 * Attaches CashOutManagerActivity's four views to their fields and click handlers in one pass.
 * Each id is looked up once, cast to the field's type, kept for unbinding, and given a debouncing
 * listener that calls the matching method. unbind clears the four fields and listeners and throws
 * if called a second time.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class CashOutManagerActivity_ViewBinding implements Unbinder {
  private CashOutManagerActivity target;

  private View viewAliPay;

  private View viewAliUnBind;

  private View viewWeiXinPay;

  private View viewWeiXinUnBind;

  public CashOutManagerActivity_ViewBinding(CashOutManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashOutManagerActivity_ViewBinding(final CashOutManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent; castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ali_pay, "field 'aliPay' and method 'ali'");
    target.aliPay = Utils.castView(view, R.id.ali_pay, "field 'aliPay'", ImageView.class);
    viewAliPay = view;
    // Debouncing drops repeated clicks in quick succession, so a double tap does not start two
    // authorization requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ali();
      }
    });
    // The label and image of a channel share this pattern; which of them is visible is decided
    // later by the activity's ali and wx methods.
    view = Utils.findRequiredView(source, R.id.ali_un_bind, "field 'aliUnBind' and method 'aliUnBind'");
    target.aliUnBind = Utils.castView(view, R.id.ali_un_bind, "field 'aliUnBind'", TextView.class);
    viewAliUnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliUnBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_xin_pay, "field 'weiXinPay' and method 'weiXinPay'");
    target.weiXinPay = Utils.castView(view, R.id.wei_xin_pay, "field 'weiXinPay'", ImageView.class);
    viewWeiXinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiXinPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_xin_un_bind, "field 'weiXinUnBind' and method 'weiXinUnBind'");
    target.weiXinUnBind = Utils.castView(view, R.id.wei_xin_un_bind, "field 'weiXinUnBind'", TextView.class);
    viewWeiXinUnBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiXinUnBind();
      }
    });
  }

  /**
   * After unbind, clicks on these views no longer reach the activity, and the four fields read as
   * null.
   */
  @Override
  public void unbind() {
    CashOutManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the null check.
    this.target = null;

    target.aliPay = null;
    target.aliUnBind = null;
    target.weiXinPay = null;
    target.weiXinUnBind = null;

    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewAliUnBind.setOnClickListener(null);
    viewAliUnBind = null;
    viewWeiXinPay.setOnClickListener(null);
    viewWeiXinPay = null;
    viewWeiXinUnBind.setOnClickListener(null);
    viewWeiXinUnBind = null;
  }
}
