/*
 * Looks up the time, title, content and content_layout views of VHForServiceNotification by id,
 * throwing if any is missing, and nulls them again on unbind.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForServiceNotification_ViewBinding implements Unbinder {
    private VHForServiceNotification target;

    public VHForServiceNotification_ViewBinding(VHForServiceNotification target, View source) {
        this.target = target;

        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // content_layout backs mLayout, the LinearLayout that receives the per-button views.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VHForServiceNotification target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeated unbind throw rather than run again.
        this.target = null;

        target.time = null;
        target.title = null;
        target.content = null;
        target.mLayout = null;
    }
}
