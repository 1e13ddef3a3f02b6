/*
 * Connects the layout of TraceDetailActivity to its fields and click handlers with ButterKnife.
 * The two-argument constructor looks up each required view in the given root and stores it in a
 * field of the activity. It also attaches debounced click listeners that call the activity's
 * phone, clickDriveAction, playback, comment and click methods. Views that carry a listener are
 * also kept in this object's own fields so that unbind can detach them. unbind nulls every bound
 * field on the activity and clears those listeners; it may run once per binding, and a second call
 * throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

/**
 * Trace detail view binding
 *
 */
public class TraceDetailActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private TraceDetailActivity target;

    /**
     * Holds the phone view so that unbind can remove its click listener.
     */
    private View view7f0903e3;

    /**
     * Holds the comment_layout view so that unbind can remove its click listener.
     */
    private View view7f09014f;

    /**
     * Holds the drive_action_btn view so that unbind can remove its click listener.
     */
    private View view7f0901eb;

    /**
     * Holds the playback view so that unbind can remove its click listener.
     */
    private View view7f0903fb;
    /**
     * Holds travel_detail_bottom_layout, which is bound only for its click and is not stored on
     * the activity.
     */
    private View view7f0905ca;
    /**
     * Holds header_layout, which, like the one above, is bound only for its click.
     */
    private View view7f090271;

    /**
     * Binds against the window's decor view, so the activity's content must already be set;
     * otherwise the required lookups fail.
     */
    public TraceDetailActivity_ViewBinding(TraceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws IllegalStateException, with the quoted description, when
     * the id is absent from source. The AsType and castView forms also throw when the view is not
     * of the stated class, so a layout missing any of these ids fails the whole binding rather
     * than leaving a field null.
     */
    public TraceDetailActivity_ViewBinding(final TraceDetailActivity target, View source) {
        this.target = target;

        target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_center_title, "field 'mHeaderTitle'", TextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        // riskLayout, dateBoldLayout, dateLayout and userLayout are kept as plain View, so no type
        // check applies to them.
        target.riskLayout = Utils.findRequiredView(source, R.id.risk_layout, "field 'riskLayout'");
        target.mainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mainTitle'", TextView.class);
        target.dateBoldLayout = Utils.findRequiredView(source, R.id.date_bold_layout, "field 'dateBoldLayout'");
        target.dateLayout = Utils.findRequiredView(source, R.id.date_layout, "field 'dateLayout'");
        target.risk = Utils.findRequiredViewAsType(source, R.id.risk, "field 'risk'", TextView.class);
        target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
        target.mDateTvBold = Utils.findRequiredViewAsType(source, R.id.date_tv_bold, "field 'mDateTvBold'", TextView.class);
        target.mTimeTvBold = Utils.findRequiredViewAsType(source, R.id.time_tv_bold, "field 'mTimeTvBold'", TextView.class);
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'mDateTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mYesFee = Utils.findRequiredViewAsType(source, R.id.yes_fee, "field 'mYesFee'", TextView.class);
        target.mFeeTip = Utils.findRequiredViewAsType(source, R.id.fee_tip, "field 'mFeeTip'", TextView.class);
        target.mBeginPlaceTv = Utils.findRequiredViewAsType(source, R.id.begin_place_tv, "field 'mBeginPlaceTv'", TextView.class);
        target.mEndPlaceTv = Utils.findRequiredViewAsType(source, R.id.end_place_tv, "field 'mEndPlaceTv'", TextView.class);
        target.mTrackMileTv = Utils.findRequiredViewAsType(source, R.id.track_mile_tv, "field 'mTrackMileTv'", TextView.class);
        target.mTrackTimeTv = Utils.findRequiredViewAsType(source, R.id.track_time_tv, "field 'mTrackTimeTv'", TextView.class);
        target.mAveSpeed = Utils.findRequiredViewAsType(source, R.id.average_speed_tv, "field 'mAveSpeed'", TextView.class);
        target.mTrackOilTv = Utils.findRequiredViewAsType(source, R.id.track_oil_tv, "field 'mTrackOilTv'", TextView.class);
        target.userLayout = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
        target.license = Utils.findRequiredViewAsType(source, R.id.license, "field 'license'", TextView.class);
        // The phone view is looked up once and used three ways: cast into the ImageView field,
        // remembered for unbind, and given the listener that calls phone().
        View view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'phone'");
        target.phone = Utils.castView(view, R.id.phone, "field 'phone'", ImageView.class);
        view7f0903e3 = view;
        // The anonymous listener captures the final target, so the view keeps the activity
        // reachable until unbind clears the listener. The debouncing base class drops repeat
        // clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.phone();
            }
        });
        target.useName = Utils.findRequiredViewAsType(source, R.id.use_name, "field 'useName'", TextView.class);
        target.useIcon = Utils.findRequiredViewAsType(source, R.id.use_icon, "field 'useIcon'", HeaderImgView.class);
        target.guoQi = Utils.findRequiredView(source, R.id.guo_qi, "field 'guoQi'");

        target.traceDetailLayout = Utils.findRequiredView(source, R.id.trace_detail_layout, "field 'traceDetailLayout'");
        target.traceStartEndAddress = Utils.findRequiredView(source, R.id.trace_start_end_address, "field 'traceStartEndAddress'");
        target.streetTimeLayout = Utils.findRequiredView(source, R.id.street_time_layout, "field 'streetTimeLayout'");
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source,R.id.address,"field 'address'",TextView.class);
        // drive_action_btn backs the mEventIcon field while its clicks go to clickDriveAction, so
        // the field name, handler name and id all differ.
        View action = Utils.findRequiredView(source, R.id.drive_action_btn, "field 'mEventIcon' and method 'clickDriveAction'");
        target.mEventIcon = Utils.castView(action, R.id.drive_action_btn, "field 'mEventIcon'", ImageView.class);
        view7f0901eb = action;
        action.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDriveAction();
            }
        });

        // playback is stored without a cast, so any View type in the layout is accepted here.
        View playback = Utils.findRequiredView(source, R.id.playback, "field 'playback' and method 'playback'");
        target.playback = playback;
        view7f0903fb = playback;
        playback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playback();
            }
        });

        // The comment_layout view fills commentLayout and calls comment() on click. The comment
        // field bound below is a different view, R.id.comment, with no listener.
        View commentLayoutView = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'comment'");
        target.commentLayout = commentLayoutView;
        view7f09014f = commentLayoutView;
        commentLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.comment();
            }
        });

        target.comment = Utils.findRequiredView(source, R.id.comment, "field 'comment'");
        target.commented = Utils.findRequiredView(source, R.id.comment_ed, "field 'commented'");
        target.imgList = Utils.findRequiredView(source, R.id.img_list, "field 'imgList'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // mIndicator is looked up as a LinearLayout, so the viewpager_b element in the layout must
        // be a LinearLayout or a subclass.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.viewpager_b, "field 'mIndicator'", LinearLayout.class);

        // travel_detail_bottom_layout and header_layout are bound only for clicks, and both call
        // the same no-argument click() method, so that handler receives nothing telling which of
        // the two was tapped.
        view7f0905ca = Utils.findRequiredView(source, R.id.travel_detail_bottom_layout, "method 'click'");
        view7f0905ca.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });

        view7f090271 = Utils.findRequiredView(source, R.id.header_layout, "method 'click'");
        view7f090271.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });

    }

    @Override
    public void unbind() {
        TraceDetailActivity target = this.target;
        // A second call finds target null and throws here, before the listener fields, which are
        // null by then, would be dereferenced.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first marks the binding as used even if a later step throws.
        this.target = null;

        // Nulling the activity's fields drops its references to the views.
        target.mHeaderTitle = null;
        target.mMapView = null;
        target.riskLayout = null;
        target.mainTitle = null;
        target.dateBoldLayout = null;
        target.dateLayout = null;
        target.risk = null;
        target.driver = null;
        target.mDateTvBold = null;
        target.mTimeTvBold = null;
        target.mDateTv = null;
        target.mTimeTv = null;
        target.mYesFee = null;
        target.mFeeTip = null;
        target.mBeginPlaceTv = null;
        target.mEndPlaceTv = null;
        target.mTrackMileTv = null;
        target.mTrackTimeTv = null;
        target.mAveSpeed = null;
        target.mTrackOilTv = null;
        target.userLayout = null;
        target.license = null;
        target.phone = null;
        target.useName = null;
        target.useIcon = null;
        target.guoQi = null;
        target.traceDetailLayout = null;
        target.traceStartEndAddress = null;
        target.streetTimeLayout = null;
        target.img = null;
        target.content = null;
        target.street = null;
        target.time = null;
        target.address=null;
        target.mEventIcon = null;
        target.playback = null;
        target.commentLayout = null;
        target.comment = null;
        target.commented = null;
        target.imgList = null;
        target.mViewPager = null;
        target.mIndicator = null;
        // Removing each listener cuts the link from the views back to the activity held by the
        // anonymous listeners. The six cleared here match the six views stored in the constructor.
        view7f0903e3.setOnClickListener(null);
        view7f0903e3 = null;
        view7f0901eb.setOnClickListener(null);
        view7f0901eb = null;
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
        view7f09014f.setOnClickListener(null);
        view7f09014f = null;
        view7f0905ca.setOnClickListener(null);
        view7f0905ca = null;
        view7f090271.setOnClickListener(null);
        view7f090271 = null;

    }

}
