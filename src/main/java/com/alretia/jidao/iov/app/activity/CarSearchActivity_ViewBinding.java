/*
 * Binds CarSearchActivity's search layout and result list by id and sets no click handlers. unbind
 * clears both fields and marks the binding as spent, so a second call throws
 * IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.SearchLayout;

public class CarSearchActivity_ViewBinding implements Unbinder {
  private CarSearchActivity target;

  public CarSearchActivity_ViewBinding(CarSearchActivity target) {
    // Looks views up from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarSearchActivity_ViewBinding(CarSearchActivity target, View source) {
    this.target = target;

    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchLayout'", SearchLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.result, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CarSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchLayout = null;
    target.mListView = null;
  }
}
