/*
 * Connects MyMenuFragment's fields to views in the fragment's inflated layout by id, and routes
 * taps on eight views to the fragment's handler methods. Four views are both fields and click
 * targets, and four are click targets only. Each clicked view is kept in its own field so unbind
 * can detach its listener. Construction throws at once if any id is missing or has the wrong
 * class. unbind clears the fields and the listeners, and throws on a second call.
 */
package com.alretia.jidao.iov.app.home;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.WeekMileageView;

public class MyMenuFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled; unbind sets it to null, which serves as the guard against a second
     * unbind.
     */
    private MyMenuFragment target;

    /**
     * This field and the seven view fields after it each hold one clicked view just so unbind can
     * remove its listener.
     */
    private View view2131297987;

    private View view2131297246;

    private View view2131297666;

    private View view2131297614;

    private View view2131297895;

    private View view2131296886;

    private View view2131297599;

    private View view2131296295;

    /**
     * source is the root view the fragment inflated, and every lookup searches only beneath it.
     */
    public MyMenuFragment_ViewBinding(final MyMenuFragment target, View source) {
        this.target = target;

        View view;
        // The type-checked lookup throws, quoting the field description, if the id is absent or
        // the class differs.
        target.mUserAvatarIcon = Utils.findRequiredViewAsType(source, R.id.user_avatar_icon, "field 'mUserAvatarIcon'", ImageView.class);
        target.mUserNickName = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'mUserNickName'", TextView.class);
        target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'mUserPhoneTv'", TextView.class);
        // Found once as a plain View because it feeds both the field cast and the click wiring;
        // the description names both so an error says which binding failed.
        view = Utils.findRequiredView(source, R.id.yolo_member, "field 'mYoloMember' and method 'yoloMember'");
        target.mYoloMember = Utils.castView(view, R.id.yolo_member, "field 'mYoloMember'", FullListHorizontalButton.class);
        view2131297987 = view;
        // The listener captures the final target parameter, not the field, so it keeps a reference
        // to the fragment until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.yoloMember();
            }
        });
        view = Utils.findRequiredView(source, R.id.my_cars, "field 'mMyCars' and method 'setMainCar'");
        target.mMyCars = Utils.castView(view, R.id.my_cars, "field 'mMyCars'", FullListHorizontalButton.class);
        view2131297246 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setMainCar();
            }
        });
        // One mileage bar per weekday id, matching the order in which setMileage fills them.
        target.mMondayMile = Utils.findRequiredViewAsType(source, R.id.monday, "field 'mMondayMile'", WeekMileageView.class);
        target.mTuesdayMile = Utils.findRequiredViewAsType(source, R.id.tuesday, "field 'mTuesdayMile'", WeekMileageView.class);
        target.mWednesdayMile = Utils.findRequiredViewAsType(source, R.id.wednesday, "field 'mWednesdayMile'", WeekMileageView.class);
        target.mThursdayMile = Utils.findRequiredViewAsType(source, R.id.thursday, "field 'mThursdayMile'", WeekMileageView.class);
        target.mFridayMile = Utils.findRequiredViewAsType(source, R.id.friday, "field 'mFridayMile'", WeekMileageView.class);
        target.mSaturdayMile = Utils.findRequiredViewAsType(source, R.id.saturday, "field 'mSaturdayMile'", WeekMileageView.class);
        target.mSundayMile = Utils.findRequiredViewAsType(source, R.id.sunday, "field 'mSundayMile'", WeekMileageView.class);
        // Bound in every build; the fragment alone decides whether these controls are visible.
        target.mH5Daa = Utils.findRequiredViewAsType(source, R.id.h5_add, "field 'mH5Daa'", EditText.class);
        view = Utils.findRequiredView(source, R.id.start_h5, "field 'mStartH5' and method 'startH5'");
        target.mStartH5 = Utils.castView(view, R.id.start_h5, "field 'mStartH5'", Button.class);
        view2131297666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startH5();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'mShareBtn' and method 'share'");
        target.mShareBtn = Utils.castView(view, R.id.share, "field 'mShareBtn'", Button.class);
        view2131297614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.share();
            }
        });

        // The user info area and the feedback, setting and about rows have handlers but no fields.
        view = Utils.findRequiredView(source, R.id.user_info_area, "method 'userInfo'");
        view2131297895 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userInfo();
            }
        });

        view = Utils.findRequiredView(source, R.id.feedback, "method 'feedBack'");
        view2131296886 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.feedBack();
            }
        });

        view = Utils.findRequiredView(source, R.id.setting, "method 'settingClick'");
        view2131297599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.about, "method 'about'");
        view2131296295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.about();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the guard be cleared first, so a second call throws instead of
        // touching view fields that are already null.
        MyMenuFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the old view hierarchy be collected while the fragment object
        // lives on.
        target.mUserAvatarIcon = null;
        target.mUserNickName = null;
        target.mUserPhoneTv = null;
        target.mYoloMember = null;
        target.mMyCars = null;
        target.mMondayMile = null;
        target.mTuesdayMile = null;
        target.mWednesdayMile = null;
        target.mThursdayMile = null;
        target.mFridayMile = null;
        target.mSaturdayMile = null;
        target.mSundayMile = null;
        target.mH5Daa = null;
        target.mStartH5 = null;
        target.mShareBtn = null;

        // Each listener holds the fragment, so all eight are detached before their view fields are
        // cleared.
        view2131297987.setOnClickListener(null);
        view2131297987 = null;
        view2131297246.setOnClickListener(null);
        view2131297246 = null;
        view2131297666.setOnClickListener(null);
        view2131297666 = null;
        view2131297614.setOnClickListener(null);
        view2131297614 = null;
        view2131297895.setOnClickListener(null);
        view2131297895 = null;
        view2131296886.setOnClickListener(null);
        view2131296886 = null;
        view2131297599.setOnClickListener(null);
        view2131297599 = null;
        view2131296295.setOnClickListener(null);
        view2131296295 = null;
    }
}
