/*
 * Screen that attaches a device to a car from an entered or scanned device ID and SN. On save, a
 * car with an id is bound to the device through bindServiceAndDevice, and a car without one is
 * sent to addOrUptCar with the ID and SN set on it. If binding gets a server error, the error
 * dialog's listener ends the phone-car session at the best known location and then retries the
 * bind. Each request shows mBlockDialog and each callback dismisses it, except the end-session
 * success, which leaves it open for bind(). Either flow finishes with RESULT_OK on success.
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

public class AdasBindActivity extends BaseActivity {

    @BindView(R.id.car_device_id)
    EditText mCarDeviceIdTv;
    @BindView(R.id.car_device_sn)
    EditText mCarDeviceSnTv;
    @BindView(R.id.save)
    Button mSavebtn;

    private CarInfoEntity mCarInfoEntity;
    private String mCarId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adas_bind);
        bindHeaderView();
        ButterKnife.bind(this);

        // The entity from the intent is dereferenced at once, so it must be present; mCarId is
        // read only here and later decides which flow bindSure takes.
        mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        mCarId = mCarInfoEntity.getCarId();

        // One watcher serves both fields and enables save only while both trimmed values are
        // non-empty.
        mCarDeviceIdTv.addTextChangedListener(mTextWatcher);
        mCarDeviceSnTv.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.scan)
    void scan() {
        // The scan result comes back in onActivityResult under the same request code.
        ActivityNav.common().startCaptureCodeForResult(mActivity, 1, "", "", ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE);
    }

    @OnClick(R.id.save)
    void save() {
        bindSure();
    }

    /**
     * 确认绑定
     **/
    private void bindSure() {
        // With a car id, only the device is bound to that car; with an empty id, the whole entity
        // is created through addOrUptCar.
        if (MyTextUtils.isNotEmpty(mCarId)) {
            bind();
        }else {
            addCar();
        }


    }

    private void addCar() {
        String deviceId = mCarDeviceIdTv.getText().toString().trim();
        String deviceSn = mCarDeviceSnTv.getText().toString().trim();

        // These checks repeat the watcher's rule on this path and show a toast naming the first
        // empty field.
        if (MyTextUtils.isEmpty(deviceId)) {
            ToastUtils.show(mActivity, "请输入设备ID");
            return;
        }

        if (MyTextUtils.isEmpty(deviceSn)) {
            ToastUtils.show(mActivity, "请输入设备SN");
            return;
        }
        // This writes into the same entity object that came from the intent, so it stays changed
        // even if the request fails.
        mCarInfoEntity.setDin(deviceId);
        mCarInfoEntity.setSn(deviceSn);

        add();
    }

    private void add() {
        mBlockDialog.show();
        CarWebService.getInstance().addOrUptCar(true, mCarInfoEntity, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptCarTask.ResJO resJO) {
                mBlockDialog.dismiss();
                ToastUtils.showSuccess(mActivity, "添加成功");
                // Tells the caller the car was added; no data Intent is returned.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * 绑定已有车辆
     **/
    private void bind() {
        // Clears any text left from an earlier use of the shared dialog before showing it.
        mBlockDialog.setText("");
        mBlockDialog.show();
        // ID and SN are read from the fields at send time, because this path never copies them
        // onto mCarInfoEntity; a retry after endPhoneCar therefore uses whatever the fields hold
        // then.
        CarWebService.getInstance().bindServiceAndDevice(true, mCarId, mCarInfoEntity.getServiceId(),
                mCarInfoEntity.getDeviceType(), mCarDeviceSnTv.getText().toString().trim(), mCarDeviceIdTv.getText().toString().trim(), new MyAppServerCallBack<BindCarTask.ResJO>() {
                    @Override
                    public void onSucceed(BindCarTask.ResJO resJO) {
                        mBlockDialog.dismiss();
                        ToastUtils.showSuccess(mActivity, "设备绑定成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(final int errorCode, final String errorMsg) {
                        mBlockDialog.dismiss();
                        // The dialog gets a listener that, when clicked, ends the phone-car
                        // session and then calls bind again, so repeated errors can repeat this
                        // cycle.
                        ErrorCode.errorDialog(mActivity, errorCode, errorMsg, new DialogInterface.OnClickListener() {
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

    private void endPhoneCar() {
        // With no location fix, lat and lng stay 0 and the end request is still sent with (0, 0).
        Location location = getBestLocation();
        double lat = 0;
        double lng = 0;
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        mBlockDialog.show();
        CarWebService.getInstance().phoneCarEnd(true, mCarId, lat, lng, new MyAppServerCallBack<PhoneCarEndTask.ResJO>() {
            @Override
            public void onSucceed(PhoneCarEndTask.ResJO resJO) {
                // The dialog is not dismissed here, because bind() shows it again straight away
                // for the retry.
                AppHelper.getInstance().stopPhoneCarService(mActivity);
                bind();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorMsg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private Location getBestLocation() {
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);

        // 获取GPS信息
        return LocationUtils.getBestLocation(mActivity, criteria);
    }

    /**
     * A field initializer, so the watcher already exists when onCreate attaches it to both fields.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Both fields are read on every change, whichever one fired. For example, ID "A1" with
            // SN "  " trims to an empty SN and keeps save disabled.
            String dId = mCarDeviceIdTv.getText().toString().trim();
            String dSn = mCarDeviceSnTv.getText().toString().trim();

            if (MyTextUtils.isNotEmpty(dId) && MyTextUtils.isNotEmpty(dSn)) {
                mSavebtn.setEnabled(true);
            } else {
                mSavebtn.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan fills the fields; each setText fires the watcher, which updates
        // the save button.
        if (resultCode == RESULT_OK && requestCode == ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE) {
            String deviceId  = IntentExtra.getDeviceId(data);
            String deviceSn = IntentExtra.getDeviceSn(data);
            mCarDeviceIdTv.setText(deviceId);
            // Moves the cursor to the end of the inserted text.
            mCarDeviceIdTv.setSelection(deviceId.length());
            mCarDeviceSnTv.setText(deviceSn);
            mCarDeviceSnTv.setSelection(deviceSn.length());
        }
    }
}
