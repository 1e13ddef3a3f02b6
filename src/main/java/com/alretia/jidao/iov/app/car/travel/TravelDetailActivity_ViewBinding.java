/*
 * Connects TravelDetailActivity's view fields and click handlers to its layout, and undoes both on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument one
 * fills the fields and wraps each clickable view in a debouncing listener that calls an activity
 * method. It also keeps a reference to each clicked view so unbind can detach its listener.
 */
package com.alretia.jidao.iov.app.car.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.radar.RadarView;

public class TravelDetailActivity_ViewBinding implements Unbinder {
    private TravelDetailActivity target;

    /**
     * Views that received click listeners, kept only so unbind can clear them.
     */
    private View view2131296817;
    private View view2131296483;
    private View view2131297824;
    private View view2131296990;
    private View view2131297614;

    public TravelDetailActivity_ViewBinding(TravelDetailActivity target) {
        // Uses the whole window as the root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below call its methods.
     */
    public TravelDetailActivity_ViewBinding(final TravelDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mYesFee = Utils.findRequiredViewAsType(source, R.id.yes_fee, "field 'mYesFee'", TextView.class);
        target.mBeginPlaceTv = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'mBeginPlaceTv'", TextView.class);
        target.mEndPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'mEndPlaceTv'", TextView.class);
        target.mTrackMileTv = Utils.findRequiredViewAsType(source, R.id.track_mile_tv, "field 'mTrackMileTv'", TextView.class);
        target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'mTrackTimeTv'", TextView.class);
        target.mAveSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed_tv, "field 'mAveSpeed'", TextView.class);
        target.mTrackOilTv = Utils.findRequiredViewAsType(source, R.id.track_oil_tv, "field 'mTrackOilTv'", TextView.class);
        // One lookup serves both the mEventIcon field and the clickDriveAction handler, and
        // castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.drive_action_btn, "field 'mEventIcon' and method 'clickDriveAction'");
        target.mEventIcon = Utils.castView(view, R.id.drive_action_btn, "field 'mEventIcon'", ImageView.class);
        view2131296817 = view;
        // The debouncing listener ignores further clicks until the main thread re-enables them, so
        // a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDriveAction();
            }
        });
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);
        target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", TextView.class);
        target.mark = Utils.findRequiredView(source, R.id.mark, "field 'mark'");
        // The driver-point layout and the bottom layout both route to the same click method.
        view = Utils.findRequiredView(source, R.id.car_driver_point_layout, "method 'click'");
        view2131296483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
        view = Utils.findRequiredView(source, R.id.travel_detail_bottom_layout, "method 'click'");
        view2131297824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
        // The header's right title triggers trip deletion through delTrace.
        view = Utils.findRequiredView(source, R.id.header_right_title, "method 'delTrace'");
        view2131296990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delTrace();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'share'");
        view2131297614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        TravelDetailActivity target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.mDateTv = null;
        target.mTimeTv = null;
        target.mYesFee = null;
        target.mBeginPlaceTv = null;
        target.mEndPlaceTv = null;
        target.mTrackMileTv = null;
        target.mTrackTimeTv = null;
        target.mAveSpeed = null;
        target.mTrackOilTv = null;
        target.mEventIcon = null;
        target.mRadarView = null;
        target.value = null;
        target.mark = null;

        // Listeners are removed so these views no longer reach the activity through the anonymous
        // listeners after unbind.
        view2131296817.setOnClickListener(null);
        view2131296817 = null;
        view2131296483.setOnClickListener(null);
        view2131296483 = null;
        view2131297824.setOnClickListener(null);
        view2131297824 = null;
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131297614.setOnClickListener(null);
        view2131297614 = null;
    }
}
