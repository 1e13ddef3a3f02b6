/*
 * Shows the device id and serial of a car's terminal and lets the user unbind it after confirming.
 * Both values and the car id come from the car entity carried by the launching intent. A confirmed
 * unbind shows a blocking dialog and sends the unbind request for the car id. On success the
 * screen returns RESULT_OK and closes. A server error shows an error dialog and a transport
 * failure shows a toast; in both cases the screen stays open.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.ErrorCode;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UnbindCarTask;

public class CarDeviceInfoActivity extends BaseActivity {
    @BindView(R.id.device_id)
    TextView mDeviceId;

    @BindView(R.id.device_sn)
    TextView mDeviceSn;

    private String mCarId;

    private CarInfoEntity mCarInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_device_info);
        bindHeaderView();
        ButterKnife.bind(this);

        // The blocking dialog is created before any request is possible, so deleteDevice can show
        // it and every callback can dismiss it.
        mBlockDialog = new BlockDialog(mActivity);

        // The entity is used without a null check, so the launching intent must carry a car entity
        // or onCreate fails here.
        mCarInfoEntity = IntentExtra.getCarInfoEntity(getIntent());
        // The car id is cached because it is the only value the unbind request needs.
        mCarId = mCarInfoEntity.getCarId();
        mDeviceId.setText(mCarInfoEntity.getDin());
        mDeviceSn.setText(mCarInfoEntity.getSn());
    }

    @OnClick(R.id.delete_device)
    void delete() {
        DialogUtils.showTwoBtn(mActivity, getResources().getString(R.string.lovely_tip), "确定要解除与智能终端的绑定关系？", "取消", "解绑", true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the negative button starts the unbind, after closing the dialog;
                        // the positive button just dismisses, and any other value is ignored.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                deleteDevice();
                                break;
                        }
                    }
                });
    }

    private void deleteDevice() {
        // Each of the three callbacks dismisses the blocking dialog first, so it never stays up
        // after a reply or failure.
        mBlockDialog.show();
        CarWebService.getInstance().unBindDevice(true, mCarId, new MyAppServerCallBack<UnbindCarTask.ResJO>() {
            @Override
            public void onSucceed(UnbindCarTask.ResJO data) {
                mBlockDialog.dismiss();
                // Only a successful unbind sets RESULT_OK; on errors the result stays unset and
                // the user can retry.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                ErrorCode.errorDialog(mActivity, code, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
