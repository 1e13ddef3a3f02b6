/*
 * Assigns the six view fields of VHForStarGet by id from a root view and nulls them again on
 * unbind. A missing id throws with the field name in the message.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForStarGet_ViewBinding implements Unbinder {
    private VHForStarGet target;

    public VHForStarGet_ViewBinding(VHForStarGet target, View source) {
        this.target = target;

        // star_get_item is taken as a plain View, since the holder only sets a click listener on
        // it.
        target.starGetItem = Utils.findRequiredView(source, R.id.star_get_item, "field 'starGetItem'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.stone = Utils.findRequiredViewAsType(source, R.id.stone, "field 'stone'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        VHForStarGet target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this the binding holds no target, so calling unbind again throws
        // IllegalStateException.
        this.target = null;

        target.starGetItem = null;
        target.time = null;
        target.title = null;
        target.stone = null;
        target.content = null;
        target.icon = null;
    }
}
