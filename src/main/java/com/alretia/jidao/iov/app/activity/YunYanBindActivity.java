/*
 * Lets the user attach a device ID and serial number to the car passed in the intent, typed in or
 * filled from a QR scan. Save binds the device when the car already has an id, and otherwise adds
 * the car with those values. When binding returns an error, the error dialog's button ends the
 * phone-car session, sending the best known location, and then binds again. Each success path
 * returns RESULT_OK and closes the screen, including the Wi-Fi connection screen started with
 * request code 2010.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.location.LocationUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.ErrorCode;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.webserver.task.BindCarTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarEndTask;

public class YunYanBindActivity extends BaseActivity {

    /**
     * Taken from the passed car; an empty id sends save down the add-car path instead of binding.
     */
    private String mCarId;

    @BindView(R.id.save)
    Button mSavebtn;
    @BindView(R.id.car_device_id)
    EditText mCarDeviceIdTv;
    @BindView(R.id.car_device_sn)
    EditText mCarDeviceSnTv;

    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yunyan_bind);

        bindHeaderView();
        ButterKnife.bind(this);
        mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        mCarId = mCarInfoEntity.getCarId();

        mCarDeviceIdTv.addTextChangedListener(mTextWatcher);
        mCarDeviceSnTv.addTextChangedListener(mTextWatcher);
    }


    /**
     * A field initializer, so it already exists when onCreate registers it on both inputs. Save is
     * enabled only when both trimmed values are non-empty; for example, an ID of three spaces
     * trims to empty and disables it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String deviceId = mCarDeviceIdTv.getText().toString().trim();
            String deviceSn = mCarDeviceSnTv.getText().toString().trim();

            if (MyTextUtils.isNotEmpty(deviceId) && MyTextUtils.isNotEmpty(deviceSn)) {
                mSavebtn.setEnabled(true);
            } else {
                mSavebtn.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick(R.id.scan)
    void scan() {
        // 跳转二维码识别页面
        ActivityNav.common().startCaptureCodeForResult(mActivity, 1, "", "", ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE);
    }

    @OnClick(R.id.save)
    void save() {
        // 保存更新数据
        bindSure();
    }


    /**
     * The choice depends only on whether the car already has an id, not on which fields were
     * changed.
     */
    private void bindSure() {
        if (MyTextUtils.isNotEmpty(mCarId)) {
            bind();
        } else {
            addCar();
        }
    }

    /**
     * Checks both trimmed inputs and stops with a toast at the first empty one, then writes them
     * into the passed car object before sending it.
     */
    private void addCar() {
        String deviceId = mCarDeviceIdTv.getText().toString().trim();
        String deviceSn = mCarDeviceSnTv.getText().toString().trim();
        // 输入检查
        if (MyTextUtils.isEmpty(deviceId)) {
            ToastUtils.show(mActivity, "请输入设备ID");
            return;
        }
        if (MyTextUtils.isEmpty(deviceSn)) {
            ToastUtils.show(mActivity, "请输入设备SN");
            return;
        }
        mCarInfoEntity.setDin(deviceId);
        mCarInfoEntity.setSn(deviceSn);
        add();
    }

    private void add() {
        mBlockDialog.show();
        CarWebService.getInstance().addOrUptCar(true, mCarInfoEntity, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptCarTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.showSuccess(mActivity, "添加成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Sends the trimmed inputs with no checks of its own and relies on the watcher keeping save
     * disabled until both are filled. The text is cleared before the dialog opens again, since
     * binding can be retried from endPhoneCar.
     */
    private void bind() {
        mBlockDialog.setText("");
        mBlockDialog.show();
        CarWebService.getInstance().bindServiceAndDevice(true, mCarId, mCarInfoEntity.getServiceId(), mCarInfoEntity.getDeviceType(), mCarDeviceSnTv.getText().toString().trim(),
                mCarDeviceIdTv.getText().toString().trim(), new MyAppServerCallBack<BindCarTask.ResJO>() {
            @Override
            public void onSucceed(BindCarTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.showSuccess(mActivity, "设备绑定成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mBlockDialog.dismiss();
                // The dialog's button ends the phone-car session first, and that in turn retries
                // the bind.
                ErrorCode.errorDialog(mActivity, errCode, errMsg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endPhoneCar();
                    }
                });
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * Without a location fix, the coordinates are sent as 0, 0.
     */
    private void endPhoneCar() {
        Location bestLocation = getBestLocation();

        double lat = 0;
        double lon = 0;

        if (bestLocation != null) {
            lat = bestLocation.getLatitude();
            lon = bestLocation.getLongitude();
        }

        mBlockDialog.show();
        CarWebService.getInstance().phoneCarEnd(true, mCarId, lat, lon, new MyAppServerCallBack<PhoneCarEndTask.ResJO>() {
            @Override
            public void onSucceed(PhoneCarEndTask.ResJO data) {
                // The dialog is left open here because bind shows it again and dismisses it when
                // the retry finishes.
                AppHelper.getInstance().stopPhoneCarService(mActivity);
                bind();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }


    /**
     * Asks LocationUtils for a fix that fits these criteria; the result can be null, and
     * endPhoneCar handles that.
     */
    private Location getBestLocation() {
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);//设置低耗电
        criteria.setAltitudeRequired(true);//设置需要海拔
        criteria.setBearingAccuracy(Criteria.ACCURACY_COARSE);//设置COARSE精度标准
        criteria.setAccuracy(Criteria.ACCURACY_FINE);//设置高精度
        return LocationUtils.getBestLocation(mActivity, criteria);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE:
                    String deviceId = IntentExtra.getDeviceId(data);
                    String deviceSn = IntentExtra.getDeviceSn(data);
                    // setText also fires the text watcher, so the save button updates; each cursor
                    // is then moved to the end of the scanned value.
                    mCarDeviceIdTv.setText(deviceId);
                    mCarDeviceIdTv.setSelection(deviceId.length());
                    mCarDeviceSnTv.setText(deviceSn);
                    mCarDeviceSnTv.setSelection(deviceSn.length());
                    break;
                // Success on the Wi-Fi connection screen, which is started with this same code,
                // ends this screen as successful too.
                case 2010:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @OnClick(R.id.wifi_connect)
    void wifi_connect() {
        ActivityNav.user().startCarDeviceYunWifiActivity(mActivity, mCarInfoEntity, 2010);
    }

}
