/*
 * Binds a YunImgFileFragment's refresh, list, loading, menu and status views by id, and attaches
 * debounced listeners that call choose, cancel, save, delete and re_connect. Each clickable view
 * is kept in a field so unbind can detach it. unbind nulls the fragment's view fields, drops the
 * listeners, and throws IllegalStateException if it is called again.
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

public class YunImgFileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private YunImgFileFragment target;

  private View view2131296650;

  private View view2131298124;

  private View view2131298130;

  private View view2131298141;

  private View view2131298151;

  public YunImgFileFragment_ViewBinding(final YunImgFileFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException here, naming the field in the
    // quoted string. The layout must therefore contain every id used in this constructor.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'mRefresh'", XRefreshView.class);
    target.mImgList = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'mImgList'", RecyclerView.class);
    target.loadingView1 = Utils.findRequiredView(source, R.id.loading_view_1, "field 'loadingView1'");
    target.loadAnim1 = Utils.findRequiredViewAsType(source, R.id.load_anim_1, "field 'loadAnim1'", ImageView.class);
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // choose is both a field and a click target, so the one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose'");
    target.choose = view;
    view2131296650 = view;
    // The listener captures target. Repeat clicks that arrive before the debounce resets are
    // dropped, so one burst of taps calls choose once.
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
    // The remaining views are click targets only and get no fragment field.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131298124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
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
    YunImgFileFragment target = this.target;
    // Fails on a second unbind instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mImgList = null;
    target.loadingView1 = null;
    target.loadAnim1 = null;
    target.bottom = null;
    target.choose = null;
    target.menuLayout = null;
    target.connectError = null;
    target.noData = null;
    target.tip = null;

    // Clearing the listeners removes the views' references to the fragment held through the
    // anonymous classes.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
    view2131298141.setOnClickListener(null);
    view2131298141 = null;
    view2131298130.setOnClickListener(null);
    view2131298130 = null;
    view2131298151.setOnClickListener(null);
    view2131298151 = null;
  }
}
