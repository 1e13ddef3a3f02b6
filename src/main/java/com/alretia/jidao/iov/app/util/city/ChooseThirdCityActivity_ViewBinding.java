/*
 * Wires ChooseThirdCityActivity's bound fields and its item-click handler to the views of its
 * layout, and undoes this in unbind. The constructor looks up each view by id, failing at once if
 * one is missing or has the wrong type. It stores each view on the activity and forwards list item
 * clicks to the activity's onItemClick. unbind clears the same three fields and removes the click
 * listener.
 */
package com.alretia.jidao.iov.app.util.city;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.QuickAlphabeticBar;

public class ChooseThirdCityActivity_ViewBinding implements Unbinder {
  private ChooseThirdCityActivity target;

  private View dataListView;

  public ChooseThirdCityActivity_ViewBinding(ChooseThirdCityActivity target) {
    // Searches from the window's decor view, so this must be called after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseThirdCityActivity_ViewBinding(final ChooseThirdCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.data_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.data_list, "field 'mListView'", ListView.class);
    // Kept so unbind can later remove the click listener from the same list.
    dataListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mAlphabeticBar = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_bar, "field 'mAlphabeticBar'", QuickAlphabeticBar.class);
    target.mAlphabeticTv = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_tv, "field 'mAlphabeticTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseThirdCityActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mAlphabeticBar = null;
    target.mAlphabeticTv = null;

    ((AdapterView<?>) dataListView).setOnItemClickListener(null);
    dataListView = null;
  }
}
