/*
 * Shows one vehicle's details fetched from the car web service and, in edit mode, lets the user
 * open editors for its fields, pick its department, manage its service link or delete it. onCreate
 * reads the car id and edit flag from the launching Intent, sets which controls appear, and
 * asynchronously records which car, if any, the phone-managed-car service is using. Every onResume
 * shows the blocking dialog and fetches the car again, so returning from an editor redraws the
 * rows from fresh data. mCarInfoEntity stays null until the first successful fetch, and the edit
 * click handlers ignore taps until then. A department picked in a child screen comes back through
 * onActivityResult, is saved to the server, and triggers another fetch.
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
import com.alretia.jidao.iov.app.data.CarDictData;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.PhoneCarEnter;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.webserver.task.DelCarTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

public class CarInfoActivity extends BaseActivity {
    /**
     * Set once from the Intent; true means delete is shown and field taps open editors, false
     * means read-only with the more entry shown and row arrows hidden.
     */
    private boolean isEdit;
    private String carId;
    /**
     * Car id from phoneCarEnter when its state is 0; stays null if the call fails, reports another
     * state, or has not returned yet, and delete then treats the car as not under phone
     * management.
     */
    private String phoneCar;

    /**
     * Latest fetched car, replaced on each successful getCarInfo and read by every click handler
     * and by the department update.
     */
    private CarInfoEntity mCarInfoEntity;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.car_license)
    FullListHorizontalButton mCarLicense;
    @BindView(R.id.car_type)
    FullListHorizontalButton mCarType;
    @BindView(R.id.car_yi_biao)
    FullListHorizontalButton mCarYiBiao;
    @BindView(R.id.gas_type)
    FullListHorizontalButton mCarGasType;
    @BindView(R.id.gas_num)
    FullListHorizontalButton mCarGasNum;
    @BindView(R.id.car_device)
    FullListHorizontalButton mCarDevice;

    /**
     * Filled from the global team rather than from the car, and never given a click handler.
     */
    @BindView(R.id.suo_shu_dan_wei)
    FullListHorizontalButton mCarDanWei;
    @BindView(R.id.suo_shu_bu_men)
    FullListHorizontalButton mCarBuMen;

    @BindView(R.id.more)
    View more;
    @BindView(R.id.delete)
    View delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        setStatusColor(mActivity, false, false, R.color.blue_3642FF);
        bindHeaderView();

        // Must run after setContentView so the views exist, and before the isEdit branch touches
        // them.
        ButterKnife.bind(this);
        carId = IntentExtra.getCarId(getIntent());
        // Created here because onResume, which follows onCreate, shows it before the first fetch.
        mBlockDialog = new BlockDialog(mActivity);

        isEdit = IntentExtra.isEdit(getIntent());
        if (isEdit) {
            ViewUtils.gone(more);
            ViewUtils.visible(delete);
        } else {
            ViewUtils.visible(more);
            ViewUtils.gone(delete);

            // Read-only mode hides each row's arrow and zeroes its hint padding; mCarDanWei is
            // left as laid out.
            mCarLicense.setArrowVisibility(View.GONE);
            mCarLicense.setHintTextPadding(0, 0, 0, 0);

            mCarType.setArrowVisibility(View.GONE);
            mCarType.setHintTextPadding(0, 0, 0, 0);

            mCarYiBiao.setArrowVisibility(View.GONE);
            mCarYiBiao.setHintTextPadding(0, 0, 0, 0);

            mCarGasType.setArrowVisibility(View.GONE);
            mCarGasType.setHintTextPadding(0, 0, 0, 0);

            mCarGasNum.setArrowVisibility(View.GONE);
            mCarGasNum.setHintTextPadding(0, 0, 0, 0);

            mCarDevice.setArrowVisibility(View.GONE);
            mCarDevice.setHintTextPadding(0, 0, 0, 0);

            mCarBuMen.setArrowVisibility(View.GONE);
            mCarBuMen.setHintTextPadding(0, 0, 0, 0);
        }

        // Errors and failures are ignored, leaving phoneCar null; a delete tapped before this
        // returns skips the phone-car confirmation.
        CarWebService.getInstance().phoneCarEnter(true, new MyAppServerCallBack<PhoneCarEnter>() {
            @Override
            public void onSucceed(final PhoneCarEnter data) {
                // Only a state of exactly 0L records the car id; any other state leaves phoneCar
                // unchanged.
                if (data != null && data.info != null && data.info.state == 0L) {
                    phoneCar = data.info.carId;
                }
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every resume, including returns from edit screens; each of the three callbacks
        // in getCarInfo dismisses it.
        mBlockDialog.show();
        getCarInfo();
    }

    private void getCarInfo() {
        CarWebService.getInstance().getCarInfo(true, carId, new MyAppServerCallBack<CarInfoEntity>() {
            @Override
            public void onSucceed(final CarInfoEntity carInfoEntity) {
                mBlockDialog.dismiss();
                if (carInfoEntity != null) {
                    // Stored before initView, which reads only this field.
                    mCarInfoEntity = carInfoEntity;
                    initView();
                } else {
                    ToastUtils.show(mActivity, "车信息获取失败");
                }
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * A null field leaves that row's earlier text in place, except gas number, whose row is
     * hidden. Example: a first mileage of 1200 shows as "1200公里", and the energy and gas numbers
     * are turned into text labels through CarDictData.
     */
    private void initView() {
        if (mCarInfoEntity != null) {
            if (mCarInfoEntity.getLisence() != null) {
                title.setText(mCarInfoEntity.getLisence());
            }

            if (mCarInfoEntity.getLisence() != null) {
                mCarLicense.setHintText(mCarInfoEntity.getLisence());
            }

            if (mCarInfoEntity.getModelName() != null) {
                mCarType.setHintText(mCarInfoEntity.getModelName());
            }

            if (mCarInfoEntity.getFirstMile() != null) {
                mCarYiBiao.setHintText(mCarInfoEntity.getFirstMile() + "公里");
            }

            if (mCarInfoEntity.getEnergy() != null) {
                mCarGasType.setHintText(CarDictData.getInstance(mActivity).getGasTypeStr(mCarInfoEntity.getEnergy().intValue()));
            }

            if (mCarInfoEntity.getGasNo() != null) {
                mCarGasNum.setHintText(CarDictData.getInstance(mActivity).getGasStr(mCarInfoEntity.getGasNo().intValue()));
            } else {
                ViewUtils.gone(mCarGasNum);
            }

            // hasService chooses between the service end date in blue and the unlinked label in
            // orange.
            if (mCarInfoEntity.hasService()) {
                mCarDevice.setHintText(mCarInfoEntity.getServiceEndTimeStr() + "到期", R.color.blue_3642FF);
            } else {
                mCarDevice.setHintText("未关联", R.color.orange_FF9900);
            }

            // Guarded because getGlobalTeam may return null; the department name below has no such
            // check and is passed through as returned.
            if (AppHelper.getInstance().getGlobalTeam() != null) {
                mCarDanWei.setHintText(AppHelper.getInstance().getGlobalTeam().teamName);
            }
            mCarBuMen.setHintText(mCarInfoEntity.getDptName());
        }
    }

    /**
     * This handler and the next four all open the same edit screen with the whole entity; they do
     * nothing in read-only mode or before the first fetch.
     */
    @OnClick(R.id.car_license)
    void car_license() {
        if (mCarInfoEntity != null && isEdit) {
            ActivityNav.car().startCarEditActivity(mActivity, mCarInfoEntity);
        }
    }

    @OnClick(R.id.car_type)
    void car_type() {
        if (mCarInfoEntity != null && isEdit) {
            ActivityNav.car().startCarEditActivity(mActivity, mCarInfoEntity);
        }
    }

    @OnClick(R.id.car_yi_biao)
    void car_yi_biao() {
        if (mCarInfoEntity != null && isEdit) {
            ActivityNav.car().startCarEditActivity(mActivity, mCarInfoEntity);
        }
    }

    @OnClick(R.id.gas_type)
    void gas_type() {
        if (mCarInfoEntity != null && isEdit) {
            ActivityNav.car().startCarEditActivity(mActivity, mCarInfoEntity);
        }
    }

    @OnClick(R.id.gas_num)
    void gas_num() {
        if (mCarInfoEntity != null && isEdit) {
            ActivityNav.car().startCarEditActivity(mActivity, mCarInfoEntity);
        }
    }

    @OnClick(R.id.car_device)
    void car_device() {
        // A car with service opens its service info screen with request code 2009; one without
        // opens the binding screen. onActivityResult handles neither code, so the refresh comes
        // from onResume.
        if (mCarInfoEntity != null && isEdit) {
            if (mCarInfoEntity.hasService()) {
                ActivityNav.user().startServiceCarInfoActivity(mActivity, mCarInfoEntity, 2009);
            } else {
                ActivityNav.user().startCarBindServiceActivity(mActivity, mCarInfoEntity, ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
            }
        }
    }

    @OnClick(R.id.suo_shu_bu_men)
    void suo_shu_bu_men() {
        if (mCarInfoEntity != null && isEdit) {
            // The current department id is passed so the chooser can start from it; the pick
            // returns through onActivityResult.
            ActivityNav.user().startDptChooseActivity(mActivity, mCarInfoEntity.getDptId(), ActivityRequestCode.REQUEST_CODE_PEOPLE_CAR_DPT_CHOOSE);
        }
    }

    @OnClick(R.id.more)
    void more() {
        // Unlike the field rows, this and er_wei_ma have no null or mode check, so before the
        // first fetch they pass a null entity.
        ActivityNav.car().startCarInfoMoreActivity(mActivity, mCarInfoEntity);
    }

    @OnClick(R.id.er_wei_ma)
    void er_wei_ma() {
        ActivityNav.car().startCarInfoCodeActivity(mActivity, mCarInfoEntity);
    }

    @OnClick(R.id.delete)
    void delete() {
        // Ignored until a car has loaded.
        if (mCarInfoEntity == null) {
            return;
        }
        // Checks run in order: a service link blocks deletion with a one-button tip; otherwise, if
        // this is the phone-managed car, the user must confirm; otherwise deletion starts at once.
        // So a car with service is never deleted, even when it is the phone car.
        if (mCarInfoEntity.hasService()) {
            DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), "请先解除车辆与智能服务的关联关系后再试！", "知道了", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else if (MyTextUtils.isNotEmpty(phoneCar) && phoneCar.equals(carId)) {
            DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "该车辆正在进行手机管车业务，是否继续删除？", "取消", "删除", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The negative-button callback runs deleteCar, and the positive one only
                    // closes the dialog.
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            deleteCar();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        } else {
            deleteCar();
        }
    }

    /**
     * On success, stops the phone car service if this car was the one in use, returns RESULT_OK
     * with the car id to the caller, and closes the screen; on error or failure the screen stays
     * open.
     */
    private void deleteCar() {
        mBlockDialog.show();
        CarWebService.getInstance().delCar(true, carId, new MyAppServerCallBack<DelCarTask.ResJO>() {
            @Override
            public void onSucceed(DelCarTask.ResJO data) {
                mBlockDialog.dismiss();
                // phoneCar is read again here, at callback time, so a phoneCarEnter reply that
                // arrived after the tap still counts.
                if (MyTextUtils.isNotEmpty(phoneCar) && phoneCar.equals(carId)) {
                    AppHelper.getInstance().stopPhoneCarService(mActivity);
                }
                ToastUtils.show(mActivity, "删除成功");
                Intent intent = new Intent();
                IntentExtra.setCarId(intent, carId);
                CarInfoActivity.this.setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }


    /**
     * Saves the given body, then fetches the car again on success so the rows show what the server
     * stored.
     */
    private void updateCarInfo(CarInfoEntity bodyJO) {
        mBlockDialog.show();
        CarWebService.getInstance().addOrUptCar(true, bodyJO, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(final AddOrUptCarTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, getString(R.string.save_success));
                getCarInfo();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), "修改燃油编号失败，请重试。", "确定", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, and only the department chooser request is handled;
        // other codes fall through.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_PEOPLE_CAR_DPT_CHOOSE:
                    String dptId = IntentExtra.getDptId(data);
                    // Builds the update body from the current entity plus the new department id;
                    // the chooser is only launched while mCarInfoEntity is non-null.
                    CarInfoEntity bodyJO = AddOrUptCarTask.dpt(mCarInfoEntity, dptId);
                    updateCarInfo(bodyJO);
                    break;
            }
        }
    }

}
