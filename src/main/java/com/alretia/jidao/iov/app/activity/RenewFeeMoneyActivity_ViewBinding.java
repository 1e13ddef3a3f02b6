/*
 * Finds detailLayout and total in the RenewFeeMoneyActivity layout and binds read_service and
 * to_pay clicks to the activity methods of the same names, undoing both in unbind. The
 * one-argument constructor roots the lookup at the window's decor view, so the content view must
 * already be set. A missing id fails at construction.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class RenewFeeMoneyActivity_ViewBinding implements Unbinder {
  private RenewFeeMoneyActivity target;

  private View view2131297263;

  private View view2131296379;

  public RenewFeeMoneyActivity_ViewBinding(RenewFeeMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewFeeMoneyActivity_ViewBinding(final RenewFeeMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detail_layout, "field 'detailLayout'", LinearLayout.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    // The two click targets are kept only here, so unbind can remove their debounced listeners.
    view = Utils.findRequiredView(source, R.id.read_service, "method 'read_service'");
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read_service();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pay, "method 'to_pay'");
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_pay();
      }
    });
  }

  @Override
  public void unbind() {
    RenewFeeMoneyActivity target = this.target;
    // Throws on a second unbind because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLayout = null;
    target.total = null;

    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
