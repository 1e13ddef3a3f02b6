/*
 * Binds DptControlActivity's five view fields and two click handlers, and undoes both in unbind.
 * dpt_setting is both a field and a click target, so it is looked up once, cast to TextView into
 * dptSet, and given a listener that calls dpt_setting. add_child gets only a listener, which calls
 * add_child. unbind clears the fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class DptControlActivity_ViewBinding implements Unbinder {
  private DptControlActivity target;

  private View view7f0901e8;

  private View view7f09004f;

  @UiThread
  public DptControlActivity_ViewBinding(DptControlActivity target) {
    // Searches under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DptControlActivity_ViewBinding(final DptControlActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_list, "field 'mTitleBar'", RecyclerView.class);
    target.dptList = Utils.findRequiredViewAsType(source, R.id.dpt_list, "field 'dptList'", ListView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mDataLayout = Utils.findRequiredView(source, R.id.data_layout, "field 'mDataLayout'");
    // A single lookup serves both the field and the listener; castView throws, naming dptSet, if
    // the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.dpt_setting, "field 'dptSet' and method 'dpt_setting'");
    target.dptSet = Utils.castView(view, R.id.dpt_setting, "field 'dptSet'", TextView.class);
    view7f0901e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dpt_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_child, "method 'add_child'");
    view7f09004f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add_child();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DptControlActivity target = this.target;
    // target being null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.dptList = null;
    target.mMainLayout = null;
    target.mDataLayout = null;
    target.dptSet = null;

    // Listeners are detached so the views no longer reference the activity through the anonymous
    // classes.
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f09004f.setOnClickListener(null);
    view7f09004f = null;
  }
}
