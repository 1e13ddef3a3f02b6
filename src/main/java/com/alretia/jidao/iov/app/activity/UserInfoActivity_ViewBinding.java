/*
 * Looks up the views of a UserInfoActivity, stores them in the activity's fields, and wires click
 * handlers that call the activity's methods of the same name. unbind undoes all of it. The
 * constructor must run after the activity's layout is set, because every lookup is required.
 * unbind may be called only once; it nulls the fields and detaches every listener this class
 * attached. The private view fields exist only so unbind can reach the views that got listeners.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.HeaderImgView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared,
     * which is how a second unbind call is detected.
     */
    private UserInfoActivity target;

    /**
     * Each field below holds one view that got a click listener, kept so unbind can remove that
     * listener; views bound without a listener have no field here.
     */
    private View view2131296423;
    private View view2131296519;
    private View view2131296520;
    private View view2131296411;
    private View view2131296509;
    private View view2131296400;
    private View view2131296460;
    private View view2131296550;
    private View view2131296295;
    private View view2131296540;
    private View view2131296424;

    /**
     * Uses the window's decor view as the search root, so the activity must already have called
     * setContentView, or the first required lookup throws.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException, quoting the given field or method text,
     * when the id is absent from source, and castView throws when the view is not of the requested
     * class; binding stops at the first such failure and leaves the fields assigned before it set.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_avatar_icon, "field 'mUserIcon'", HeaderImgView.class);
        target.mUserIconArrow = Utils.findRequiredView(source, R.id.user_avatar_icon_arrow, "field 'mUserIconArrow'");
        // For a view that is both a field and a click target, the view is found once, cast into
        // the field, remembered for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'nickname'");
        target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", FullListHorizontalButton.class);
        view2131296423 = view;
        // DebouncingOnClickListener shares one enabled flag across all such listeners and
        // re-enables it on the next main-thread pass, so a quick second tap on this or any other
        // bound view is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nickname();
            }
        });
        view = Utils.findRequiredView(source, R.id.phone_num, "field 'phone_num' and method 'phone_num'");
        target.phone_num = Utils.castView(view, R.id.phone_num, "field 'phone_num'", FullListHorizontalButton.class);
        view2131296519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.phone_num();
            }
        });
        view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'sex'");
        target.sex = Utils.castView(view, R.id.sex, "field 'sex'", FullListHorizontalButton.class);
        view2131296520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sex();
            }
        });
        view = Utils.findRequiredView(source, R.id.driver, "field 'driver' and method 'driver'");
        target.driver = Utils.castView(view, R.id.driver, "field 'driver'", FullListHorizontalButton.class);
        view2131296411 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.driver();
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
        target.more = Utils.castView(view, R.id.more, "field 'more'", FullListHorizontalButton.class);
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.more();
            }
        });
        // birthday is bound as a field only and gets no click handler here, unlike the buttons
        // around it.
        target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", FullListHorizontalButton.class);
        view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'area'");
        target.area = Utils.castView(view, R.id.area, "field 'area'", FullListHorizontalButton.class);
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.area();
            }
        });
        view = Utils.findRequiredView(source, R.id.suo_shu_part, "field 'suo_shu_part' and method 'suo_shu_part'");
        target.suo_shu_part = Utils.castView(view, R.id.suo_shu_part, "field 'suo_shu_part'", FullListHorizontalButton.class);
        view2131296460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.suo_shu_part();
            }
        });
        view = Utils.findRequiredView(source, R.id.main_team, "field 'main_team' and method 'main_team'");
        target.main_team = Utils.castView(view, R.id.main_team, "field 'main_team'", FullListHorizontalButton.class);
        view2131296550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.main_team();
            }
        });
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.ownInfoView = Utils.findRequiredView(source, R.id.own_info, "field 'ownInfoView'");
        target.ygInfoView = Utils.findRequiredView(source, R.id.yg_info, "field 'ygInfoView'");
        // delete is stored as a plain View, so no castView class check is made for it.
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'delete'");
        target.delete = view;
        view2131296295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        target.tuan_dui_layout = Utils.findRequiredView(source, R.id.tuan_dui_layout, "field 'tuan_dui_layout'");
        // The avatar layout and driver_license are bound only for clicks: no activity field
        // receives them, yet their views are still stored so unbind can detach the listeners.
        view = Utils.findRequiredView(source, R.id.user_avatar_layout, "method 'icon'");
        view2131296540 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.icon();
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_license, "method 'driver_license'");
        view2131296424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.driver_license();
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second call fails fast here instead of touching fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so the activity no
        // longer holds its view tree through them.
        target.name = null;
        target.mUserIcon = null;
        target.mUserIconArrow = null;
        target.nickname = null;
        target.phone_num = null;
        target.sex = null;
        target.driver = null;
        target.more = null;
        target.birthday = null;
        target.area = null;
        target.suo_shu_part = null;
        target.main_team = null;
        target.list = null;
        target.ownInfoView = null;
        target.ygInfoView = null;
        target.delete = null;
        target.tuan_dui_layout = null;

        // Listeners are removed before the references are dropped because each anonymous listener
        // holds the activity as target; leaving them on the views would keep the activity
        // reachable from those views.
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296519.setOnClickListener(null);
        view2131296519 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
        view2131296550.setOnClickListener(null);
        view2131296550 = null;
        view2131296295.setOnClickListener(null);
        view2131296295 = null;
        view2131296540.setOnClickListener(null);
        view2131296540 = null;
        view2131296424.setOnClickListener(null);
        view2131296424 = null;
    }
}
