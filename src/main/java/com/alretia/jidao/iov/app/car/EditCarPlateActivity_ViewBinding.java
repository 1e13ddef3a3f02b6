/*
 * Generated-style binding for EditCarPlateActivity that fills its four view fields and wires three
 * click handlers: the no-plate checkbox, the province area and the header's right title. The views
 * carrying listeners are kept so unbind can detach them and clear all fields.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

/**
 * Description : 修改车牌
 */
public class EditCarPlateActivity_ViewBinding implements Unbinder {

    private EditCarPlateActivity target;
    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View noPlateView;
    private View plateLayoutView;
    private View headerRightTitleView;

    /**
     * Searches the window's decor view, which lets the header title from the base activity's
     * layout be found along with the content views.
     */
    public EditCarPlateActivity_ViewBinding(EditCarPlateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditCarPlateActivity_ViewBinding(final EditCarPlateActivity target, View source) {
        this.target = target;

        target.plateProvinceTv = Utils.findRequiredViewAsType(source, R.id.plate_tv, "field 'plateProvinceTv'", TextView.class);
        target.mPlateIcon = Utils.findRequiredViewAsType(source, R.id.plate_icon, "field 'mPlateIcon'", CheckBox.class);
        target.mEditCarPlateText = Utils.findRequiredViewAsType(source, R.id.edit_car_plate_text, "field 'mEditCarPlateText'", EditText.class);
        // One lookup serves both the field and its click handler; the description string names
        // both so a missing view reports both uses.
        View view = Utils.findRequiredView(source, R.id.no_plate_check, "field 'mNoPlate' and method 'setNoPlate'");
        target.mNoPlate = Utils.castView(view, R.id.no_plate_check, "field 'mNoPlate'", CheckBox.class);
        noPlateView = view;
        // The debouncing listener drops a click that arrives right after another one, so a double
        // tap calls setNoPlate once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setNoPlate();
            }
        });
        // This view has a handler but no field on the activity, so it is only kept here for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.plate_layout, "method 'showPlatePanel'");
        plateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPlatePanel();
            }
        });
        // Debouncing here also keeps a fast double tap on done from starting two saves.
        view = Utils.findRequiredView(source, R.id.header_right_title, "method 'done'");
        headerRightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.done();
            }
        });
    }

    @Override
    public void unbind() {
        EditCarPlateActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.plateProvinceTv = null;
        target.mPlateIcon = null;
        target.mEditCarPlateText = null;
        target.mNoPlate = null;

        // Listeners are removed because each one captures the activity through target.
        noPlateView.setOnClickListener(null);
        noPlateView = null;
        plateLayoutView.setOnClickListener(null);
        plateLayoutView = null;
        headerRightTitleView.setOnClickListener(null);
        headerRightTitleView = null;
    }
}
