/*
 * Assigns the six view fields of VHForCarStart from a root view by id and clears them on unbind.
 * Each lookup throws if its id is missing from the layout, and unbind throws if it has already
 * run.
 */
package com.alretia.jidao.iov.app.activity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class VHForCarStart_ViewBinding implements Unbinder {
    private VHForCarStart target;

    public VHForCarStart_ViewBinding(VHForCarStart target, View source) {
        this.target = target;

        target.carStartItem = Utils.findRequiredView(source, R.id.car_start_item, "field 'carStartItem'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        // dian_ya must be a TextView in the layout, since the holder sets its text in the voltage
        // case.
        target.dianYa = Utils.findRequiredViewAsType(source, R.id.dian_ya, "field 'dianYa'", TextView.class);
    }

    @Override
    public void unbind() {
        VHForCarStart target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes this binding single-use; the field resets then release
        // the views.
        this.target = null;

        target.carStartItem = null;
        target.time = null;
        target.title = null;
        target.content = null;
        target.icon = null;
        target.dianYa = null;
    }
}
