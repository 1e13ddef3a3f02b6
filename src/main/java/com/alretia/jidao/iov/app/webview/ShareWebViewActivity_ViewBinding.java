/*
 * Binds ShareWebViewActivity's fields to views looked up by id under a root view, and wires the
 * close text's click to headCloceClick. The one-argument constructor uses the window's decor view
 * as that root, so the layout must already be set. unbind reverses the work: it nulls the fields
 * and detaches the listener. It can run only once.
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

public class ShareWebViewActivity_ViewBinding implements Unbinder {
    private ShareWebViewActivity target;

    private View closeTxvView;

    public ShareWebViewActivity_ViewBinding(ShareWebViewActivity target) {
        // The decor view is the window's top view, so every id in the content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public ShareWebViewActivity_ViewBinding(final ShareWebViewActivity target, View source) {
        this.target = target;

        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.webview_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.load_web_wv, "field 'mWebView'", WebView.class);
        target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingBg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'mLoadingBg'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ImageView.class);
        // A single lookup serves both the closeTxv field and the click method, so one view carries
        // both bindings.
        View view = Utils.findRequiredView(source, R.id.header_left_sub_title, "field 'closeTxv' and method 'headCloceClick'");
        target.closeTxv = Utils.castView(view, R.id.header_left_sub_title, "field 'closeTxv'", TextView.class);
        // The view is kept only so that unbind can remove its listener later.
        closeTxvView = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been posted through, so a quick double tap calls headCloceClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headCloceClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShareWebViewActivity target = this.target;
        // A second unbind call throws, because target was cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainLayout = null;
        target.mWebView = null;
        target.mLoadingLayout = null;
        target.mLoadingBg = null;
        target.mProgressBar = null;
        target.closeTxv = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the view no
        // longer keeps it reachable.
        closeTxvView.setOnClickListener(null);
        closeTxvView = null;
    }
}
