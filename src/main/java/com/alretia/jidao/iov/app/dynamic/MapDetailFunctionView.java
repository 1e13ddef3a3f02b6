/*
 * A RelativeLayout that inflates map_detail_func_view into a small panel and a big panel, binds
 * their views with ButterKnife and starts with only the small panel visible. displayCarInfo writes
 * the ACC text and speed into both panels, and the average speed into the small one only. Click
 * handlers forward to FunctionCallBack, which switches between the panels, or to
 * CarDynamicController, which locates the car or the user. setMapTrafficBtn links the two traffic
 * buttons so that toggling one switches the other. Clicks do nothing until setFunctionCallBack or
 * setFunctionParams has been called.
 */
package com.alretia.jidao.iov.app.dynamic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.bmap.ZoomMapManager;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.jidao.iov.app.widget.MapTrafficSwitchButton;

public class MapDetailFunctionView extends RelativeLayout {
    private Activity mActivity;
    private String mCarId;

    private CarDynamicController mCarDynamicController;
    private CarInfoEntity mCarInfo;
    private FunctionCallBack mFunctionCallBack;

    @BindView(R.id.bottom_same)
    TextView accTime;

    @BindView(R.id.bottom_same_big)
    TextView accTimeBig;

    @BindView(R.id.overview_small)
    TextView distance;

    @BindView(R.id.overview_small_big)
    TextView duration;

    @BindView(R.id.speed_small)
    TextView speed;

    @BindView(R.id.speed_small_big)
    TextView speedBig;

    @BindView(R.id.acc_small_left)
    TextView acc;

    @BindView(R.id.acc_small_left_big)
    TextView accBig;

    @BindView(R.id.acc_uniformspeed)
    TextView uniformSpeed;

    @BindView(R.id.map_traffic_btn_small)
    MapTrafficSwitchButton mMapTrafficBtn;
    @BindView(R.id.map_traffic_btn_big)
    MapTrafficSwitchButton mMapTrafficBtnBig;

    @BindView(R.id.acc_other_des)
    TextView accOtherDes;
    @BindView(R.id.acc_other_des_big)
    TextView accOtherDesBig;

    @BindView(R.id.acc_other)
    LinearLayout accOther;
    @BindView(R.id.acc_other_big)
    LinearLayout accOtherBig;

    @BindView(R.id.acc_4)
    LinearLayout acc1;
    @BindView(R.id.acc_4_big)
    LinearLayout acc1Big;
    @BindView(R.id.small)
    RelativeLayout smallLayout;
    @BindView(R.id.big)
    RelativeLayout bigLayout;

    public void setFunctionCallBack(FunctionCallBack callBack) {
        mFunctionCallBack = callBack;
    }

    public MapDetailFunctionView(Context context) {
        this(context, null);
    }

    public MapDetailFunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapDetailFunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity; any other context makes this cast throw.
        mActivity = (Activity) context;
        initCompnents();
    }

    /**
     * Both buttons get the same map manager. Each button's outer listener mirrors the new state
     * onto the other, so the small and big panels always show the same traffic setting.
     */
    public void setMapTrafficBtn(ZoomMapManager mapManager){
        mMapTrafficBtn.setMapManager(mapManager);
        mMapTrafficBtn.setOuterOnClickListener(new MapTrafficSwitchButton.OuterOnClickListener() {
            @Override
            public void onClick(boolean isOpen) {
                mMapTrafficBtnBig.switchFunctionStatus(isOpen);
            }
        });
        mMapTrafficBtnBig.setMapManager(mapManager);
        mMapTrafficBtnBig.setOuterOnClickListener(new MapTrafficSwitchButton.OuterOnClickListener() {
            @Override
            public void onClick(boolean isOpen) {
                mMapTrafficBtn.switchFunctionStatus(isOpen);
            }
        });
    }

    private void initCompnents() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.map_detail_func_view, this, true);

        // Binding must happen after inflation, because the @BindView fields are looked up inside
        // the inflated view.
        ButterKnife.bind(this, view);
        ViewUtils.visible(smallLayout);
        ViewUtils.gone(bigLayout);
    }

    public void setFunctionParams(String cid, CarDynamicController controller) {
        mCarId = cid;
        mCarDynamicController = controller;
    }

    /**
     * Called by CarDynamicController for every non-null poll result, so both panels stay current
     * whichever one is visible.
     */
    public void displayCarInfo(CarDynamicEntity info) {
        displaySmall(info);
        displayBig(info);
    }

    private void displayBig(CarDynamicEntity info) {
        accBig.setText(info.getAccDes());
        // The big panel shows only the ACC description and the speed. distance, duration and
        // accTime are bound but never written here.
        speedBig.setText(info.getCarSpeed300());
    }

    private void displaySmall(CarDynamicEntity info) {
        acc.setText(info.getAccDes());
        speed.setText(info.getCarSpeed300());
        uniformSpeed.setText(info.getAverageSpeed300());
    }


    @OnClick(R.id.overview_small_big)
    void overview() {
        if (mFunctionCallBack != null) {
            mFunctionCallBack.onOverview();
        }
    }


    @OnClick({R.id.small_big_ll})
    void toBig() {
        // The panels are swapped only when a callback is set, so without one the view stays in its
        // current size.
        if (mFunctionCallBack != null) {
            mFunctionCallBack.toBig();
            ViewUtils.visible(bigLayout);
            ViewUtils.gone(smallLayout);
        }
    }


    @OnClick({R.id.big_small_ll})
    void toSmall() {
        // This mirrors toBig: the callback is notified first, then the big panel is hidden and the
        // small one shown.
        if (mFunctionCallBack != null) {
            mFunctionCallBack.toSmall();
            ViewUtils.gone(bigLayout);
            ViewUtils.visible(smallLayout);
        }
    }

    @OnClick(R.id.func_car_location)
    void onCarLocationClick() {
        // This does nothing until setFunctionParams has supplied the controller.
        if (mCarDynamicController != null) {
            mCarDynamicController.locCar();
        }
    }

    @OnClick(R.id.func_person_location)
    void onPersonLocationClick() {
        if (mCarDynamicController != null) {
            mCarDynamicController.locPerson();
        }
    }

    void onNavigationClick() {
    }

    void bottom() {
    }


    /**
     * Implemented by the host screen. toBig and toSmall must resize the map itself, since this
     * view only swaps its own panels.
     */
    public interface FunctionCallBack {
        void onBackClickListener();

        void onOverview();

        void toBig();

        void toSmall();
    }
}
