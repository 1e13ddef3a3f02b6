/*
 * Binds WebUrlTestActivity's fields to views looked up by id under a root view. It also wires the
 * two buttons' clicks to startH5 and start_video. The one-argument constructor uses the window's
 * decor view as that root, so the content layout must already be set. unbind nulls every bound
 * field and detaches both listeners, and it may run only once.
 */
package com.alretia.jidao.iov.app.webview;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.radar.RadarView;

public class WebUrlTestActivity_ViewBinding implements Unbinder {
    private WebUrlTestActivity target;

    private View startH5View;
    private View startVideoView;

    public WebUrlTestActivity_ViewBinding(WebUrlTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebUrlTestActivity_ViewBinding(final WebUrlTestActivity target, View source) {
        this.target = target;

        target.mH5Daa = Utils.findRequiredViewAsType(source, R.id.h5_add, "field 'mH5Daa'", EditText.class);
        // One lookup gives both the mStartH5 field and the startH5 click, so the button carries
        // both bindings.
        View view = Utils.findRequiredView(source, R.id.start_h5, "field 'mStartH5' and method 'startH5'");
        target.mStartH5 = Utils.castView(view, R.id.start_h5, "field 'mStartH5'", Button.class);
        startH5View = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been posted through, so a double tap starts one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startH5();
            }
        });
        target.videoEt = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoEt'", EditText.class);
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'mRadarView'", RadarView.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
        // The video button has a click method but no field, so its view is kept only in
        // startVideoView for unbinding.
        view = Utils.findRequiredView(source, R.id.start_video, "method 'start_video'");
        startVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start_video();
            }
        });
    }

    @Override
    public void unbind() {
        WebUrlTestActivity target = this.target;
        // A second call throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mH5Daa = null;
        target.mStartH5 = null;
        target.videoEt = null;
        target.mRadarView = null;
        target.mVideoView = null;

        // Both listeners are removed so that neither button keeps the activity reachable after
        // unbinding.
        startH5View.setOnClickListener(null);
        startH5View = null;
        startVideoView.setOnClickListener(null);
        startVideoView = null;
    }
}
