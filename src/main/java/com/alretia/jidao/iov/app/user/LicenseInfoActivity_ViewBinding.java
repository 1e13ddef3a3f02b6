/*
 * Binds LicenseInfoActivity's annotated fields and click methods to its layout. The constructor
 * resolves each required id and assigns sixteen views to the activity's fields. It then attaches
 * debouncing click listeners to five views; these forward to open_license, license_photo,
 * del_license and refresh_license. unbind reverses all of this, and it can be called only once.
 */
package com.alretia.jidao.iov.app.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class LicenseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means the bindings are gone, and a further unbind throws.
     */
    private LicenseInfoActivity target;

    /**
     * The five views that carry listeners, kept so unbind can detach them.
     */
    private View view2131297219;
    private View view2131297010;
    private View view2131297511;
    private View view2131296664;
    private View view2131297382;

    public LicenseInfoActivity_ViewBinding(LicenseInfoActivity target) {
        // Uses the window's decor view as the search root, so ButterKnife.bind must run after
        // setContentView, as onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public LicenseInfoActivity_ViewBinding(final LicenseInfoActivity target, View source) {
        this.target = target;

        View view;
        // The share checkbox is both a field and a click target, so one lookup serves both the
        // cast field and the listener. Its handler reads the state after the toggle.
        view = Utils.findRequiredView(source, R.id.open_license, "field 'mOpenLicense' and method 'open_license'");
        target.mOpenLicense = Utils.castView(view, R.id.open_license, "field 'mOpenLicense'", CheckBox.class);
        view2131297219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.open_license();
            }
        });
        // A missing id throws IllegalStateException naming the field. For the TextView,
        // LinearLayout and RelativeLayout fields, a view of the wrong type fails the cast; the
        // View-typed fields accept any view.
        target.driverID = Utils.findRequiredViewAsType(source, R.id.update_driver_ID_tv, "field 'driverID'", TextView.class);
        target.driverLicenseNameTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_name_tv, "field 'driverLicenseNameTv'", TextView.class);
        target.driverLicenseTypeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_type_tv, "field 'driverLicenseTypeTv'", TextView.class);
        target.driverLicenseTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_time_tv, "field 'driverLicenseTimeTv'", TextView.class);
        target.shengXiaoTimeTv = Utils.findRequiredViewAsType(source, R.id.update_sheng_xiao_day_tv, "field 'shengXiaoTimeTv'", TextView.class);
        target.driverLicenseExpireTimeTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_valid_period_tv, "field 'driverLicenseExpireTimeTv'", TextView.class);
        target.isLongTv = Utils.findRequiredViewAsType(source, R.id.is_long_tv, "field 'isLongTv'", TextView.class);
        target.mLicenseValidView = Utils.findRequiredViewAsType(source, R.id.update_driver_license_valid_period, "field 'mLicenseValidView'", LinearLayout.class);
        target.driverLicenseNoTv = Utils.findRequiredViewAsType(source, R.id.update_driver_license_num_tv, "field 'driverLicenseNoTv'", TextView.class);
        target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", RelativeLayout.class);
        target.mDataLayout = Utils.findRequiredView(source, R.id.data_layout, "field 'mDataLayout'");
        target.info_to_team = Utils.findRequiredView(source, R.id.info_to_team, "field 'info_to_team'");
        target.gone_layout = Utils.findRequiredView(source, R.id.gone_layout, "field 'gone_layout'");
        target.show_photo_layout = Utils.findRequiredView(source, R.id.show_photo_layout, "field 'show_photo_layout'");
        target.bottom_layout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottom_layout'");
        // Two separate views call the same license_photo method, so each needs its own listener
        // and its own stored reference.
        view = Utils.findRequiredView(source, R.id.license_photo, "method 'license_photo'");
        view2131297010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.license_photo();
            }
        });
        view = Utils.findRequiredView(source, R.id.show_photo, "method 'license_photo'");
        view2131297511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.license_photo();
            }
        });
        view = Utils.findRequiredView(source, R.id.del_license, "method 'del_license'");
        view2131296664 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.del_license();
            }
        });
        view = Utils.findRequiredView(source, R.id.refresh_license, "method 'refresh_license'");
        view2131297382 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh_license();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and then clears the field, so a repeated unbind throws
        // "Bindings already cleared." instead of running twice.
        LicenseInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOpenLicense = null;
        target.driverID = null;
        target.driverLicenseNameTv = null;
        target.driverLicenseTypeTv = null;
        target.driverLicenseTimeTv = null;
        target.shengXiaoTimeTv = null;
        target.driverLicenseExpireTimeTv = null;
        target.isLongTv = null;
        target.mLicenseValidView = null;
        target.driverLicenseNoTv = null;
        target.mMainLayout = null;
        target.mDataLayout = null;
        target.info_to_team = null;
        target.gone_layout = null;
        target.show_photo_layout = null;
        target.bottom_layout = null;

        // Detaching each listener releases the anonymous listener that captures the activity, and
        // then the stored view reference is dropped.
        view2131297219.setOnClickListener(null);
        view2131297219 = null;
        view2131297010.setOnClickListener(null);
        view2131297010 = null;
        view2131297511.setOnClickListener(null);
        view2131297511 = null;
        view2131296664.setOnClickListener(null);
        view2131296664 = null;
        view2131297382.setOnClickListener(null);
        view2131297382 = null;
    }
}
