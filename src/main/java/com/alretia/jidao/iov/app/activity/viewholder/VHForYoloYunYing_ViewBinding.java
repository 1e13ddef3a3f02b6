/*
 * ButterKnife binding for VHForYoloYunYing. It assigns the row container, three text views and the
 * icon image view from the row by id, and clears all five on unbind. Every lookup is required, so
 * a missing id or a wrong view type fails when the holder is built.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForYoloYunYing_ViewBinding implements Unbinder {
    private VHForYoloYunYing target;

    public VHForYoloYunYing_ViewBinding(VHForYoloYunYing target, View source) {
        this.target = target;

        // The container's id is yolo_yun_ying_item, but the field is yunYingItem; the quoted
        // description is only used in the error raised when the view is absent.
        target.yunYingItem = Utils.findRequiredView(source, R.id.yolo_yun_ying_item, "field 'yunYingItem'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        VHForYoloYunYing target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yunYingItem = null;
        target.time = null;
        target.title = null;
        target.content = null;
        target.icon = null;
    }
}
