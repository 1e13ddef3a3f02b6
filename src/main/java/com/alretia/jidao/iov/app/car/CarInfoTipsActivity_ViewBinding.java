/*
 * Generated-style binding that fills CarInfoTipsActivity's five view fields from its layout and
 * clears them again on unbind. Each lookup is a required lookup, so a missing id or a view of the
 * wrong type fails while the binding is being built, not later when the field is used.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Description : 车辆信息点点点向导
 */
public class CarInfoTipsActivity_ViewBinding implements Unbinder {

    /**
     * Holds the bound activity until unbind; null afterwards is how a second unbind is detected.
     */
    private CarInfoTipsActivity target;

    /**
     * With no explicit root given, the window's decor view is searched, so every id in the
     * activity's content layout can be found.
     */
    public CarInfoTipsActivity_ViewBinding(CarInfoTipsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarInfoTipsActivity_ViewBinding(CarInfoTipsActivity target, View source) {
        this.target = target;

        target.mEditCarImg = Utils.findRequiredViewAsType(source, R.id.edit_car_info_img, "field 'mEditCarImg'", ImageView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.edit_car_next_info_layout, "field 'mLayout'", LinearLayout.class);
        target.mSetCarEventImg = Utils.findRequiredViewAsType(source, R.id.set_car_event_info_img, "field 'mSetCarEventImg'", ImageView.class);
        target.mDrivingImg = Utils.findRequiredViewAsType(source, R.id.driving_licence_img, "field 'mDrivingImg'", ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'mContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so the binding drops its
        // reference before the activity's fields are cleared.
        CarInfoTipsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditCarImg = null;
        target.mLayout = null;
        target.mSetCarEventImg = null;
        target.mDrivingImg = null;
        target.mContent = null;
    }
}
