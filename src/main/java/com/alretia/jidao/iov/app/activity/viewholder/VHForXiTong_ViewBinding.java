/*
 * ButterKnife binding for VHForXiTong. It assigns the row container and three text views by id,
 * and clears them on unbind. Every lookup is required, so a layout without any of these ids fails
 * at bind time.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForXiTong_ViewBinding implements Unbinder {
    private VHForXiTong target;

    public VHForXiTong_ViewBinding(VHForXiTong target, View source) {
        this.target = target;

        target.xiTongItem = Utils.findRequiredView(source, R.id.xi_tong_item, "field 'xiTongItem'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        VHForXiTong target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xiTongItem = null;
        target.time = null;
        target.title = null;
        target.content = null;
    }
}
