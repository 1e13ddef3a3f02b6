/*
 * Binds HistoryTravelActivity's layouts, recycler view, time labels and search views into its
 * fields, and sends three clicks to its methods: search_view, searchTravel and search. Each click
 * goes through a DebouncingOnClickListener. The clicked views are also kept here so that unbind
 * can detach their listeners, which matters for the header title because it has no field on the
 * activity. Construction must follow setContentView, and unbind may run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.yanxuwen.MyRecyclerview.MyRecyclerView;

public class HistoryTravelActivity_ViewBinding implements Unbinder {
  private HistoryTravelActivity target;

  /**
   * These references let unbind detach the listeners. Each listener captures target, so a listener
   * left on a view would keep the activity reachable from that view.
   */
  private View searchViewRef;
  private View searchBtnRef;
  private View headerRightTitleRef;

  public HistoryTravelActivity_ViewBinding(HistoryTravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryTravelActivity_ViewBinding(final HistoryTravelActivity target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", MyRecyclerView.class);
    // searchView is both a field and a click source, so this one lookup fills the field, the saved
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'search_view'");
    target.searchView = view;
    searchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_view();
      }
    });
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'searchBtn' and method 'searchTravel'");
    // castView checks that the view found by id is a Button before it is assigned to the field.
    // The untyped view is the one kept for removing the listener.
    target.searchBtn = Utils.castView(view, R.id.search, "field 'searchBtn'", Button.class);
    searchBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchTravel();
      }
    });
    // header_right_title has no field on the activity; only its click is bound here, and it calls
    // search.
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'search'");
    headerRightTitleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryTravelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mRecyclerView = null;
    target.searchView = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.searchBtn = null;

    // The listeners are removed through the saved references, which still point at the views even
    // though the activity's fields were nulled just above.
    searchViewRef.setOnClickListener(null);
    searchViewRef = null;
    searchBtnRef.setOnClickListener(null);
    searchBtnRef = null;
    headerRightTitleRef.setOnClickListener(null);
    headerRightTitleRef = null;
  }
}
