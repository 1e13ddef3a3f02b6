/*
 * Wires a DriverLicenseActivity to its layout. The constructor looks up each required view by id
 * and stores the text views and two interactive views in the activity's fields. It also attaches a
 * click listener to each tappable row, and that listener forwards to one of the activity's update
 * or navigation methods. Every view that gets a listener is also kept in a field here, so that
 * unbind can detach the listener later. The constructor needs the activity's content view to be
 * set already, and unbind may run only once; after it, the activity's bound fields are null.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class DriverLicenseActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. Unbind sets it to null and uses that null as the sign that the
     * bindings are already cleared.
     */
    private DriverLicenseActivity target;

    /**
     * Views that received a click listener, kept only so unbind can remove each listener. The
     * first two are also stored in activity fields; the others are not.
     */
    private View view2131297779;
    private View view2131296538;

    private View view2131297777;
    private View view2131297771;
    private View view2131297769;
    private View view2131297773;
    private View view2131297775;
    private View view2131296846;

    /**
     * Searches for every id in the window's decor view, which is the whole window hierarchy.
     * Calling this before setContentView would find no layout views, and the required lookups
     * would throw.
     */
    public DriverLicenseActivity_ViewBinding(DriverLicenseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DriverLicenseActivity_ViewBinding(final DriverLicenseActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // absent. A layout edit that drops a view therefore fails here at bind time, not later as
        // a null field.
        target.driverLicenseNameTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_name_tv, "field 'driverLicenseNameTv'", TextView.class);
        target.driverLicenseTypeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_type_tv, "field 'driverLicenseTypeTv'", TextView.class);
        target.driverID = Utils.findRequiredViewAsType(source, R.id.update_driver_ID_tv, "field 'driverID'", TextView.class);
        target.driverLicenseNoTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_num_tv, "field 'driverLicenseNoTv'", TextView.class);
        target.driverLicenseTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_time_tv, "field 'driverLicenseTimeTv'", TextView.class);

        target.driverLicenseExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_valid_period_tv, "field 'driverLicenseExpireTimeTv'", TextView.class);
        // This row is both a field and a click target. It is looked up once as a plain View, cast
        // to LinearLayout for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.update_driver_license_valid_period, "field 'mLicenseValidView' and method 'updateDLExpireTime'");
        target.mLicenseValidView = Utils.castView(view, R.id.update_driver_license_valid_period, "field 'mLicenseValidView'", LinearLayout.class);
        view2131297779 = view;
        // The debouncing listener ignores a repeat click until it has re-enabled itself, so a
        // quick double tap calls updateDLExpireTime once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLExpireTime();
            }
        });

        // This is a click listener, not a checked-change listener. setIsLicenseValid therefore
        // runs only on user taps, not when code calls setChecked.
        view = Utils.findRequiredView(source, R.id.check_licence_switch, "field 'mCheckBox' and method 'setIsLicenseValid'");
        target.mCheckBox = Utils.castView(view, R.id.check_licence_switch, "field 'mCheckBox'", CheckBox.class);
        view2131296538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIsLicenseValid();
            }
        });

        target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);

        // From here on, views are bound only for clicks. The activity holds no field for them, so
        // their only reference is the view field in this class.
        view = Utils.findRequiredView(source, R.id.update_driver_license_type, "method 'updateDLType'");
        view2131297777 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLType();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_license_name, "method 'updateName'");
        view2131297771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateName();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_ID, "method 'updateDLID'");
        view2131297769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLID();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_license_num, "method 'updateDLNum'");
        view2131297773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLNum();
            }
        });
        view = Utils.findRequiredView(source, R.id.update_driver_license_time, "method 'updateDLTime'");
        view2131297775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateDLTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.go_driver_msg, "method 'startDriverMsg'");
        view2131296846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startDriverMsg();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before anything else, so a second unbind
        // call throws instead of clearing the fields twice.
        DriverLicenseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.driverLicenseNameTv = null;
        target.driverLicenseTypeTv = null;
        target.driverID = null;
        target.driverLicenseNoTv = null;
        target.driverLicenseTimeTv = null;

        target.driverLicenseExpireTimeTv = null;
        target.mLicenseValidView = null;
        target.mCheckBox = null;
        target.mHeaderLeftTitle = null;

        // Removing each listener drops the anonymous listener that captures the activity, so the
        // views no longer keep the activity reachable. The view field is then cleared as well.
        view2131297779.setOnClickListener(null);
        view2131297779 = null;
        view2131296538.setOnClickListener(null);
        view2131296538 = null;
        view2131297777.setOnClickListener(null);
        view2131297777 = null;
        view2131297771.setOnClickListener(null);
        view2131297771 = null;
        view2131297769.setOnClickListener(null);
        view2131297769 = null;
        view2131297773.setOnClickListener(null);
        view2131297773 = null;
        view2131297775.setOnClickListener(null);
        view2131297775 = null;
        view2131296846.setOnClickListener(null);
        view2131296846 = null;
    }
}
