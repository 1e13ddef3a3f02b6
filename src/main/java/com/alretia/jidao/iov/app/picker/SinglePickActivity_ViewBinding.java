/*
 * Binds SinglePickActivity's recycler view and left header title from a root view, which defaults
 * to the window's decor view. Taps on the left header title go to clickLeftBtn and taps on the
 * right header title go to clickCancel. The two tapped views are kept here so unbind can remove
 * their listeners before dropping them. unbind nulls the target first and throws if called again.
 */
package com.alretia.jidao.iov.app.picker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class SinglePickActivity_ViewBinding implements Unbinder {
  private SinglePickActivity target;

  private View view7f090275;

  private View view7f09027a;

  public SinglePickActivity_ViewBinding(SinglePickActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SinglePickActivity_ViewBinding(final SinglePickActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_singlepic_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The left title is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.header_left_title, "field 'mHeadLeftView' and method 'clickLeftBtn'");
    target.mHeadLeftView = Utils.castView(view, R.id.header_left_title, "field 'mHeadLeftView'", TextView.class);
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftBtn();
      }
    });
    // The right title only has a handler, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'clickCancel'");
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind() {
    SinglePickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHeadLeftView = null;

    view7f090275.setOnClickListener(null);
    view7f090275 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
  }
}
