/*
 * Connects YiBiaoFragment to its inflated layout. The constructor finds each bound id in source
 * and writes the view into the matching fragment field. It also attaches debouncing click
 * listeners that call the fragment's four @OnClick methods. unbind reverses this by nulling every
 * field and detaching each listener, and it may run only once per binding. ButterKnife.bind in the
 * fragment's onCreateView creates this object.
 */
package com.alretia.jidao.iov.app.homepage.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.ui.radar.RadarView;
import com.alretia.jidao.iov.app.widget.OffsetScrollView;

public class YiBiaoFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already spent.
     */
    private YiBiaoFragment target;

    /**
     * The four clickable views are kept here because unbind must remove their listeners after the
     * fragment's own fields have been nulled.
     */
    private View viewUseYiBiao;
    private View viewCarControl;
    private View viewToLeiJi;
    private View viewToPingJun;

    public YiBiaoFragment_ViewBinding(final YiBiaoFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error, so the layout must contain every one of these
        // views.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", OffsetScrollView.class);
        target.carAcc = Utils.findRequiredViewAsType(source, R.id.car_acc, "field 'carAcc'", TextView.class);
        target.deviceTip = Utils.findRequiredViewAsType(source, R.id.device_tip, "field 'deviceTip'", TextView.class);
        target.dianYa = Utils.findRequiredViewAsType(source, R.id.dian_ya, "field 'dianYa'", TextView.class);
        target.driverMile = Utils.findRequiredViewAsType(source, R.id.driver_mile, "field 'driverMile'", TextView.class);
        target.yiBiaoMile = Utils.findRequiredViewAsType(source, R.id.yi_biao_mile, "field 'yiBiaoMile'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
        target.driverMoney = Utils.findRequiredViewAsType(source, R.id.driver_money, "field 'driverMoney'", TextView.class);
        target.pingJunYouHao = Utils.findRequiredViewAsType(source, R.id.ping_jun_you_hao, "field 'pingJunYouHao'", TextView.class);
        target.speed = Utils.findRequiredViewAsType(source, R.id.speed, "field 'speed'", TextView.class);
        target.fenValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'fenValue'", TextView.class);
        target.mRadarView = Utils.findRequiredViewAsType(source, R.id.radarView, "field 'mRadarView'", RadarView.class);

        // These are bound as plain View, so any view class with the id will do; only its presence
        // is required.
        target.pingJun = Utils.findRequiredView(source, R.id.ping_jun, "field 'pingJun'");
        target.leiJi = Utils.findRequiredView(source, R.id.lei_ji, "field 'leiJi'");
        target.pingJunData = Utils.findRequiredView(source, R.id.ping_jun_data, "field 'pingJunData'");
        target.leiJiDataa = Utils.findRequiredView(source, R.id.lei_ji_data, "field 'leiJiDataa'");
        target.pingJunEmpty = Utils.findRequiredView(source, R.id.ping_jun_empty, "field 'pingJunEmpty'");
        target.leiJiEmpty = Utils.findRequiredView(source, R.id.lei_ji_empty, "field 'leiJiEmpty'");
        target.accEmpty = Utils.findRequiredView(source, R.id.acc_empty, "field 'accEmpty'");
        target.accData = Utils.findRequiredView(source, R.id.acc_data, "field 'accData'");
        target.radarEmpty = Utils.findRequiredView(source, R.id.radar_empty, "field 'radarEmpty'");
        target.radarData = Utils.findRequiredView(source, R.id.radar_data, "field 'radarData'");

        target.no_car = Utils.findRequiredView(source, R.id.no_car, "field 'no_car'");
        target.has_car = Utils.findRequiredView(source, R.id.has_car, "field 'has_car'");

        // use_yi_biao is both a field and a click target, so the same view is stored twice and the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.use_yi_biao, "field 'useYiBiao' and method 'useYiBiao'");
        target.useYiBiao = view;
        viewUseYiBiao = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps reaches
        // target.useYiBiao only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.useYiBiao();
            }
        });

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.small_title = Utils.findRequiredViewAsType(source, R.id.small_title, "field 'small_title'", TextView.class);

        // car_control, to_lei_ji and to_ping_jun have no field in the fragment. The local view is
        // kept only so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.car_control, "method 'carControl'");
        viewCarControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.carControl();
            }
        });

        view = Utils.findRequiredView(source, R.id.to_lei_ji, "method 'to_lei_ji'");
        viewToLeiJi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.to_lei_ji();
            }
        });

        view = Utils.findRequiredView(source, R.id.to_ping_jun, "method 'to_ping_jun'");
        viewToPingJun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.to_ping_jun();
            }
        });
    }

    @Override
    public void unbind() {
        YiBiaoFragment target = this.target;
        // A second call finds target null and throws, so each binding must be unbound at most
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mScrollView = null;
        target.carAcc = null;
        target.deviceTip = null;
        target.dianYa = null;
        target.driverMile = null;
        target.yiBiaoMile = null;
        target.time = null;
        target.money = null;
        target.driverMoney = null;
        target.pingJunYouHao = null;
        target.speed = null;
        target.fenValue = null;
        target.mRadarView = null;
        target.pingJun = null;
        target.leiJi = null;
        target.pingJunData = null;
        target.leiJiDataa = null;
        target.pingJunEmpty = null;
        target.leiJiEmpty = null;
        target.accEmpty = null;
        target.accData = null;
        target.radarEmpty = null;
        target.radarData = null;
        target.no_car = null;
        target.has_car = null;
        target.useYiBiao = null;
        target.title = null;
        target.small_title = null;

        // Listener removal uses the saved views, not the target's fields, because those fields
        // were just set to null.
        viewUseYiBiao.setOnClickListener(null);
        viewUseYiBiao = null;
        viewCarControl.setOnClickListener(null);
        viewCarControl = null;
        viewToLeiJi.setOnClickListener(null);
        viewToLeiJi = null;
        viewToPingJun.setOnClickListener(null);
        viewToPingJun = null;
    }
}
