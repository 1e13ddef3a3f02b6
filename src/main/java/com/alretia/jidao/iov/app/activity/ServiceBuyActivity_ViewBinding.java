/*
 * Connects ServiceBuyActivity's annotated view fields to views under a root view and routes six
 * views' clicks to its handler methods through debounced listeners. Twenty fields are filled.
 * reduce and toPay are both fields and click targets, while know, add, address_view and
 * read_service are click targets only. Views with listeners are held here so unbind can detach
 * them after nulling the activity's fields; unbind works once and throws on a repeat call.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ServiceBuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private ServiceBuyActivity target;

  /**
   * Click-target views held only so unbind can remove their listeners.
   */
  private View view7f0b0069;

  private View view7f0b0103;

  private View view7f0b003a;

  private View view7f0b0009;

  private View view7f0b006a;

  private View view7f0b0112;

  public ServiceBuyActivity_ViewBinding(ServiceBuyActivity target) {
    // Searches from the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceBuyActivity_ViewBinding(final ServiceBuyActivity target, View source) {
    this.target = target;

    View view;
    // mList1 is a ListView while mList2 to mList4 are GridViews; each lookup throws, naming the
    // field, if the id is missing or has another type.
    target.mList1 = Utils.findRequiredViewAsType(source, R.id.list_1, "field 'mList1'", ListView.class);
    target.mList2 = Utils.findRequiredViewAsType(source, R.id.list_2, "field 'mList2'", GridView.class);
    target.mList3 = Utils.findRequiredViewAsType(source, R.id.list_3, "field 'mList3'", GridView.class);
    target.mList4 = Utils.findRequiredViewAsType(source, R.id.list_4, "field 'mList4'", GridView.class);
    // The view is found untyped for the listener and then cast separately for the ImageView field,
    // since it serves both roles.
    view = Utils.findRequiredView(source, R.id.reduce, "field 'reduce' and method 'reduce'");
    target.reduce = Utils.castView(view, R.id.reduce, "field 'reduce'", ImageView.class);
    view7f0b0103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num, "field 'numTv'", TextView.class);
    target.upLayout = Utils.findRequiredView(source, R.id.up_layout, "field 'upLayout'");
    target.anZhuangLayout = Utils.findRequiredView(source, R.id.an_zhuang_layout, "field 'anZhuangLayout'");
    target.peiJianLayout = Utils.findRequiredView(source, R.id.pei_jian_layout, "field 'peiJianLayout'");
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.toEdit = Utils.findRequiredView(source, R.id.to_edit, "field 'toEdit'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobileTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTv'", TextView.class);
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalTv'", TextView.class);
    target.jianMian = Utils.findRequiredViewAsType(source, R.id.jian_mian, "field 'jianMian'", TextView.class);
    target.codeTip = Utils.findRequiredViewAsType(source, R.id.code_tip, "field 'codeTip'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPay' and method 'to_pay'");
    // Same pattern for toPay: castView throws if the view under to_pay is not a Button.
    target.toPay = Utils.castView(view, R.id.to_pay, "field 'toPay'", Button.class);
    view7f0b0112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_pay();
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'codeEt'", EditText.class);
    // know, add, address_view and read_service have no field on the activity; only the views kept
    // here refer to them.
    view = Utils.findRequiredView(source, R.id.know, "method 'know'");
    view7f0b0069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.know();
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    view7f0b003a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_view, "method 'address_view'");
    view7f0b0009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.address_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_service, "method 'read_service'");
    view7f0b006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read_service();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceBuyActivity target = this.target;
    // Throws on a second call; target is nulled before anything else, so any later call sees the
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList1 = null;
    target.mList2 = null;
    target.mList3 = null;
    target.mList4 = null;
    target.reduce = null;
    target.numTv = null;
    target.upLayout = null;
    target.anZhuangLayout = null;
    target.peiJianLayout = null;
    target.addressLayout = null;
    target.toEdit = null;
    target.nameTv = null;
    target.mobileTv = null;
    target.addressTv = null;
    target.totalTv = null;
    target.jianMian = null;
    target.codeTip = null;
    target.mRadioGroup = null;
    target.toPay = null;
    target.codeEt = null;

    // Detaching each listener drops its reference to the activity through the captured target.
    view7f0b0103.setOnClickListener(null);
    view7f0b0103 = null;
    view7f0b0112.setOnClickListener(null);
    view7f0b0112 = null;
    view7f0b0069.setOnClickListener(null);
    view7f0b0069 = null;
    view7f0b003a.setOnClickListener(null);
    view7f0b003a = null;
    view7f0b0009.setOnClickListener(null);
    view7f0b0009 = null;
    view7f0b006a.setOnClickListener(null);
    view7f0b006a = null;
  }
}
