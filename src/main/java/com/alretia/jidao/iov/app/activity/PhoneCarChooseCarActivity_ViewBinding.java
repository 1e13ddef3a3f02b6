/*
 * Wires PhoneCarChooseCarActivity's views and clicks for ButterKnife. The constructor looks up ten
 * fields by id and attaches debounced click listeners to five views. Three of those views are also
 * fields (start_record, scan_car, car_control), and two are only click targets (scan_code,
 * how_to_use). Each clicked view is also kept in its own private field, so unbind can detach its
 * listener after the target's fields are nulled. If any required id is missing from the layout,
 * construction throws.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class PhoneCarChooseCarActivity_ViewBinding implements Unbinder {
    private PhoneCarChooseCarActivity target;

    private View view2131297552;
    private View view2131297428;
    private View view2131296467;
    private View view2131297430;
    private View view2131296912;

    public PhoneCarChooseCarActivity_ViewBinding(PhoneCarChooseCarActivity target) {
        // Binding against the decor view needs the content view to be set already, which is why
        // the activity calls ButterKnife.bind after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneCarChooseCarActivity_ViewBinding(final PhoneCarChooseCarActivity target, View source) {
        this.target = target;

        View view;
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
        target.scanChoose = Utils.findRequiredViewAsType(source, R.id.scan_choose, "field 'scanChoose'", ImageView.class);
        // The view is found once as a plain View and then cast to Button, so the same instance is
        // both the field and the click target; castView throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.start_record, "field 'mStartRecordBtn' and method 'start_record'");
        target.mStartRecordBtn = Utils.castView(view, R.id.start_record, "field 'mStartRecordBtn'", Button.class);
        view2131297552 = view;
        // The debounced listener passes the tap to the activity and ignores a repeat tap that
        // comes before the first one is handled, so start_record does not send two start requests
        // from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start_record();
            }
        });
        // scanCar is both the row that showScanCar makes visible and the click target that selects
        // the scanned car.
        view = Utils.findRequiredView(source, R.id.scan_car, "field 'scanCar' and method 'scan_car'");
        target.scanCar = view;
        view2131297428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan_car();
            }
        });
        target.noScan = Utils.findRequiredView(source, R.id.no_scan, "field 'noScan'");
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.license = Utils.findRequiredViewAsType(source, R.id.license, "field 'license'", TextView.class);
        target.ageAndType = Utils.findRequiredViewAsType(source, R.id.age_and_type, "field 'ageAndType'", TextView.class);
        target.noData = Utils.findRequiredView(source, R.id.no_data, "field 'noData'");
        // carControl keeps its listener even when the activity sets it to GONE; a gone view
        // receives no taps.
        view = Utils.findRequiredView(source, R.id.car_control, "field 'carControl' and method 'car_control'");
        target.carControl = view;
        view2131296467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.car_control();
            }
        });
        // scan_code and how_to_use have no field in the activity, so only the private view
        // references keep them for unbind.
        view = Utils.findRequiredView(source, R.id.scan_code, "method 'scan_code'");
        view2131297430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan_code();
            }
        });
        view = Utils.findRequiredView(source, R.id.how_to_use, "method 'how_to_use'");
        view2131296912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.how_to_use();
            }
        });
    }

    @Override
    public void unbind() {
        PhoneCarChooseCarActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, the activity must not touch its bound views.
        target.mList = null;
        target.scanChoose = null;
        target.mStartRecordBtn = null;
        target.scanCar = null;
        target.noScan = null;
        target.icon = null;
        target.license = null;
        target.ageAndType = null;
        target.noData = null;
        target.carControl = null;

        // Removing each listener drops the anonymous class's reference to the activity.
        view2131297552.setOnClickListener(null);
        view2131297552 = null;
        view2131297428.setOnClickListener(null);
        view2131297428 = null;
        view2131296467.setOnClickListener(null);
        view2131296467 = null;
        view2131297430.setOnClickListener(null);
        view2131297430 = null;
        view2131296912.setOnClickListener(null);
        view2131296912 = null;
    }
}
