/*
 * Wires TravelListActivity's views when constructed. Each required view is looked up by id and
 * cast to its field type, failing at once with the field name if the id is missing or the type
 * differs, and the bind button's clicks are routed to target.bind(). unbind() undoes this exactly
 * once, nulling every field and detaching the click listener through the button reference kept for
 * that purpose.
 */
package com.alretia.jidao.iov.app.car.travel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the trip list, its tip layouts, the month totals and the lamps to TravelListActivity, and
 * the bind button to its bind(); unbind() reverses both.
 */
public class TravelListActivity_ViewBinding implements Unbinder {
    private TravelListActivity target;

    private View bindBtnView;

    public TravelListActivity_ViewBinding(TravelListActivity target) {
        // The decor view is searched, so the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public TravelListActivity_ViewBinding(final TravelListActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.bind_btn, "field 'mBindbtn' and method 'bind'");
        target.mBindbtn = Utils.castView(view, R.id.bind_btn, "field 'mBindbtn'", LinearLayout.class);
        bindBtnView = view;
        // ButterKnife's debouncing listener disables clicks until the main thread re-enables them,
        // so a second click arriving before that is dropped and bind() is not called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bind();
            }
        });
        target.mTravelList = Utils.findRequiredViewAsType(source, R.id.travel_list, "field 'mTravelList'", PullToRefreshListView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mDataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'mDataLayout'", LinearLayout.class);
        target.mMonthMile = Utils.findRequiredViewAsType(source, R.id.month_mile, "field 'mMonthMile'", TextView.class);
        target.mMonthHour = Utils.findRequiredViewAsType(source, R.id.month_hour, "field 'mMonthHour'", TextView.class);
        target.mLeftLight = Utils.findRequiredViewAsType(source, R.id.left_light, "field 'mLeftLight'", ImageView.class);
        target.mRightLight = Utils.findRequiredViewAsType(source, R.id.right_light, "field 'mRightLight'", ImageView.class);
    }

    @Override
    public void unbind() {
        TravelListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBindbtn = null;
        target.mTravelList = null;
        target.mMainLayout = null;
        target.mDataLayout = null;
        target.mMonthMile = null;
        target.mMonthHour = null;
        target.mLeftLight = null;
        target.mRightLight = null;

        // The stored view is needed here because mBindbtn was nulled above; clearing its listener
        // releases the anonymous listener's hold on the activity.
        bindBtnView.setOnClickListener(null);
        bindBtnView = null;
    }
}
