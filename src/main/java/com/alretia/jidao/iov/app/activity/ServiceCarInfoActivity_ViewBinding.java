/*
 * Connects ServiceCarInfoActivity's bound fields and click methods to views under a root view, and
 * undoes that in unbind. Each Utils.findRequired* lookup resolves an id under the root. Its
 * description string names the field or method in the library's error when the view is absent. The
 * clickable views get DebouncingOnClickListener wrappers that call the activity's methods, and the
 * numbered view fields keep those views so unbind can detach their listeners.
 */
package com.alretia.jidao.iov.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;

public class ServiceCarInfoActivity_ViewBinding implements Unbinder {
    private ServiceCarInfoActivity target;

    private View view2131296686;
    private View view2131297477;
    private View view2131296680;
    private View view2131296681;

    /**
     * Uses the window's decor view as the root, so ids anywhere in the activity's content can be
     * found.
     */
    public ServiceCarInfoActivity_ViewBinding(ServiceCarInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceCarInfoActivity_ViewBinding(final ServiceCarInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mServiceName = Utils.findRequiredViewAsType(source, R.id.service_name, "field 'mServiceName'", TextView.class);
        target.mServiceEndDate = Utils.findRequiredViewAsType(source, R.id.service_end_date, "field 'mServiceEndDate'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
        target.deviceLayout = Utils.findRequiredView(source, R.id.device_layout, "field 'deviceLayout'");
        target.deviceImg = Utils.findRequiredViewAsType(source, R.id.device_img, "field 'deviceImg'", ImageView.class);
        target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
        // This view serves both as the deviceSetting field and as a click target, so it is stored
        // twice.
        view = Utils.findRequiredView(source, R.id.device_setting, "field 'deviceSetting' and method 'device_setting'");
        target.deviceSetting = view;
        view2131296686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.device_setting();
            }
        });
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
        // The remaining three click targets have no field in the activity and are held only by
        // this binding.
        view = Utils.findRequiredView(source, R.id.service_delete, "method 'service_delete'");
        view2131297477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.service_delete();
            }
        });
        view = Utils.findRequiredView(source, R.id.device_change, "method 'device_change'");
        view2131296680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.device_change();
            }
        });
        view = Utils.findRequiredView(source, R.id.device_delete, "method 'device_delete'");
        view2131296681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.device_delete();
            }
        });
    }

    @Override
    public void unbind() {
        ServiceCarInfoActivity target = this.target;
        // Guards against a second call, since target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mServiceName = null;
        target.mServiceEndDate = null;
        target.mList = null;
        target.deviceLayout = null;
        target.deviceImg = null;
        target.deviceId = null;
        target.deviceSetting = null;
        target.view1 = null;
        target.view2 = null;

        // Detaching the listeners drops their references to the activity before the view
        // references are released.
        view2131296686.setOnClickListener(null);
        view2131296686 = null;
        view2131297477.setOnClickListener(null);
        view2131297477 = null;
        view2131296680.setOnClickListener(null);
        view2131296680 = null;
        view2131296681.setOnClickListener(null);
        view2131296681 = null;
    }
}
