/*
 * Connects TravelActivity to its layout. The constructor looks up each required view by id, casts
 * it and stores it in the activity's fields, then attaches click listeners that call carDynamic
 * and addCar. unbind reverses this, nulling the fields and detaching both listeners. It may run
 * only once, because it clears target and throws when called again.
 */
package com.alretia.jidao.iov.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class TravelActivity_ViewBinding implements Unbinder {
    private TravelActivity target;

    private View view2131296444;
    private View view2131296346;

    public TravelActivity_ViewBinding(TravelActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public TravelActivity_ViewBinding(final TravelActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // layout and fields must change together; the string names the field in that error.
        target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.type_icon, "field 'mTypeIcon'", ImageView.class);
        target.mStateDes = Utils.findRequiredViewAsType(source, R.id.state_des, "field 'mStateDes'", TextView.class);
        target.mAccBar = Utils.findRequiredViewAsType(source, R.id.acc_progress_bar, "field 'mAccBar'", ProgressBar.class);
        target.mTypeDes = Utils.findRequiredViewAsType(source, R.id.type_des, "field 'mTypeDes'", TextView.class);
        target.mTypeDetail = Utils.findRequiredViewAsType(source, R.id.type_detail, "field 'mTypeDetail'", TextView.class);
        target.mNoCarLayout = Utils.findRequiredView(source, R.id.no_car_layout, "field 'mNoCarLayout'");
        target.mCarDataLayout = Utils.findRequiredView(source, R.id.car_data_layout, "field 'mCarDataLayout'");
        target.mDrivingTotalDistance = Utils.findRequiredViewAsType(source, R.id.driving_total_distance, "field 'mDrivingTotalDistance'", TextView.class);
        target.mDrivingTotalCost = Utils.findRequiredViewAsType(source, R.id.driving_total_cost, "field 'mDrivingTotalCost'", TextView.class);
        target.mRideTotalDistance = Utils.findRequiredViewAsType(source, R.id.ride_total_distance, "field 'mRideTotalDistance'", TextView.class);
        target.mWalkTotalDistance = Utils.findRequiredViewAsType(source, R.id.walk_total_distance, "field 'mWalkTotalDistance'", TextView.class);
        // The clicked views are kept in fields only so unbind can remove their listeners.
        view = Utils.findRequiredView(source, R.id.car_acc_info_layout, "method 'carDynamic'");
        view2131296444 = view;
        // The debouncing listener ignores further taps until the current one is handled, so a
        // quick double tap does not open the car screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.carDynamic();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_car, "method 'addCar'");
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCar();
            }
        });
    }

    @Override
    public void unbind() {
        TravelActivity target = this.target;
        // A second call fails here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTypeIcon = null;
        target.mStateDes = null;
        target.mAccBar = null;
        target.mTypeDes = null;
        target.mTypeDetail = null;
        target.mNoCarLayout = null;
        target.mCarDataLayout = null;
        target.mDrivingTotalDistance = null;
        target.mDrivingTotalCost = null;
        target.mRideTotalDistance = null;
        target.mWalkTotalDistance = null;

        // Removing the listeners stops the views from referencing this binding and, through it,
        // the activity.
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
    }
}
