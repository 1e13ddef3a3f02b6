/*
 * Binds WebMenuFragment's header title, layout, web view and loading image after
 * CommonWebFragment_ViewBinding has bound the parent's fields through the super constructor.
 * unbind clears these four fields first and then hands over to the parent's unbind.
 */
package com.alretia.jidao.iov.app.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.webview.CommonWebFragment_ViewBinding;

public class WebMenuFragment_ViewBinding extends CommonWebFragment_ViewBinding {
    private WebMenuFragment target;

    public WebMenuFragment_ViewBinding(WebMenuFragment target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the layout lacks the id or holds another view type there.
        target.mHeaderCenterTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderCenterTitle'", TextView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebMenuFragment target = this.target;
        // Throws on a second call because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderCenterTitle = null;
        target.mMainLayout = null;
        target.mWebView = null;
        target.mProgressBar = null;

        // The parent unbind runs last, so one call clears the fields of both classes.
        super.unbind();
    }
}
