/*
 * Looks up RenewFeeActivity's views in a given root view, assigns them to the activity's fields
 * and wires four clickable views to activity methods, then reverses all of it in unbind. The
 * one-argument constructor uses the activity window's decor view as the root, so the content view
 * must already be set when it runs. Every lookup is required, so a layout missing any of these ids
 * fails during construction rather than leaving a field null. Each click listener is debounced,
 * and each clicked view is kept in a field here so unbind can detach its listener.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RenewFeeActivity_ViewBinding implements Unbinder {
  private RenewFeeActivity target;

  private View view2131296730;

  private View view2131296949;

  private View view2131297282;

  private View view2131296582;

  public RenewFeeActivity_ViewBinding(RenewFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewFeeActivity_ViewBinding(final RenewFeeActivity target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
    target.endCB = Utils.findRequiredViewAsType(source, R.id.end, "field 'endCB'", CheckBox.class);
    target.quickEndCB = Utils.findRequiredViewAsType(source, R.id.quick_end, "field 'quickEndCB'", CheckBox.class);
    target.normalCB = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normalCB'", CheckBox.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", PullToRefreshListView.class);
    target.doAll = Utils.findRequiredView(source, R.id.do_all, "field 'doAll'");
    // The to_all view is both the toAll field and the click target for toAll(), so it is stored
    // twice: on the activity and here for unbind.
    view = Utils.findRequiredView(source, R.id.to_all, "field 'toAll' and method 'toAll'");
    target.toAll = view;
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAll();
      }
    });
    target.allCheckBox = Utils.findRequiredViewAsType(source, R.id.all, "field 'allCheckBox'", CheckBox.class);
    // cancel, sure and header_right_title are bound only for their clicks and are not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'sure'");
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure();
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right_title, "method 'record'");
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.record();
      }
    });
  }

  @Override
  public void unbind() {
    RenewFeeActivity target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mDataLayout = null;
    target.endCB = null;
    target.quickEndCB = null;
    target.normalCB = null;
    target.mListView = null;
    target.doAll = null;
    target.toAll = null;
    target.allCheckBox = null;

    // Listeners are removed from the retained views so those views stop holding the anonymous
    // listeners that reference the activity.
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
  }
}
