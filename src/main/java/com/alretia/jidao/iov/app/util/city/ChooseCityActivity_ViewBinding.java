/*
 * Finds the list, the alphabetic bar and the letter text view in the activity's layout, assigns
 * them to its fields, and routes list item clicks to its onItemClick. unbind reverses this by
 * nulling the fields and removing the click listener, and may run only once.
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

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept so unbind can remove the click listener from the list.
   */
  private View view7f090183;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run.
   */
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.data_list, "field 'mListView' and method 'onItemClick'");
    target.mListView = Utils.castView(view, R.id.data_list, "field 'mListView'", ListView.class);
    view7f090183 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.mAlphabeticBar = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_bar, "field 'mAlphabeticBar'", QuickAlphabeticBar.class);
    target.mAlphabeticTv = Utils.findRequiredViewAsType(source, R.id.quick_alphabetic_tv, "field 'mAlphabeticTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mAlphabeticBar = null;
    target.mAlphabeticTv = null;

    ((AdapterView<?>) view7f090183).setOnItemClickListener(null);
    view7f090183 = null;
  }
}
