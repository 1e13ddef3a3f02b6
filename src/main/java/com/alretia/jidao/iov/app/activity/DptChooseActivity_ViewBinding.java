/*
 * ButterKnife binding that finds three required views under the root, casts each one to its layout
 * or list type and stores them in the activity's fields. unbind nulls all three and throws if
 * called again. The one-argument constructor searches the activity's decor view, so the layout
 * must already be set.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Binds DptChooseActivity's tip container, data container and tree list.
 */
public class DptChooseActivity_ViewBinding implements Unbinder {
  private DptChooseActivity target;

  public DptChooseActivity_ViewBinding(DptChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DptChooseActivity_ViewBinding(DptChooseActivity target, View source) {
    this.target = target;

    // A missing view or one of another type makes findRequiredViewAsType throw, and the
    // description string names the field in that message.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    DptChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.mListView = null;
  }
}
