/*
 * Shows one car's smart service and its terminal binding, and lets the user unbind the service,
 * unbind the terminal, or bind a new terminal. onCreate reads the car entity from the intent and
 * lays out either the bound-terminal panel or the device list through initView. It then loads the
 * service's details and device list from the server. Each network step shows mBlockDialog, and
 * every callback that ends the step dismisses it. After a bind screen returns RESULT_OK, or after
 * a terminal unbind, getCarInfo reloads the car and reruns initView so the layout matches the new
 * binding.
 */
package com.alretia.jidao.iov.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.activity.adapter.DeviceAdapter;
import com.alretia.jidao.iov.app.carvideo.carassist.dvr.RemoteCameraConnectManager;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.one.DeviceEntity;
import com.alretia.jidao.iov.app.webserver.result.one.ServiceEntity;
import com.alretia.jidao.iov.app.webserver.task.UnbindCarTask;
import com.alretia.jidao.iov.app.webserver.task.UnbindServiceTask;

import java.util.ArrayList;

/**
 * 车辆信息
 */
public class ServiceCarInfoActivity extends SettingBaseActivity {

    @BindView(R.id.service_name)
    TextView mServiceName;
    @BindView(R.id.service_end_date)
    TextView mServiceEndDate;
    @BindView(R.id.list)
    ListView mList;

