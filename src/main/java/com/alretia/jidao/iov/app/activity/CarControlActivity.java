/*
 * Shows the first car returned by CarWebService.getCarLst, with its licence, model, mileage and
 * binding state, or shows a no-car view when there is none. The list is fetched again on every
 * onResume. Until the answer arrives, the screen shows whatever car was loaded before, which on
 * first start is nothing. Deleting asks for confirmation and refuses while the car is bound.
 * Adding a car opens the add screen for the global team id.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

import java.util.ArrayList;

public class CarControlActivity extends BaseActivity {

    @BindView(R.id.mile)
    TextView mile;
    @BindView(R.id.no_car)
    View noCar;
    @BindView(R.id.car_license)
    TextView carLicense;
    @BindView(R.id.car_type)
    FullListHorizontalButton carType;
    @BindView(R.id.driver_card)
    FullListHorizontalButton driverCard;
    @BindView(R.id.adb_state)
    FullListHorizontalButton carAdbState;

    /**
     * Null until a load succeeds, and reset to null when the server returns no cars.
     */
    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_control);
        bindHeaderView();
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs before the request so the screen first reflects the previous load. On the first
        // resume the entity is null, so the no-car view is shown.
        noCar.setVisibility(mCarInfoEntity == null ? View.VISIBLE : View.GONE);
        initView();
        // Loads the current team's cars and shows the first one.
        CarWebService.getInstance().getCarLst(true, new MyAppServerCallBack<ArrayList<CarInfoEntity>>() {
            @Override
            public void onSucceed(ArrayList<CarInfoEntity> cars) {
                // An empty answer comes as null.
                mCarInfoEntity = cars == null || cars.isEmpty() ? null : cars.get(0);
                noCar.setVisibility(mCarInfoEntity == null ? View.VISIBLE : View.GONE);
                initView();
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                // On error the previously loaded car stays on screen unchanged.
                ToastUtils.show(mActivity, errorInfo);
            }

            @Override
            public void onFailed(Throwable error) {
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void initView() {
        // With no car loaded, the text views keep whatever they showed before.
        if (mCarInfoEntity != null) {
            carLicense.setText(mCarInfoEntity.getLisence());
            // The binding row's hint text is chosen from isBind: "已绑定" when the car is bound and
            // "未绑定" otherwise.
            if (mCarInfoEntity.isBind()) {
                carAdbState.setHintText("已绑定");
            } else {
                carAdbState.setHintText("未绑定");
            }
            carType.setTitleText(mCarInfoEntity.getCarFamily());
            // getFirstMile() is a Double, shown in whole kilometres; a missing one shows no number.
            mile.setText(String.format("当前里程 %.0f 公里", mCarInfoEntity.getFirstMile()));
        }
    }

    @OnClick(R.id.delete_car)
    void deleteCar() {
        // Only BUTTON_NEGATIVE carries on toward deletion. BUTTON_POSITIVE just dismisses the
        // dialog and BUTTON_NEUTRAL does nothing.
        DialogUtils.showTwoBtn(mActivity,
                getResources().getString(R.string.lovely_tip),
                "车辆被删除后，您将无法再使用车辆相关功能，同时该车辆的所有历史记录也将被删除，你确认要删除么？",
                "放弃",
                "删除",
                true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                // A car with a bound device is not deleted; the user gets a
                                // one-button notice to remove the device first.
                                if (mCarInfoEntity.isBind()) {
                                    DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), "删除车辆前请先删除绑定设备", "确定", false, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    delete();
                                }
                                break;
                            case DialogInterface.BUTTON_NEUTRAL:
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    private void delete() {
    }

    @OnClick(R.id.add_car)
    void addCar() {
        // No result is handled for REQUEST_ADD_CAR. A newly added car shows up because onResume
        // fetches the list again on return.
        ActivityNav.car().startCarAddActivity(mActivity, AppHelper.getInstance().getGlobalTeamId(), ActivityRequestCode.REQUEST_ADD_CAR);
    }

    @OnClick(R.id.add_device)
    void addDevice() {
        mCarInfoEntity.isBind();
    }

    @OnClick(R.id.edit_car)
    void editCar() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is read from results here; returning to this screen triggers onResume, which
        // fetches the car list again.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
