/*
 * Binds AddCarLicenseActivity to its layout with ButterKnife. The constructor looks up each
 * annotated TextView under the source view and assigns it to the matching activity field. It then
 * attaches debouncing click listeners to the layout rows, and each listener calls the activity's
 * matching @OnClick method. Each clickable view is kept in its own field so that unbind can detach
 * its listener. unbind clears the target and every bound field, and calling it a second time
 * throws.
 */
package com.alretia.jidao.iov.app.car;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class AddCarLicenseActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private AddCarLicenseActivity target;

    /**
     * Each of these fields holds one clickable view found in the constructor, kept so unbind can
     * remove its listener and drop the reference.
     */
    private View view2131296401;
    private View view2131296493;
    private View view2131297237;
    private View view2131296466;
    private View view2131296513;
    private View view2131296474;
    private View view2131296458;
    private View view2131296509;
    private View view2131296511;

    public AddCarLicenseActivity_ViewBinding(AddCarLicenseActivity target) {
        // Searches from the activity window's decor view, so all of the activity's content is
        // covered.
        this(target, target.getWindow().getDecorView());
    }

    public AddCarLicenseActivity_ViewBinding(final AddCarLicenseActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail when the id is absent or has the wrong type, and the quoted field
        // name is placed in the error message.
        target.mCarPlateText = Utils.findRequiredViewAsType(source, R.id.car_plate_text, "field 'mCarPlateText'", TextView.class);
        target.mOwnerText = Utils.findRequiredViewAsType(source, R.id.owner_text, "field 'mOwnerText'", TextView.class);
        target.mCarBrandText = Utils.findRequiredViewAsType(source, R.id.car_brand_text, "field 'mCarBrandText'", TextView.class);
        target.mCarVinText = Utils.findRequiredViewAsType(source, R.id.car_vin_text, "field 'mCarVinText'", TextView.class);
        target.mCarEinText = Utils.findRequiredViewAsType(source, R.id.car_ein_text, "field 'mCarEinText'", TextView.class);
        target.mCarArchivesNumberText = Utils.findRequiredViewAsType(source, R.id.car_archives_number, "field 'mCarArchivesNumberText'", TextView.class);
        target.mRegisterTimeText = Utils.findRequiredViewAsType(source, R.id.car_register_time_text, "field 'mRegisterTimeText'", TextView.class);
        target.mCarPutTimeText = Utils.findRequiredViewAsType(source, R.id.car_pub_time_text, "field 'mCarPutTimeText'", TextView.class);
        target.mCarTypeText = Utils.findRequiredViewAsType(source, R.id.car_type_text, "field 'mCarTypeText'", TextView.class);
        target.mCarUseTypeText = Utils.findRequiredViewAsType(source, R.id.car_use_type, "field 'mCarUseTypeText'", TextView.class);
        target.mHeaderLeftTitle = Utils.findRequiredViewAsType(source, R.id.header_left_title, "field 'mHeaderLeftTitle'", TextView.class);
        // Only these nine rows get listeners here; the two date layouts are wired by the activity
        // itself in initTimePicker.
        view = Utils.findRequiredView(source, R.id.bottom_button, "method 'add'");
        view2131296401 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap on the bottom button runs add once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_plate_text_layout, "method 'mCarPlateText'");
        view2131296493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mCarPlateText();
            }
        });
        view = Utils.findRequiredView(source, R.id.owner_text_layout, "method 'mOwnerText'");
        view2131297237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mOwnerText();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_brand_text_layout, "method 'mCarBrandText'");
        view2131296466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mCarBrandText();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_vin_text_layout, "method 'mCarVinText'");
        view2131296513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mCarVinText();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_ein_text_layout, "method 'mCarEinText'");
        view2131296474 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mCarEinText();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_archives_number_layout, "method 'mCarArchivesNumberText'");
        view2131296458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mCarArchivesNumberText();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_type_text_layout, "method 'mCarTypeText'");
        view2131296509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mCarTypeText();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_use_type_layout, "method 'mCarUseTypeText'");
        view2131296511 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.mCarUseTypeText();
            }
        });
    }

    @Override
    public void unbind() {
        AddCarLicenseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind fails the null check above.
        this.target = null;
        target.mCarPlateText = null;
        target.mOwnerText = null;
        target.mCarBrandText = null;
        target.mCarVinText = null;
        target.mCarEinText = null;
        target.mCarArchivesNumberText = null;
        target.mRegisterTimeText = null;
        target.mCarPutTimeText = null;
        target.mCarTypeText = null;
        target.mCarUseTypeText = null;
        target.mHeaderLeftTitle = null;

        // Listeners are removed from the stored views, which drops the anonymous listeners'
        // references to the activity.
        view2131296401.setOnClickListener(null);
        view2131296401 = null;
        view2131296493.setOnClickListener(null);
        view2131296493 = null;
        view2131297237.setOnClickListener(null);
        view2131297237 = null;
        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296513.setOnClickListener(null);
        view2131296513 = null;
        view2131296474.setOnClickListener(null);
        view2131296474 = null;
        view2131296458.setOnClickListener(null);
        view2131296458 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        view2131296511.setOnClickListener(null);
        view2131296511 = null;
    }
}
