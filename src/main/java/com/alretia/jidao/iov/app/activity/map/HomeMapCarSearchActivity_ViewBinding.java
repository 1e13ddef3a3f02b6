/*
 * Assigns HomeMapCarSearchActivity's search layout and result list from its views and clears them
 * again in unbind. The one-argument constructor searches the activity's window decor view. unbind
 * can run only once; a repeat call throws IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity.map;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.SearchLayout;

public class HomeMapCarSearchActivity_ViewBinding implements Unbinder {
  private HomeMapCarSearchActivity target;

  public HomeMapCarSearchActivity_ViewBinding(HomeMapCarSearchActivity target) {
    // The decor view is the window's root, so ids from the layout set with setContentView are
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public HomeMapCarSearchActivity_ViewBinding(HomeMapCarSearchActivity target, View source) {
    this.target = target;

    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", SearchLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.result, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    HomeMapCarSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mListView = null;
  }
}
