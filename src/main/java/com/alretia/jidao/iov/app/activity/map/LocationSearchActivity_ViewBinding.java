/*
 * Assigns LocationSearchActivity's search layout, result list, tip and no_want views from the
 * window and wires the no_want click to the activity's no_want method. unbind clears all of this.
 * The one-argument constructor searches the activity's decor view. unbind may be called only once;
 * a second call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity.map;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.SearchLayout;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  private View noWantView;

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", SearchLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.result, "field 'mListView'", ListView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'mTip'", TextView.class);
    // The no_want view is both a field and a click target, so it is found once, cast to TextView
    // and also kept in noWantView for unbind.
    view = Utils.findRequiredView(source, R.id.no_want, "field 'noWant' and method 'no_want'");
    target.noWant = Utils.castView(view, R.id.no_want, "field 'noWant'", TextView.class);
    noWantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.no_want();
      }
    });
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mListView = null;
    target.mTip = null;
    target.noWant = null;

    // The anonymous listener captures the activity, so clearing it drops that reference along with
    // the view.
    noWantView.setOnClickListener(null);
    noWantView = null;
  }
}
