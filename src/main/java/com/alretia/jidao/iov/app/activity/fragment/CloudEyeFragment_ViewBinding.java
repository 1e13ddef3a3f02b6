/*
 * Generated view binding: sets the four @BindView fields of CloudEyeFragment from views found by
 * id in the inflated layout, and sets them back to null on unbind.
 */
package com.alretia.jidao.iov.app.activity.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.ChannelView;
import com.alretia.jidao.iov.app.widget.VideoLoadTipView;

public class CloudEyeFragment_ViewBinding implements Unbinder {
    private CloudEyeFragment target;

    public CloudEyeFragment_ViewBinding(CloudEyeFragment target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing or has the wrong type, naming the field
        // in the message.
        target.mMapContainer = Utils.findRequiredView(source, R.id.map_container, "field 'mMapContainer'");
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", TextureMapView.class);
        target.mVideoLoadTipView = Utils.findRequiredViewAsType(source, R.id.video_tip_view, "field 'mVideoLoadTipView'", VideoLoadTipView.class);
        target.mChannelView = Utils.findRequiredViewAsType(source, R.id.channel_view, "field 'mChannelView'", ChannelView.class);
    }

    @Override
    public void unbind() {
        CloudEyeFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapContainer = null;
        target.mMapView = null;
        target.mVideoLoadTipView = null;
        target.mChannelView = null;
    }
}
