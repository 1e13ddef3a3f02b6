/*
 * Binds a YunVideoFileFragment's refresh view, mTFList list, loading indicator, menu and status
 * views by id, and attaches debounced listeners that call choose, save, delete, cancel and
 * re_connect. The clickable views are kept in private fields for unbind. unbind clears the
 * fragment's fields and listeners, and it throws IllegalStateException if the binding was already
 * cleared.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.alretia.jidao.R;

public class YunVideoFileFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a later unbind sees the null and throws.
   */
  private YunVideoFileFragment target;

  private View view2131296650;

  private View view2131298124;

  private View view2131298130;

  private View view2131298141;

  private View view2131298151;

  public YunVideoFileFragment_ViewBinding(final YunVideoFileFragment target, View source) {
    this.target = target;

    // Every lookup here throws IllegalStateException if its id is absent or its view has the wrong
    // class, so layout changes surface at bind time.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'mRefresh'", XRefreshView.class);
    target.mTFList = Utils.findRequiredViewAsType(source, R.id.tf_list, "field 'mTFList'", RecyclerView.class);
    target.loadingView1 = Utils.findRequiredView(source, R.id.loading_view_1, "field 'loadingView1'");
    target.loadAnim1 = Utils.findRequiredViewAsType(source, R.id.load_anim_1, "field 'loadAnim1'", ImageView.class);
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // choose is bound as a field and as a click target from the same lookup.
    View view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose'");
    target.choose = view;
    view2131296650 = view;
    // Debouncing ignores repeat taps until it resets, so a fast double tap calls choose once. The
    // listener keeps a reference to target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    target.menuLayout = Utils.findRequiredView(source, R.id.menu_layout, "field 'menuLayout'");
    target.connectError = Utils.findRequiredView(source, R.id.connect_error, "field 'connectError'");
    target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // From here on the views are bound for clicks only, with no fragment field.
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    view2131298141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    view2131298130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131298124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_connect, "method 're_connect'");
    view2131298151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.re_connect();
      }
    });
  }

  @Override
  public void unbind() {
    YunVideoFileFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mTFList = null;
    target.loadingView1 = null;
    target.loadAnim1 = null;
    target.bottom = null;
    target.choose = null;
    target.menuLayout = null;
    target.connectError = null;
    target.noData = null;
    target.tip = null;

    // Removing the listeners drops the fragment reference that each anonymous listener holds.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131298141.setOnClickListener(null);
    view2131298141 = null;
    view2131298130.setOnClickListener(null);
    view2131298130 = null;
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
    view2131298151.setOnClickListener(null);
    view2131298151 = null;
  }
}
