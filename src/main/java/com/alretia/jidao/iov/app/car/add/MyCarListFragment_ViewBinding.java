/*
 * Fills MyCarListFragment's pager field from the inflated view and clears it again on unbind.
 */
package com.alretia.jidao.iov.app.car.add;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.looppager.RecyclerViewPager;

public class MyCarListFragment_ViewBinding implements Unbinder {
  private MyCarListFragment target;

  public MyCarListFragment_ViewBinding(MyCarListFragment target, View source) {
    this.target = target;

    // Required lookup: a layout without view_pager makes the bind throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RecyclerViewPager.class);
  }

  @Override
  public void unbind() {
    // Nulling the target before clearing makes a second unbind throw.
    MyCarListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
