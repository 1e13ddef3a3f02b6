/*
 * Binds ChooseCarTypeActivity's main layout, data layout and expandable list to its fields through
 * ButterKnife, and clears them again on unbind.
 */
package com.alretia.jidao.iov.app.car.cartype;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ChooseCarTypeActivity_ViewBinding implements Unbinder {
  private ChooseCarTypeActivity target;

  public ChooseCarTypeActivity_ViewBinding(ChooseCarTypeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCarTypeActivity_ViewBinding(ChooseCarTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // so construction never leaves these fields null.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'mExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ChooseCarTypeActivity target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mExpandableListView = null;
  }
}
