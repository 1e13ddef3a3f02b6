/*
 * Binds a FeeItemHolder to its row with Butter Knife. The constructor finds the year, money and
 * old-money text views and the item view under source and stores them in the holder's fields.
 * unbind clears those fields again.
 */
package com.alretia.jidao.iov.app.ui.feeitem;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class FeeItemHolder_ViewBinding implements Unbinder {
  private FeeItemHolder target;

  public FeeItemHolder_ViewBinding(FeeItemHolder target, View source) {
    this.target = target;

    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.old_money = Utils.findRequiredViewAsType(source, R.id.old_money, "field 'old_money'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
  }

  @Override
  public void unbind() {
    FeeItemHolder target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year = null;
    target.money = null;
    target.old_money = null;
    target.item = null;
  }
}
