/*
 * Binds DptCarListActivity's views and click handlers from a root view, and releases them again in
 * unbind. The constructor looks up eight required views by id and stores them in the activity's
 * fields. It then attaches debouncing click listeners to three more views, which call choose_dpt,
 * search_car and cancel on the activity. Each clicked view is kept in its own field so that unbind
 * can detach it later. unbind may run only once: a second call throws IllegalStateException
 * because target has already been cleared.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.SearchLayout;

public class DptCarListActivity_ViewBinding implements Unbinder {
  private DptCarListActivity target;

  private View view7f09012b;

  private View view7f0900bc;

  private View view7f0904a7;

  @UiThread
  public DptCarListActivity_ViewBinding(DptCarListActivity target) {
    // The one-argument form searches under the window's decor view, so it only finds the views
    // once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DptCarListActivity_ViewBinding(final DptCarListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time instead of leaving a null field.
    target.chooseTxt = Utils.findRequiredViewAsType(source, R.id.choose_txt, "field 'chooseTxt'", TextView.class);
    target.glCarNum = Utils.findRequiredViewAsType(source, R.id.guan_lian_car_num, "field 'glCarNum'", TextView.class);
    target.drivingCarNum = Utils.findRequiredViewAsType(source, R.id.driving_car_num, "field 'drivingCarNum'", TextView.class);
    target.mDptCarList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mDptCarList'", RecyclerView.class);
    // mSearchView is looked up without a type, so any View under search_view satisfies it.
    target.mSearchView = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchView'");
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", SearchLayout.class);
    target.noResultTxt = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'noResultTxt'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.result, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.choose_dpt, "method 'choose_dpt'");
    // The clicked views are held on this binding rather than on target, because unbind still needs
    // them after it has cleared target's fields.
    view7f09012b = view;
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap reaches
    // choose_dpt only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose_dpt();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_car, "method 'search_car'");
    view7f0904a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search_car();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DptCarListActivity target = this.target;
    // Clearing target first turns a second unbind into an immediate exception rather than a run
    // over null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseTxt = null;
    target.glCarNum = null;
    target.drivingCarNum = null;
    target.mDptCarList = null;
    target.mSearchView = null;
    target.mSearchLayout = null;
    target.noResultTxt = null;
    target.mListView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous classes that capture target.
    view7f09012b.setOnClickListener(null);
    view7f09012b = null;
    view7f0904a7.setOnClickListener(null);
    view7f0904a7 = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
  }
}