    @BindView(R.id.device_layout)
    View deviceLayout;
    @BindView(R.id.device_img)
    ImageView deviceImg;
    @BindView(R.id.device_id)
    TextView deviceId;
    @BindView(R.id.device_setting)
    View deviceSetting;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.view_2)
    View view2;

    /**
     * Rows of the service's device types; a tap on a row leads to toBind with that row's type.
     */
    private DeviceAdapter mAdapter;
    /**
     * Current car; getCarInfo replaces it after each reload, and toBind overwrites its device type
     * before a bind screen opens.
     */
    private CarInfoEntity mCarInfoEntity;
    /**
     * Id sent with every unbind and reload request; getCarInfo keeps it in step with
     * mCarInfoEntity.
     */
    private String mCarId;
    /**
     * Device list from the last successful serviceInfo reply; it stays null until then, and in
     * that case device_change does the reload but skips the follow-up bind step.
     */
    private ArrayList<DeviceEntity> deviceList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_car_info);
        bindHeaderView();
        ButterKnife.bind(this);
        mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        // Without a car entity nothing on the screen can be filled, so the activity closes before
        // any field below is read.
        if (mCarInfoEntity == null) {
            finish();
            return;
        }
        mCarId = mCarInfoEntity.getCarId();

        initView();

        mAdapter = new DeviceAdapter(mActivity);
        mList.setAdapter(mAdapter);
        // Passes -1 to choose, where the choose screen passes 0 to preselect its first row; here a
        // tap goes straight to toBind instead.
        mAdapter.choose(-1);
        mAdapter.isShowBindText(true);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's deviceType decides which bind screen opens.
                DeviceEntity entity = mAdapter.getData(position);
                toBind(entity.deviceType);
            }
        });

        // Blocks input until the service reply arrives; each of the three callbacks dismisses it.
        mBlockDialog.show();
        UserWebService.getInstance().serviceInfo(true, mCarInfoEntity.getServiceId(), new MyAppServerCallBack<ServiceEntity>() {
            @Override
            public void onSucceed(ServiceEntity data) {
                mBlockDialog.dismiss();
                mServiceName.setText(data.serviceName);
                mServiceEndDate.setText(data.serviceCode);
                // Kept so device_change can reuse the list without another request.
                deviceList = data.deviceList;
                mAdapter.setData(data.deviceList);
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
     * Maps a device type to its bind screen. Every screen is started with
     * REQUEST_EDIT_CAR_BIND_DEVICE, so onActivityResult reloads the car when one returns
     * RESULT_OK. The type is written into mCarInfoEntity first so the bind screen receives it
     * along with the car. Any type other than 1, 2 or 3, for example 99, opens the new-version tip
     * dialog instead.
     */
    private void toBind(int deviceType) {
        switch (deviceType) {
            case 1:
                mCarInfoEntity.setDeviceType(1);
                ActivityNav.car().startCarDeviceEditActivity(mActivity, mCarInfoEntity, ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                break;
            case 2:
                mCarInfoEntity.setDeviceType(2);
                ActivityNav.car().startYunYanBindActivity(mActivity, mCarInfoEntity, ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                break;
            case 3:
                mCarInfoEntity.setDeviceType(3);
                ActivityNav.car().startAdasBindActivity(mActivity, mCarInfoEntity, ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
                break;
            default:
                DialogUtils.showNewVersionTipDialog(mActivity);
                break;
        }
    }

    /**
     * Switches the layout between the bound-terminal panel and the device list, based on the car's
     * bind flag. For a bound car the list is hidden. Types 1 to 3 fill the panel with the din and
     * a per-type image; type 99 hides the panel; any other type leaves the panel's visibility as
     * it was. Only type 2 shows the setting entry and view_1 and sets view_2 to 30 dp wide instead
     * of 40 dp.
     */
    private void initView() {
        if (mCarInfoEntity.isBind()) {
            ViewUtils.gone(mList);
            int deviceType = mCarInfoEntity.getDeviceType();
            switch (deviceType) {
                case 1:
                    ViewUtils.visible(deviceLayout);
                    deviceId.setText(mCarInfoEntity.getDin());
                    deviceImg.setImageResource(R.drawable.img_shebei1);
                    ViewUtils.gone(deviceSetting, view1);
                    view2.getLayoutParams().width = ViewUtils.dip2px(mActivity, 40);
                    break;
                case 2:
                    ViewUtils.visible(deviceLayout);
                    deviceId.setText(mCarInfoEntity.getDin());
                    deviceImg.setImageResource(R.drawable.img_shebei2);
                    ViewUtils.visible(deviceSetting, view1);
                    view2.getLayoutParams().width = ViewUtils.dip2px(mActivity, 30);
                    break;
                case 3:
                    ViewUtils.visible(deviceLayout);
                    deviceId.setText(mCarInfoEntity.getDin());
                    deviceImg.setImageResource(R.drawable.img_shebei3);
                    ViewUtils.gone(deviceSetting, view1);
                    view2.getLayoutParams().width = ViewUtils.dip2px(mActivity, 40);
                    break;
                case 99:
                    ViewUtils.gone(deviceLayout);
                    break;
            }
        } else {
            // Unbound: the device-type list is shown so the user can start a bind, and the
            // terminal panel is hidden.
            ViewUtils.visible(mList);
            ViewUtils.gone(deviceLayout);
        }
    }

    /**
     * While a terminal is bound, the service cannot be unlinked here: a one-button notice asks the
     * user to unbind the terminal first. Otherwise a confirm dialog appears. Its BUTTON_NEGATIVE
     * choice sends unBindService for mCarId, and BUTTON_POSITIVE only dismisses the dialog.
     */
    @OnClick(R.id.service_delete)
    void service_delete() {
        if (mCarInfoEntity.isBind()) {
            DialogUtils.showOneBtn(mActivity, getString(R.string.lovely_tip), "请先解除车辆与智能终端的绑定关系后再试！", "知道了", false
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
        } else {
            DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "确定要解除与智能服务的关联关系？", "取消", "解除", true, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            mBlockDialog.show();
                            // On success the activity finishes without reloading; on error or
                            // failure it stays open and shows a toast.
                            CarWebService.getInstance().unBindService(true, mCarId, new MyAppServerCallBack<UnbindServiceTask.ResJO>() {
                                @Override
                                public void onSucceed(UnbindServiceTask.ResJO data) {
                                    mBlockDialog.dismiss();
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
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Unbinds the current terminal, reloads the car, then starts binding a replacement using the
     * cached deviceList. With a null or empty list only the reload happens. With one entry, its
     * type goes straight to toBind. With two or more, the choose screen opens with the same
     * request code, and its RESULT_OK comes back through onActivityResult.
     */
    @OnClick(R.id.device_change)
    void device_change() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "更换新智能终端将与原终端解除绑定关系，是否继续操作？", "取消", "解绑并更换", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        mBlockDialog.show();
                        CarWebService.getInstance().unBindDevice(true, mCarId, new MyAppServerCallBack<UnbindCarTask.ResJO>() {
                            @Override
                            public void onSucceed(UnbindCarTask.ResJO data) {
                                mBlockDialog.dismiss();
                                // getCarInfo does not show mBlockDialog itself, and the dialog was
                                // dismissed just above, so this reload runs without the blocking
                                // dialog.
                                getCarInfo();

                                if (deviceList == null || deviceList.isEmpty()) {
                                    return;
                                }
                                if (deviceList.size() == 1) {
                                    //只有一个，直接进入
                                    toBind(deviceList.get(0).deviceType);
                                } else {
                                    //有多个，去选择
                                    ActivityNav.user().startServiceDeviceChooseActivity(mActivity, mCarInfoEntity, deviceList, ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE);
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
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Opens the cloud-eye settings for the bound terminal's din; initView shows this entry only
     * for type 2 and hides it for types 1 and 3.
     */
    @OnClick(R.id.device_setting)
    void device_setting() {
        ActivityNav.user().startCloudEyeSettingActivity(mActivity, mCarInfoEntity.getDin());
    }

    /**
     * Confirms, then unbinds the terminal for mCarId. On success mBlockDialog stays up until
     * getCarInfo's callbacks dismiss it after the reload, and that reload switches the layout back
     * through initView.
     */
    @OnClick(R.id.device_delete)
    void device_delete() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "确定要解除与智能终端的绑定关系？", "取消", "解绑", true, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        mBlockDialog.show();
                        CarWebService.getInstance().unBindDevice(true, mCarId, new MyAppServerCallBack<UnbindCarTask.ResJO>() {
                            @Override
                            public void onSucceed(UnbindCarTask.ResJO data) {
                                ToastUtils.show(mActivity, "解绑成功");
                                getCarInfo();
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
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Any bind flow started with REQUEST_EDIT_CAR_BIND_DEVICE, whether directly or through the
     * choose screen, returns here. Only RESULT_OK triggers a reload, and mBlockDialog is shown
     * first because getCarInfo only dismisses it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequestCode.REQUEST_EDIT_CAR_BIND_DEVICE) {
            mBlockDialog.show();
            getCarInfo();
        }
    }

    /**
     * Fetches the car for mCarId. When the data is non-null, it replaces mCarInfoEntity and mCarId
     * and reruns initView. A null reply keeps the old entity and layout and shows a toast. Callers
     * show mBlockDialog beforehand where they need it; every callback here dismisses it.
     */
    private void getCarInfo() {
        CarWebService.getInstance().getCarInfo(true, mCarId, new MyAppServerCallBack<CarInfoEntity>() {
            @Override
            public void onSucceed(CarInfoEntity data) {
                mBlockDialog.dismiss();
                if (data != null) {
                    mCarInfoEntity = data;
                    mCarId = mCarInfoEntity.getCarId();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown each time this screen is destroyed.
        RemoteCameraConnectManager.destory();
    }
}
