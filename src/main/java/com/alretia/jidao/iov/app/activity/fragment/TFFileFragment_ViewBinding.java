/*
 * Wires a TFFileFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's fields, and attaches debounced click listeners that call the
 * fragment's choose, date, upload, cancel, re_connect and to_xufei methods. Each clickable view is
 * also kept in a private field so unbind can detach its listener later. unbind undoes the
 * constructor: it nulls the fragment's view fields, clears the listeners, and can succeed only
 * once per binding.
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
import com.alretia.jidao.iov.app.widget.ChannelView;

public class TFFileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private TFFileFragment target;

  /**
   * These views are kept only so unbind can remove their listeners; the fields are named by their
   * resource ids as they stand.
   */
  private View view2131296650;

  private View view2131296726;

  private View view2131298124;

  private View view2131298148;

  private View view2131298151;

  private View view2131298155;

  public TFFileFragment_ViewBinding(final TFFileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from source or the
    // view is not of the given class, with the quoted string naming the field. A layout that drops
    // any of these ids therefore fails at bind time rather than leaving a null field.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'mRefresh'", XRefreshView.class);
    target.mTFList = Utils.findRequiredViewAsType(source, R.id.tf_list, "field 'mTFList'", RecyclerView.class);
    target.loadingView1 = Utils.findRequiredView(source, R.id.loading_view_1, "field 'loadingView1'");
    target.loadAnim1 = Utils.findRequiredViewAsType(source, R.id.load_anim_1, "field 'loadAnim1'", ImageView.class);
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // choose is both a field and a click target, so one lookup feeds both the field and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.choose, "field 'choose' and method 'choose'");
    target.choose = view;
    view2131296650 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its re-enable runs, so a
    // quick double tap calls target.choose once. The anonymous listener captures target, which is
    // why unbind has to clear it.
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
    target.mChannelView = Utils.findRequiredViewAsType(source, R.id.channel_view, "field 'mChannelView'", ChannelView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'mDateTv'", TextView.class);
    target.adas_4 = Utils.findRequiredView(source, R.id.adas_4, "field 'adas_4'");
    target.serviceEnd = Utils.findRequiredView(source, R.id.service_end, "field 'serviceEnd'");
    // From here on the views are click targets only and get no fragment field, so the local view
    // is reused.
    view = Utils.findRequiredView(source, R.id.date, "method 'date'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.date();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload, "method 'upload'");
    view2131298148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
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
    view = Utils.findRequiredView(source, R.id.to_xufei, "method 'to_xufei'");
    view2131298155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_xufei();
      }
    });
  }

  @Override
  public void unbind() {
    TFFileFragment target = this.target;
    // A second unbind fails here instead of running the clean-up again.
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
    target.mChannelView = null;
    target.mDateTv = null;
    target.adas_4 = null;
    target.serviceEnd = null;

    // Removing each listener drops the view's reference to the fragment through the anonymous
    // class.
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131298148.setOnClickListener(null);
    view2131298148 = null;
    view2131298124.setOnClickListener(null);
    view2131298124 = null;
    view2131298151.setOnClickListener(null);
    view2131298151 = null;
    view2131298155.setOnClickListener(null);
    view2131298155 = null;
  }
}
