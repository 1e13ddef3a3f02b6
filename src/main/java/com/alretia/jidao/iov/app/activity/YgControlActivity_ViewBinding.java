/*
 * Connects YgControlActivity to its layout: it looks up each annotated view by id and stores it in
 * the activity's field, and sends clicks on the invite button and the header's right title to
 * invite() and control(). Both clicks go through ButterKnife's debouncing listener. unbind
 * reverses all of this and can only be called once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.SearchLayout;

public class YgControlActivity_ViewBinding implements Unbinder {
  private YgControlActivity target;

  /**
   * Holds the invite view so unbind can remove its click listener.
   */
  private View view7f0902c6;

  /**
   * Holds the header right-title view so unbind can remove its click listener.
   */
  private View view7f09027a;

  public YgControlActivity_ViewBinding(YgControlActivity target) {
    // With only the activity given, lookups are made from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public YgControlActivity_ViewBinding(final YgControlActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an error naming the field when an id is missing from the
    // layout or has the wrong view type.
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchLayout'", SearchLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_list, "field 'mTitleBar'", RecyclerView.class);
    target.dptList = Utils.findRequiredViewAsType(source, R.id.dpt_list, "field 'dptList'", ListView.class);
    target.peopleList = Utils.findRequiredViewAsType(source, R.id.people_list, "field 'peopleList'", ListView.class);
    target.space = Utils.findRequiredView(source, R.id.space, "field 'space'");
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredView(source, R.id.data_layout, "field 'mDataLayout'");
    view = Utils.findRequiredView(source, R.id.invite, "method 'invite'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'control'");
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.control();
      }
    });
  }

  @Override
  public void unbind() {
    YgControlActivity target = this.target;
    // A second unbind is refused because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mTitleBar = null;
    target.dptList = null;
    target.peopleList = null;
    target.space = null;
    target.mMainLayout = null;
    target.mDataLayout = null;

    // Clearing the listeners drops the references they hold to the activity.
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
  }
}
