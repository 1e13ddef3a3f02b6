/*
 * Fills MainActivity's view fields from its window by resource id, and routes taps on three views
 * to the activity's changeCar, messageCenter and swipeDelete methods through ButterKnife helpers.
 * All lookups happen in the constructor, so every id must exist with the expected view class or
 * construction throws. unbind reverses both halves: it clears the activity's fields and detaches
 * the listeners held in the three view fields. It can succeed only once per binding.
 */
package com.alretia.jidao.iov.app.home;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.MainTabBar;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private MainActivity target;

    /**
     * Holds the title layout only so unbind can remove its click listener.
     */
    private View view2131297763;

    private View view2131297013;

    private View view2131296356;

    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the whole window decor view, so each bound id may sit anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text only names the field in that error.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.main_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTabBar = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mTabBar'", MainTabBar.class);
        target.mainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mainPager'", ViewPager.class);
        target.mRedDot = Utils.findRequiredViewAsType(source, R.id.home_red_dot, "field 'mRedDot'", ImageView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
        // The title layout is both a field and a click target, so it is found once as a plain
        // View, then cast for the field and kept in view2131297763 for unbind.
        view = Utils.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout' and method 'changeCar'");
        target.mTitleLayout = Utils.castView(view, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
        view2131297763 = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a quick double tap calls changeCar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeCar();
            }
        });
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.bottom_swipe, "field 'mSwipeLayout'", LinearLayout.class);
        target.mPushLayout = Utils.findRequiredViewAsType(source, R.id.push_msg_layout, "field 'mPushLayout'", LinearLayout.class);
        target.mSwipeIcon = Utils.findRequiredViewAsType(source, R.id.swipe_icon, "field 'mSwipeIcon'", ImageView.class);
        target.mSwipeTitle = Utils.findRequiredViewAsType(source, R.id.swipe_title, "field 'mSwipeTitle'", TextView.class);
        target.mSwipeTime = Utils.findRequiredViewAsType(source, R.id.swipe_time, "field 'mSwipeTime'", TextView.class);
        target.mSwipeMsg = Utils.findRequiredViewAsType(source, R.id.swipe_msg, "field 'mSwipeMsg'", TextView.class);
        target.mSwipeContent = Utils.findRequiredViewAsType(source, R.id.swipe_content, "field 'mSwipeContent'", TextView.class);

        // The message icon has no field, only a handler, so the view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.home_message_img, "method 'messageCenter'");
        view2131297013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.messageCenter();
            }
        });

        view = Utils.findRequiredView(source, R.id.aiche_mes_close, "method 'swipeDelete'");
        view2131296356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.swipeDelete();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the guard field be cleared before cleanup, so a repeat call hits
        // the exception instead of calling setOnClickListener on nulled view fields.
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAppBarLayout = null;
        target.mTabBar = null;
        target.mainPager = null;
        target.mRedDot = null;
        target.mToolbar = null;
        target.mTitleLayout = null;
        target.mSwipeLayout = null;
        target.mPushLayout = null;
        target.mSwipeIcon = null;
        target.mSwipeTitle = null;
        target.mSwipeTime = null;
        target.mSwipeMsg = null;
        target.mSwipeContent = null;

        // Each listener captured the activity, so detaching them stops these views from
        // referencing it after unbind.
        view2131297763.setOnClickListener(null);
        view2131297763 = null;
        view2131297013.setOnClickListener(null);
        view2131297013 = null;
        view2131296356.setOnClickListener(null);
        view2131296356 = null;
    }
}
