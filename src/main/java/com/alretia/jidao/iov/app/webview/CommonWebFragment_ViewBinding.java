/*
 * Connects CommonWebFragment's view fields to the views of its inflated layout by id. The
 * constructor looks up each view in the source view and assigns it directly to the fragment's
 * field, which is why those fields are not private. unbind reverses this by clearing every field,
 * and may be called only once.
 */
package com.alretia.jidao.iov.app.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CommonH5BottomView;
import com.alretia.jidao.iov.app.ui.CommonHeaderView;

public class CommonWebFragment_ViewBinding implements Unbinder {
  private CommonWebFragment target;

  /**
   * Utils.findRequiredView and findRequiredViewAsType fail with an exception naming the field if
   * the id is absent from the layout. A layout without any of these ids cannot be bound at all.
   */
  public CommonWebFragment_ViewBinding(CommonWebFragment target, View source) {
    this.target = target;

    target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");
    target.mCommonHeaderView = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mCommonHeaderView'", CommonHeaderView.class);
    target.mCommonH5BottomView = Utils.findRequiredViewAsType(source, R.id.h5_bottom_view, "field 'mCommonH5BottomView'", CommonH5BottomView.class);
    target.mHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderCenterTitle'", TextView.class);
    target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingBg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'mLoadingBg'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommonWebFragment target = this.target;
    // Clearing target before the fields makes a second call fail with this exception instead of
    // clearing an already released fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code that runs after unbinding must not
    // touch them.
    target.mMainView = null;
    target.mCommonHeaderView = null;
    target.mCommonH5BottomView = null;
    target.mHeaderCenterTitle = null;
    target.mHeaderLeftTitle = null;
    target.mMainLayout = null;
    target.mWebView = null;
    target.mLoadingLayout = null;
    target.mLoadingBg = null;
    target.mProgressBar = null;
  }
}
