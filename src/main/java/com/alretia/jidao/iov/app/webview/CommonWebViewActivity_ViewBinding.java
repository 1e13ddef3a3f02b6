/*
 * Connects CommonWebViewActivity's annotated view fields to views found by id under a root view,
 * and wires the left sub-title's click to headCloceClick. The one-argument constructor uses the
 * activity window's decor view as that root, so it must run after setContentView. unbind clears
 * the fields and the listener and may be called only once.
 */
package com.alretia.jidao.iov.app.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonH5BottomView;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;
import com.alretia.jidao.iov.app.ui.RightItemView;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards.
   */
  private CommonWebViewActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View headerLeftSubTitleView;

  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, so a layout
    // change fails at bind time rather than leaving a null field.
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingBg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'mLoadingBg'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.header_left_sub_title, "field 'mHeaderLeftSubTitle' and method 'headCloceClick'");
    target.mHeaderLeftSubTitle = Utils.castView(view, R.id.header_left_sub_title, "field 'mHeaderLeftSubTitle'", TextView.class);
    headerLeftSubTitleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // headCloceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headCloceClick();
      }
    });
    target.mHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderCenterTitle'", TextView.class);
    target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.mCommonH5BottomView = Utils.findRequiredViewAsType(source, R.id.h5_bottom_view, "field 'mCommonH5BottomView'", CommonH5BottomView.class);
    target.mRightItemView = Utils.findRequiredViewAsType(source, R.id.right_item_view, "field 'mRightItemView'", RightItemView.class);
    target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.right_action, "field 'mActionLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // A second unbind throws instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mWebView = null;
    target.mLoadingLayout = null;
    target.mLoadingBg = null;
    target.mProgressBar = null;
    target.mHeaderLeftSubTitle = null;
    target.mHeaderCenterTitle = null;
    target.mCommonHeaderView = null;
    target.mCommonH5BottomView = null;
    target.mRightItemView = null;
    target.mActionLayout = null;

    headerLeftSubTitleView.setOnClickListener(null);
    headerLeftSubTitleView = null;
  }
}
