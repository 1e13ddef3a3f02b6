/*
 * ButterKnife binding for AddCarActivity. It assigns seven view fields and, through debouncing
 * listeners, wires three click targets to nextStepClick, toEditOilClick and otherType. The
 * single-argument constructor binds against the window's decor view, so setContentView must have
 * run first. The clickable views are kept in fields of their own so unbind can remove their
 * listeners after clearing the activity's references.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.ListViewNoVScroll;

public class AddCarActivity_ViewBinding implements Unbinder {
    private AddCarActivity target;
    private View viewNextStepBtn;
    private View viewEditOilLayout;
    private View viewOtherModelItem;

    public AddCarActivity_ViewBinding(AddCarActivity target) {
        // The decor view is the root of the whole window, so the ids are searched within the
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
        this.target = target;

        target.mMatchDataList = Utils.findRequiredViewAsType(source, R.id.match_data, "field 'mMatchDataList'", ListViewNoVScroll.class);
        target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.other_layout, "field 'mOtherLayout'", RelativeLayout.class);
        target.mCarLayout = Utils.findRequiredViewAsType(source, R.id.choose_car_layout, "field 'mCarLayout'", RelativeLayout.class);
        target.mBrandName = Utils.findRequiredViewAsType(source, R.id.brand_name, "field 'mBrandName'", TextView.class);
        target.mFamilyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'mFamilyName'", TextView.class);
        View view;
        // The button and the fuel-grade row are both a field and a click target, so each is looked
        // up once and then cast to its type.
        view = Utils.findRequiredView(source, R.id.add_car_next_step_btn, "field 'mNetBtn' and method 'nextStepClick'");
        target.mNetBtn = Utils.castView(view, R.id.add_car_next_step_btn, "field 'mNetBtn'", Button.class);
        viewNextStepBtn = view;
        // The debouncing listener ignores a second tap that comes right after the first, so a
        // double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.nextStepClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_car_edit_car_oil_layout, "field 'mEditCarGasnoTv' and method 'toEditOilClick'");
        target.mEditCarGasnoTv = Utils.castView(view, R.id.add_car_edit_car_oil_layout, "field 'mEditCarGasnoTv'", FullListHorizontalButton.class);
        viewEditOilLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.toEditOilClick();
            }
        });
        // This row has no field in the activity; only its click is bound, and the view is kept so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.car_other_model_item, "method 'otherType'");
        viewOtherModelItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.otherType();
            }
        });
    }

    @Override
    public void unbind() {
        AddCarActivity target = this.target;
        // Unbinding works only once: target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMatchDataList = null;
        target.mOtherLayout = null;
        target.mCarLayout = null;
        target.mBrandName = null;
        target.mFamilyName = null;
        target.mNetBtn = null;
        target.mEditCarGasnoTv = null;

        // Removing the listeners means the views no longer hold the anonymous classes that
        // reference the activity.
        viewNextStepBtn.setOnClickListener(null);
        viewNextStepBtn = null;
        viewEditOilLayout.setOnClickListener(null);
        viewEditOilLayout = null;
        viewOtherModelItem.setOnClickListener(null);
        viewOtherModelItem = null;
    }
}
