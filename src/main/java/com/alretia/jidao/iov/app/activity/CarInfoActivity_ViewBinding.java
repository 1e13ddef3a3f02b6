/*
 * Binds CarInfoActivity's fields and click handlers to a view hierarchy. Each view is looked up by
 * id, cast to the field's type and stored on the activity; clickable views also get a
 * DebouncingOnClickListener that calls the matching handler method and are kept in a private field
 * so unbind can detach them. unbind clears the activity's bound fields and these listeners and may
 * run only once.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CarInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null to mark the bindings cleared.
     */
    private CarInfoActivity target;

    /**
     * Held only so unbind can remove the click listeners; er_wei_ma has one of these but no field
     * on the activity.
     */
    private View carLicenseView;
    private View carTypeView;
    private View carYiBiaoView;
    private View gasTypeView;
    private View gasNumView;
    private View carDeviceView;
    private View suoShuBuMenView;
    private View moreView;
    private View deleteView;
    private View erWeiMaView;


    /**
     * Uses the window's decor view as the root, so the content view must already be set;
     * CarInfoActivity binds after setContentView.
     */
    public CarInfoActivity_ViewBinding(CarInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing or the view has the wrong type; the
        // description string names the field or method in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.car_license, "field 'mCarLicense' and method 'car_license'");
        target.mCarLicense = Utils.castView(view, R.id.car_license, "field 'mCarLicense'", FullListHorizontalButton.class);
        carLicenseView = view;
        // The debouncing listener drops repeat taps that arrive before the previous click has been
        // handled, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car_license();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_type, "field 'mCarType' and method 'car_type'");
        target.mCarType = Utils.castView(view, R.id.car_type, "field 'mCarType'", FullListHorizontalButton.class);
        carTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car_type();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_yi_biao, "field 'mCarYiBiao' and method 'car_yi_biao'");
        target.mCarYiBiao = Utils.castView(view, R.id.car_yi_biao, "field 'mCarYiBiao'", FullListHorizontalButton.class);
        carYiBiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car_yi_biao();
            }
        });
        view = Utils.findRequiredView(source, R.id.gas_type, "field 'mCarGasType' and method 'gas_type'");
        target.mCarGasType = Utils.castView(view, R.id.gas_type, "field 'mCarGasType'", FullListHorizontalButton.class);
        gasTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gas_type();
            }
        });
        view = Utils.findRequiredView(source, R.id.gas_num, "field 'mCarGasNum' and method 'gas_num'");
        target.mCarGasNum = Utils.castView(view, R.id.gas_num, "field 'mCarGasNum'", FullListHorizontalButton.class);
        gasNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gas_num();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_device, "field 'mCarDevice' and method 'car_device'");
        target.mCarDevice = Utils.castView(view, R.id.car_device, "field 'mCarDevice'", FullListHorizontalButton.class);
        carDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car_device();
            }
        });
        // The team row is bound as a field only, with no click handler.
        target.mCarDanWei = Utils.findRequiredViewAsType(source, R.id.suo_shu_dan_wei, "field 'mCarDanWei'", FullListHorizontalButton.class);
        view = Utils.findRequiredView(source, R.id.suo_shu_bu_men, "field 'mCarBuMen' and method 'suo_shu_bu_men'");
        target.mCarBuMen = Utils.castView(view, R.id.suo_shu_bu_men, "field 'mCarBuMen'", FullListHorizontalButton.class);
        suoShuBuMenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.suo_shu_bu_men();
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
        // more and delete are stored as plain View, so no cast is needed.
        target.more = view;
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.more();
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
        target.delete = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        // Only the click handler is bound here; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.er_wei_ma, "method 'er_wei_ma'");
        erWeiMaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.er_wei_ma();
            }
        });
    }

    @Override
    public void unbind() {
        CarInfoActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so any later call trips the guard above.
        this.target = null;
		target.title = null;
		target.mCarLicense = null;
		target.mCarType = null;
		target.mCarYiBiao = null;
		target.mCarGasType = null;
		target.mCarGasNum = null;
		target.mCarDevice = null;
		target.mCarDanWei = null;
		target.mCarBuMen = null;
		target.more = null;
		target.delete = null;
        // Each listener is removed so the views stop holding the activity through the anonymous
        // listener classes.
        carLicenseView.setOnClickListener(null);
        carLicenseView = null;
        carTypeView.setOnClickListener(null);
        carTypeView = null;
        carYiBiaoView.setOnClickListener(null);
        carYiBiaoView = null;
        gasTypeView.setOnClickListener(null);
        gasTypeView = null;
        gasNumView.setOnClickListener(null);
        gasNumView = null;
        carDeviceView.setOnClickListener(null);
        carDeviceView = null;
        suoShuBuMenView.setOnClickListener(null);
        suoShuBuMenView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        erWeiMaView.setOnClickListener(null);
        erWeiMaView = null;
    }
}
