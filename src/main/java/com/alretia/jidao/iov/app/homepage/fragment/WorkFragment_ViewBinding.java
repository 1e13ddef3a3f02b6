/*
 * Wires a WorkFragment to the views of its inflated layout. The constructor looks up each required
 * view by id and stores most of them in the fragment's fields. It also attaches debounced click
 * listeners that forward taps to the fragment's handler methods. Every view that gets a listener
 * is also kept in one of this binder's own fields, so that unbind can later detach that listener
 * and drop the reference. The constructor runs once, before the fragment reads any bound field,
 * and unbind may be called only once after it; from then on the fragment's bound fields are null.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.CountIcon;
import com.alretia.jidao.iov.app.widget.HeaderImgView;
import com.alretia.jidao.iov.app.widget.OffsetScrollView;

public class WorkFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. Unbind sets it to null, which is how a second unbind call is detected.
     */
    private WorkFragment target;
    /**
     * This field and the ones below hold each view that gets a click listener, so unbind can
     * remove that listener. Views bound without a listener need no entry here.
     */
    private View noTeamView;

    private View carControlView;
    private View carControlPriView;
    private View renewFeeView;

    private View serviceToOpenView;
    private View controlView;

    /**
     * This view and the seven after it get listeners but have no matching field on the fragment,
     * so this binder is the only place that holds them.
     */
    private View workHomePicView;
    private View dwspView;
    private View dwccView;
    private View dwddView;
    private View dbcwView;
    private View wfqdView;
    private View cswdView;
    private View copyView;
    private View ygControlView;
    private View zengZhiView;

    /**
     * The source parameter is the root view to search. Each lookup throws if its id is absent, and
     * each typed lookup also throws if the view is not of the named class, so a layout change that
     * drops or retypes an id fails here rather than later. The quoted string only feeds the error
     * message.
     */
    public WorkFragment_ViewBinding(final WorkFragment target, View source) {
        this.target = target;

        target.mMainView = Utils.findRequiredView(source, R.id.main_view, "field 'mMainView'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", OffsetScrollView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.small_title = Utils.findRequiredViewAsType(source, R.id.small_title, "field 'small_title'", TextView.class);
        target.mTeamIcon = Utils.findRequiredViewAsType(source, R.id.team_icon, "field 'mTeamIcon'", HeaderImgView.class);
        target.mTeamNameLayout = Utils.findRequiredView(source, R.id.team_name_layout, "field 'mTeamNameLayout'");
        target.mTeamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'mTeamName'", TextView.class);
        target.dwsp_dot = Utils.findRequiredViewAsType(source, R.id.dwsp_dot, "field 'dwsp_dot'", CountIcon.class);
        target.dbcw_dot = Utils.findRequiredViewAsType(source, R.id.dbcw_dot, "field 'dbcw_dot'", TextView.class);
        target.dwdd_dot = Utils.findRequiredViewAsType(source, R.id.dwdd_dot, "field 'dwdd_dot'", TextView.class);
        target.dwcc_dot = Utils.findRequiredViewAsType(source, R.id.dwcc_dot, "field 'dwcc_dot'", TextView.class);
        target.mItemData = Utils.findRequiredViewAsType(source, R.id.item_data, "field 'mItemData'", LinearLayout.class);

        // Each view with a click handler follows one pattern: look it up once, store it on the
        // fragment when the fragment has a field for it, keep a copy here for unbind, then attach
        // a listener.
        View noteam = Utils.findRequiredView(source, R.id.no_team, "field 'noTeam' and method 'noTeam'");
        target.noTeam = noteam;
        noTeamView = noteam;
        // The debouncing listener ignores a click that arrives right after any other debounced
        // click, until a reset posted to the main thread runs, so a double tap calls noTeam once.
        // The anonymous class captures the final target parameter, which is why unbind must remove
        // it.
        noteam.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.noTeam();
            }
        });

        // Bound without a listener, so only the fragment's field refers to it.
        target.hasTeam = Utils.findRequiredView(source, R.id.has_team, "field 'hasTeam'");

        View ygcontrio = Utils.findRequiredView(source, R.id.yuan_gong_control, "field 'ygControl' and method 'ygControl'");
        target.ygControl = ygcontrio;
        ygControlView = ygcontrio;
        ygcontrio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ygControl();
            }
        });

        View car = Utils.findRequiredView(source, R.id.car_control, "field 'carControl' and method 'carControl'");
        target.carControl = car;
        carControlView = car;
        car.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carControl();
            }
        });

        View private_car = Utils.findRequiredView(source, R.id.private_car_control, "field 'carControlPri' and method 'carControlPri'");
        target.carControlPri = private_car;
        carControlPriView = private_car;
        private_car.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carControlPri();
            }
        });

        View renewfee = Utils.findRequiredView(source, R.id.renew_fee, "field 'feeControl' and method 'renewFee'");
        target.feeControl = renewfee;
        renewFeeView = renewfee;
        renewfee.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.renewFee();
            }
        });

        // No listener here either, so unbind only nulls the fragment's field for it.
        target.feeControlDot = Utils.findRequiredView(source, R.id.renew_fee_dot, "field 'feeControlDot'");


        View zeng_zhi = Utils.findRequiredView(source, R.id.zeng_zhi, "field 'zzControl' and method 'zeng_zhi'");
        target.zzControl = zeng_zhi;
        zengZhiView = zeng_zhi;
        zeng_zhi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.zeng_zhi();
            }
        });

        // Plain view bindings placed between the clickable ones; the order of lookups has no
        // effect, since each one searches source independently.
        target.authLayout = Utils.findRequiredView(source, R.id.auth_layout, "field 'authLayout'");
        target.serviceInfo = Utils.findRequiredViewAsType(source, R.id.service_info, "field 'serviceInfo'", TextView.class);

        View service = Utils.findRequiredView(source, R.id.service_to_open, "field 'serviceToOpen' and method 'service_to_open'");
        target.serviceToOpen = service;
        serviceToOpenView = service;
        service.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.service_to_open();
            }
        });

        View controlV = Utils.findRequiredView(source, R.id.control, "field 'control' and method 'control'");
        target.control = controlV;
        controlView = controlV;
        controlV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.control();
            }
        });


        // Only the handler is bound here. The view is not stored on the fragment, matching the
        // error text that names a method but no field.
        View worker = Utils.findRequiredView(source, R.id.work_home_pic, "method 'h5Test'");

        workHomePicView = worker;
        worker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.h5Test();
            }
        });

        // The local variable shadows the field of the same name, so the this. qualifier is needed
        // to store it. Without it the field would stay null and unbind would throw a
        // NullPointerException.
        View dwspView = Utils.findRequiredView(source, R.id.dwsp, "method 'dwsp'");
        this.dwspView = dwspView;
        dwspView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dwsp();
            }
        });

        View dwccView = Utils.findRequiredView(source, R.id.dwcc, "method 'dwcc'");
        this.dwccView = dwccView;
        dwccView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dwcc();
            }
        });


        View dwddView = Utils.findRequiredView(source, R.id.dwdd, "method 'dwdd'");
        this.dwddView = dwddView;
        dwddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dwdd();
            }
        });

        View dbcwView = Utils.findRequiredView(source, R.id.dbcw, "method 'dbcw'");
        this.dbcwView = dbcwView;
        dbcwView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dbcw();
            }
        });

        View wfqdView = Utils.findRequiredView(source, R.id.wfqd, "method 'wfqd'");
        this.wfqdView = wfqdView;
        wfqdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wfqd();
            }
        });

        View cswdView = Utils.findRequiredView(source, R.id.cswd, "method 'cswd'");
        this.cswdView = cswdView;
        cswdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cswd();
            }
        });

        View copyView = Utils.findRequiredView(source, R.id.copy, "method 'copy'");
        this.copyView = copyView;
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copy();
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local first, so that the null check and all the clearing below use
        // one reference.
        WorkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target before anything else makes any later call throw
        // IllegalStateException.
        this.target = null;
        // Clears every fragment field the constructor assigned, so those views can be collected
        // while the fragment instance lives on.
        target.mMainView = null;
        target.mScrollView = null;
        target.title = null;
        target.small_title = null;
        target.mTeamIcon = null;
        target.mTeamNameLayout = null;
        target.mTeamName = null;
        target.dwsp_dot = null;
        target.dbcw_dot = null;
        target.dwdd_dot = null;
        target.dwcc_dot = null;
        target.mItemData = null;

        target.noTeam = null;
        target.hasTeam = null;

        target.ygControl = null;
        target.carControl = null;
        target.carControlPri = null;
        target.feeControl = null;
        target.feeControlDot = null;
        target.zzControl = null;

        target.authLayout = null;
        target.serviceInfo = null;
        target.serviceToOpen = null;
        target.control = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // holds the fragment. Without this, a view that outlives the binding would keep the
        // fragment reachable and could still call into it.
        noTeamView.setOnClickListener(null);
        noTeamView = null;

        ygControlView.setOnClickListener(null);
        ygControlView = null;

        carControlView.setOnClickListener(null);
        carControlView = null;

        carControlPriView.setOnClickListener(null);
        carControlPriView = null;

        renewFeeView.setOnClickListener(null);
        renewFeeView = null;

        zengZhiView.setOnClickListener(null);
        zengZhiView = null;

        serviceToOpenView.setOnClickListener(null);
        serviceToOpenView = null;

        controlView.setOnClickListener(null);
        controlView = null;

        // From here on the views were never stored on the fragment, so only the listener and this
        // binder's reference are cleared.
        workHomePicView.setOnClickListener(null);
        workHomePicView = null;

        dwspView.setOnClickListener(null);
        dwspView = null;


        dwccView.setOnClickListener(null);
        dwccView = null;


        dwddView.setOnClickListener(null);
        dwddView = null;


        dbcwView.setOnClickListener(null);
        dbcwView = null;


        wfqdView.setOnClickListener(null);
        wfqdView = null;

        cswdView.setOnClickListener(null);
        cswdView = null;

        // Last pair. Any view given a listener in the constructor needs a matching pair here, or
        // its listener stays attached after unbind.
        copyView.setOnClickListener(null);
        copyView = null;
    }
}
