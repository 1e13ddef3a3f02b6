/*
 * Lets the user pick a service for the car passed in the intent, optionally pick one of that
 * service's devices, and then continue. Continuing either opens a device-specific bind screen,
 * binds the service directly, or only adds the car. The car entity is shared state:
 * onActivityResult sets its service id, and next sets its device type before handing it on. The
 * chosen service's bindFlag and device list decide whether a device must be picked. Each network
 * call shows the blocking dialog first and dismisses it in every callback, except the success path
 * of endPhoneCar, which hands the dialog on to bind.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.DeviceAdapter;
import com.alretia.jidao.iov.app.location.LocationUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.ErrorCode;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.webserver.task.BindCarTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarEndTask;

public class CarBindServiceActivity extends BaseActivity {

    @BindView(R.id.bind_service)
    View bindTip;
    @BindView(R.id.service)
    View service;
    @BindView(R.id.service_layout)
    View serviceLayout;
    @BindView(R.id.device_layout)
    View deviceLayout;
    @BindView(R.id.service_name)
    TextView serviceName;
    @BindView(R.id.service_id)
    TextView serviceId;
    @BindView(R.id.service_date)
    TextView serviceDate;
    @BindView(R.id.list)
    ListView mList;
    @BindView(R.id.next)
    Button mNext;

    /**
     * Holds the device list of the selected service and the chosen position, where -1 means no
     * device is chosen.
     */
    private DeviceAdapter mAdapter;

    /**
     * Taken from the launching intent and changed in place before it is sent to the server or
     * passed to the next screen.
     */
    private CarInfoEntity mCarInfoEntity;

    /**
     * True only when the chosen service has bindFlag 1 and a non-empty device list. In that case
     * next refuses to go on until a device is picked.
     */
    private boolean isNeedBind = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add_service);
        bindHeaderView();
        ButterKnife.bind(this);

        mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        mAdapter = new DeviceAdapter(mActivity);
        mList.setAdapter(mAdapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value returned by getData is discarded; only choose(position) records the
                // selection.
                mAdapter.getData(position);
                mAdapter.choose(position);
            }
        });
    }

    @OnClick(R.id.service)
    void service() {
        // The picked service comes back through onActivityResult under
        // REQUEST_CODE_CHOOSE_SERVICE.
        ActivityNav.user().startServiceListActivity(mActivity, null, false, ActivityRequestCode.REQUEST_CODE_CHOOSE_SERVICE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the service list leaves the
        // current selection on screen.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 2010 is the request code next uses for all three bind screens. A success there
                // means the car is finished, so this screen closes with RESULT_OK as well.
                case 2010:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
                case ActivityRequestCode.REQUEST_CODE_CHOOSE_SERVICE:
                    // The service layout is shown before the null check, so a result without a
                    // service entity reveals the layout without filling it.
                    ViewUtils.visible(serviceLayout);
                    ViewUtils.gone(bindTip);
                    ServiceEntity serviceEntity = IntentExtra.getServiceEntity(data);
                    if (serviceEntity != null) {
                        serviceName.setText(serviceEntity.serviceName);
                        // Html.fromHtml renders the label in the default colour and the service
                        // code in #333333.
                        serviceId.setText(Html.fromHtml("服 务 ID：<font color=#333333>" + serviceEntity.serviceCode + "<font/>"));
                        // endTimestamp is formatted by TimeUtils.getDate with the pattern
                        // yyyy-MM-dd, shown as a date only.
                        serviceDate.setText(String.format("到期时间：%s", TimeUtils.getDate(serviceEntity.endTimestamp, "yyyy-MM-dd")));
                        mNext.setEnabled(true);

                        // This is provisional: an empty or missing device list below forces it
                        // back to false whatever bindFlag says.
                        isNeedBind = serviceEntity.bindFlag == 1;
                        mCarInfoEntity.setServiceId(serviceEntity.serviceId);
                        if (serviceEntity.deviceList == null || serviceEntity.deviceList.isEmpty()) {
                            isNeedBind = false;
                            mAdapter.setData(null);
                            ViewUtils.gone(deviceLayout);
                        } else {
                            ViewUtils.visible(deviceLayout);
                            mAdapter.setData(serviceEntity.deviceList);
                            // Resetting to -1 drops any position chosen in a previous service's
                            // list, which would otherwise point into the new list.
                            mAdapter.choose(-1);
                        }
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.next)
    void next() {
        // -1 means no device is chosen; it is only rejected when isNeedBind is true.
        int choose = mAdapter.getChoose();
        if (isNeedBind && choose == -1) {
            ToastUtils.show(mActivity, "请先绑定智能硬件");
            return;
        }
        // the chosen device number is also used as the device type
        switch (mAdapter.getChoose()) {
            // For example, picking position 2 stores device type 2 and opens the Yun Yan bind
            // screen with request code 2010.
            case 2:
                mCarInfoEntity.setDeviceType(2);
                ActivityNav.car().startYunYanBindActivity(mActivity, mCarInfoEntity, 2010);
                break;
            case 3:
                mCarInfoEntity.setDeviceType(3);
                ActivityNav.car().startAdasBindActivity(mActivity, mCarInfoEntity, 2010);
                break;
            case 1:
                mCarInfoEntity.setDeviceType(1);
                ActivityNav.car().startCarDeviceEditActivity(mActivity, mCarInfoEntity, 2010);
                break;
            // Reached for -1, for position 0 and for any position above 3. A car that already has
            // an id is bound to the service; one without an id is added with the service id set
            // earlier.
            default:
                if (MyTextUtils.isNotEmpty(mCarInfoEntity.getCarId())) {
                    bind();
                } else {
                    add();
                }
        }
    }

    @OnClick(R.id.just_add)
    void just_add() {
        // An empty service id adds the car without attaching the chosen service.
        mCarInfoEntity.setServiceId("");
        add();
    }

    private void add() {
        mBlockDialog.show();
        // The whole entity is sent, including any service id and device type set earlier on this
        // screen.
        CarWebService.getInstance().addOrUptCar(true, mCarInfoEntity, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptCarTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.showSuccess(mActivity, "添加成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void bind() {
        // The dialog text is cleared before showing it, so no earlier text is shown during
        // binding.
        mBlockDialog.setText("");
        mBlockDialog.show();
        CarWebService.getInstance().bindServiceAndDevice(true, mCarInfoEntity.getCarId(), mCarInfoEntity.getServiceId(), 99, "", "", new MyAppServerCallBack<BindCarTask.ResJO>() {
            @Override
            public void onSucceed(BindCarTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.showSuccess(mActivity, "设备绑定成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // The dialog's button runs endPhoneCar, which calls bind again on success. So the
                // sequence bind, error, endPhoneCar, bind can repeat for as long as the server
                // keeps returning errors and the user keeps pressing the button.
                ErrorCode.errorDialog(mActivity, code, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        endPhoneCar();
                    }
                });
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void endPhoneCar() {
        Location location = getBestLocation();
        // With no location available, latitude and longitude are sent as 0.0.
        double latitude = 0.0d;
        double longitude = 0.0d;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }

        // On success the dialog is left showing, because bind shows it again and dismisses it in
        // its own callbacks.
        mBlockDialog.show();
        CarWebService.getInstance().phoneCarEnd(true, mCarInfoEntity.getCarId(), latitude, longitude, new MyAppServerCallBack<PhoneCarEndTask.ResJO>() {
            @Override
            public void onSucceed(PhoneCarEndTask.ResJO data) {
                // The phone-car service is stopped before binding is retried.
                AppHelper.getInstance().stopPhoneCarService(mActivity);
                bind();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable throwable) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private Location getBestLocation() {
        // The criteria ask for low power use, fine accuracy, altitude and medium bearing accuracy;
        // LocationUtils.getBestLocation picks the location from these.
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setAltitudeRequired(true);
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        return LocationUtils.getBestLocation(mActivity, criteria);
    }
}
