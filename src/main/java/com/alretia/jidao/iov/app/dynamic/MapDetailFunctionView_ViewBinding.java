/*
 * Finds the view's children by id and stores them in its fields, and ties five click targets to
 * the view's methods through debouncing listeners. The one-argument constructor searches the
 * view's own subtree, so its children must be inflated first. Each view that gets a listener is
 * also kept in a field here, so unbind can detach the listener after nulling the target's fields.
 * The target field is null once unbound, and a second unbind throws.
 */
package com.alretia.jidao.iov.app.dynamic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.MapTrafficSwitchButton;

/**
 * Binds the views and clicks of MapDetailFunctionView by view id, and clears them on unbind.
 */
public class MapDetailFunctionView_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; the null set by unbind is what the repeat-call check reads.
     */
    private MapDetailFunctionView target;

    /**
     * Kept so unbind can detach their listeners; four of these five views are bound to no field of
     * the target.
     */
    private View overviewSmallBigView;
    private View smallBigLlView;
    private View bigSmallLlView;
    private View funcCarLocationView;
    private View funcPersonLocationView;

    /**
     * The view is its own search root, so this must run after its children are inflated into it.
     */
    public MapDetailFunctionView_ViewBinding(MapDetailFunctionView target) {
        this(target, target);
    }

    public MapDetailFunctionView_ViewBinding(final MapDetailFunctionView target, View source) {
        this.target = target;

        View view;
        // Most values come as a pair, one for the small layout and one with a Big suffix, such as
        // accTime on bottom_same and accTimeBig on bottom_same_big.
        target.accTime = Utils.findRequiredViewAsType(source, R.id.bottom_same, "field 'accTime'", TextView.class);
        target.accTimeBig = Utils.findRequiredViewAsType(source, R.id.bottom_same_big, "field 'accTimeBig'", TextView.class);
        // distance and duration break the pairing: they take overview_small and
        // overview_small_big, not a small and a big form of one value.
        target.distance = Utils.findRequiredViewAsType(source, R.id.overview_small, "field 'distance'", TextView.class);
        // overview_small_big is both a field and a click target, so it is found untyped first and
        // then cast for duration; the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.overview_small_big, "field 'duration' and method 'overview'");
        target.duration = Utils.castView(view, R.id.overview_small_big, "field 'duration'", TextView.class);
        overviewSmallBigView = view;
        // Butter Knife's debouncing listener ignores a click that arrives before the reset it
        // posted on the main thread has run, and that flag is shared by all such listeners, so a
        // double tap calls overview() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.overview();
            }
        });
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed_small, "field 'speed'", TextView.class);
        target.speedBig = Utils.findRequiredViewAsType(source, R.id.speed_small_big, "field 'speedBig'", TextView.class);
        target.acc = Utils.findRequiredViewAsType(source, R.id.acc_small_left, "field 'acc'", TextView.class);
        target.accBig = Utils.findRequiredViewAsType(source, R.id.acc_small_left_big, "field 'accBig'", TextView.class);
        target.uniformSpeed = Utils.findRequiredViewAsType(source, R.id.acc_uniformspeed, "field 'uniformSpeed'", TextView.class);
        target.mMapTrafficBtn = Utils.findRequiredViewAsType(source, R.id.map_traffic_btn_small, "field 'mMapTrafficBtn'", MapTrafficSwitchButton.class);
        target.mMapTrafficBtnBig = Utils.findRequiredViewAsType(source, R.id.map_traffic_btn_big, "field 'mMapTrafficBtnBig'", MapTrafficSwitchButton.class);
        target.accOtherDes = Utils.findRequiredViewAsType(source, R.id.acc_other_des, "field 'accOtherDes'", TextView.class);
        target.accOtherDesBig = Utils.findRequiredViewAsType(source, R.id.acc_other_des_big, "field 'accOtherDesBig'", TextView.class);
        target.accOther = Utils.findRequiredViewAsType(source, R.id.acc_other, "field 'accOther'", LinearLayout.class);
        target.accOtherBig = Utils.findRequiredViewAsType(source, R.id.acc_other_big, "field 'accOtherBig'", LinearLayout.class);
        // acc1 and acc1Big take the ids acc_4 and acc_4_big.
        target.acc1 = Utils.findRequiredViewAsType(source, R.id.acc_4, "field 'acc1'", LinearLayout.class);
        target.acc1Big = Utils.findRequiredViewAsType(source, R.id.acc_4_big, "field 'acc1Big'", LinearLayout.class);
        target.smallLayout = Utils.findRequiredViewAsType(source, R.id.small, "field 'smallLayout'", RelativeLayout.class);
        target.bigLayout = Utils.findRequiredViewAsType(source, R.id.big, "field 'bigLayout'", RelativeLayout.class);
        // Method-only binding: the view is stored for unbind but assigned to no target field.
        view = Utils.findRequiredView(source, R.id.small_big_ll, "method 'toBig'");
        smallBigLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBig();
            }
        });
        view = Utils.findRequiredView(source, R.id.big_small_ll, "method 'toSmall'");
        bigSmallLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSmall();
            }
        });
        view = Utils.findRequiredView(source, R.id.func_car_location, "method 'onCarLocationClick'");
        funcCarLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCarLocationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.func_person_location, "method 'onPersonLocationClick'");
        funcPersonLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPersonLocationClick();
            }
        });
    }

    @Override
    public void unbind() {
        MapDetailFunctionView target = this.target;
        // Reads and clears target before nulling anything, so a repeated call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accTime = null;
        target.accTimeBig = null;
        target.distance = null;
        target.duration = null;
        target.speed = null;
        target.speedBig = null;
        target.acc = null;
        target.accBig = null;
        target.uniformSpeed = null;
        target.mMapTrafficBtn = null;
        target.mMapTrafficBtnBig = null;
        target.accOtherDes = null;
        target.accOtherDesBig = null;
        target.accOther = null;
        target.accOtherBig = null;
        target.acc1 = null;
        target.acc1Big = null;
        target.smallLayout = null;
        target.bigLayout = null;

        // Each stored view has its listener removed before it is dropped, so a click after unbind
        // no longer reaches the target's methods.
        overviewSmallBigView.setOnClickListener(null);
        overviewSmallBigView = null;
        smallBigLlView.setOnClickListener(null);
        smallBigLlView = null;
        bigSmallLlView.setOnClickListener(null);
        bigSmallLlView = null;
        funcCarLocationView.setOnClickListener(null);
        funcCarLocationView = null;
        funcPersonLocationView.setOnClickListener(null);
        funcPersonLocationView = null;
    }
}
