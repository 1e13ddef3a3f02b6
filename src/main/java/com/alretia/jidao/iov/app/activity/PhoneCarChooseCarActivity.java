/*
 * Lets the user pick a car to drive by phone and start recording the trip. The car list is fetched
 * on every resume, filtered into mUseCars and shown by PhoneCarAdapter. The user can instead scan
 * a car's QR code, which onActivityResult matches against the full list and shows in a separate
 * scan row. Choosing a list item or the scan row enables the start button. start_record sends the
 * chosen car and the best available location to the server, then shows a dialog, opens the
 * follow-online screen and finishes.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.imageloader.ImageLoaderHelper;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.activity.adapter.PhoneCarAdapter;
import com.alretia.jidao.iov.app.data.CarControlData;
import com.alretia.jidao.iov.app.event.PhoneCarSuccess;
import com.alretia.jidao.iov.app.location.LocationUtils;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.CarListTask;
import com.alretia.jidao.iov.app.webserver.task.PhoneCarStartTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

import java.util.ArrayList;

public class PhoneCarChooseCarActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView mList;

    @BindView(R.id.scan_choose)
    ImageView scanChoose;

    /**
     * Full car list from CarControlData, kept so that a scanned id is matched against every car,
     * not only the filtered ones.
     */
    private ArrayList<CarInfoEntity> mAllCar;
    /**
     * Cars shown in the list. The adapter holds this same list, so it is cleared and refilled in
     * place, never replaced.
     */
    private ArrayList<CarInfoEntity> mUseCars = new ArrayList<>();
    private PhoneCarAdapter mPhoneCarAdapter;

    private CarControlData mCarControlData;

    @BindView(R.id.start_record)
    Button mStartRecordBtn;

    @BindView(R.id.scan_car)
    View scanCar;
    @BindView(R.id.no_scan)
    View noScan;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.license)
    TextView license;
    @BindView(R.id.age_and_type)
    TextView ageAndType;
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.car_control)
    View carControl;

    /**
     * Car from the last matching scan; start_record uses it only when no list item is chosen.
     */
    private CarInfoEntity mScanCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_car_choose_car);

        ButterKnife.bind(this);
        bindHeaderView();

        mPhoneCarAdapter = new PhoneCarAdapter(mActivity, mUseCars);

        mList.setAdapter(mPhoneCarAdapter);

        // Picking a list item resets the scan row's radio icon to unselected, so the list choice
        // and the scanned car exclude each other.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                scanChoose.setImageResource(R.drawable.choice_radio_nor);
                mPhoneCarAdapter.setChoose(mUseCars.get(position));
                mPhoneCarAdapter.notifyDataSetChanged();
                mStartRecordBtn.setEnabled(true);
            }
        });

        mCarControlData = CarControlData.getInstance(mActivity);

        // The car control entry is shown only when AppHelper reports car authority.
        carControl.setVisibility(AppHelper.getInstance().carAuth() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the list every time the screen comes back, for example
        // after returning from car control.
        getCarList();
    }

    private void getCarList() {
        mBlockDialog.show();
        CarWebService.getInstance().carList(true, false, new MyAppServerCallBack<CarListTask.ResJO>() {
            @Override
            public void onSucceed(CarListTask.ResJO data) {
                if (data != null) {
                    // parseData stores the server's cars in the shared CarControlData, where
                    // showData reads them back; a null response leaves the list unchanged.
                    mCarControlData.parseData(data.appCar);
                    // 更新list数据
                    showData();
                }
                mBlockDialog.dismiss();
            }

            @Override
            public void onError(int status, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);

            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void showData() {
        mAllCar = mCarControlData.getCars();

        mUseCars.clear();

        for (CarInfoEntity carInfoEntity : mAllCar) {
            // Only cars with no service, where the user is not the car manager, are offered. For
            // example, of three cars where one has a service and one is managed, only the third is
            // listed.
            if (!carInfoEntity.hasService() && !carInfoEntity.isCarManager()) {
                mUseCars.add(carInfoEntity);
            }
        }

        // Both branches notify the adapter, so a list that became empty is redrawn too; only the
        // no-data view's visibility differs.
        if (mUseCars.isEmpty()) {
            ViewUtils.visible(noData);
            mPhoneCarAdapter.notifyDataSetChanged();
        } else {
            ViewUtils.gone(noData);
            mPhoneCarAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.scan_code)
    void scan_code() {
        // The scan result returns to onActivityResult under REQUEST_CODE_CAPTURE_QR_CODE, so both
        // values must match.
        ActivityNav.common().startCaptureCodeForResult(mActivity, 2,
                "", "scan_car_id", ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE);
    }

    @OnClick(R.id.scan_car)
    void scan_car() {
        // Clearing the adapter's choice makes start_record fall back to mScanCar.
        mPhoneCarAdapter.setChoose(null);
        scanChoose.setImageResource(R.drawable.choice_radio_sel);

        mStartRecordBtn.setEnabled(true);
    }

    @OnClick(R.id.start_record)
    void start_record() {
        // A list choice wins over a scanned car; with no list choice, mScanCar is used.
        CarInfoEntity chooseCar = mPhoneCarAdapter.getChooseCar() != null ? mPhoneCarAdapter.getChooseCar() : mScanCar;

        // When no location is available, latitude and longitude stay 0 and are sent as 0.
        double latitude = 0;
        double longitude = 0;

        Location bestLocation = getBestLocation();
        if (bestLocation != null) {
            latitude = bestLocation.getLatitude();
            longitude = bestLocation.getLongitude();
        }

        mBlockDialog.show();
        // A final copy lets the anonymous dialog listener read the chosen car.
        final CarInfoEntity car = chooseCar;
        CarWebService.getInstance().phoneCarStart(true, chooseCar.getCarId(), latitude, longitude, new MyAppServerCallBack<PhoneCarStartTask.ResJO>() {
            @Override
            public void onSucceed(PhoneCarStartTask.ResJO data) {
                // The success event is posted before the dialog appears, so subscribers learn of
                // the start even if the user never taps the dialog.
                EventBusManager.global().post(new PhoneCarSuccess());
                mBlockDialog.dismiss();
                // 弹出提示
                DialogUtils.showOneBtn(mActivity,"温馨提示",
                        getString(R.string.keep_app_save_data),
                        "知道了，继续", false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The follow-online screen opens only after the user confirms the
                                // dialog, with the chosen car's id and license, and then this
                                // screen finishes.
                                ActivityNav.car().startFollowOnLineActivity(mActivity, car.getCarId(), car.getLisence(), 2);
                                finish();
                            }
                        });
            }

            @Override
            public void onError(int status, String msg) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    /**
     * 获取最优的定位方式
     *
     * @return 可用的定位方式，没有返回null
     */
    private Location getBestLocation() {
        // These criteria ask for low power, altitude, medium bearing accuracy and fine accuracy;
        // LocationUtils chooses the location from them.
        Criteria criteria = new Criteria();
        criteria.setPowerRequirement(Criteria.POWER_LOW); // 设置低耗电
        criteria.setAltitudeRequired(true);// 要求海拔
        criteria.setBearingAccuracy(Criteria.ACCURACY_MEDIUM);// 设置方位精度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);// 设置精度

        return LocationUtils.getBestLocation(mActivity, criteria);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results of the QR capture request are handled; a cancelled scan changes
        // nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == ActivityRequestCode.REQUEST_CODE_CAPTURE_QR_CODE) {
                String scanCarId = IntentExtra.getContent(data);
                boolean scanFail = true;
                // If no cars are loaded yet, any scanned code is reported as not a car of this
                // team.
                if (mAllCar != null && !mAllCar.isEmpty()) {
                    for (CarInfoEntity carInfoEntity : mAllCar) {
                        // The scanned text is compared with each car id; the first match is shown
                        // and the loop stops.
                        if (scanCarId.equals(carInfoEntity.getCarId())) {
                            scanFail = false;
                            showScanCar(carInfoEntity);
                            break;
                        }
                    }

                    if (scanFail) {
                        ToastUtils.show(mActivity, "不是本团队的车辆");
                    }
                } else {
                    ToastUtils.show(mActivity, "不是本团队的车辆");
                }
            }
        }
    }

    private void showScanCar(CarInfoEntity carInfoEntity) {
        mScanCar = carInfoEntity;
        // The scan row replaces the no-scan placeholder. The radio state is not changed, so the
        // user still taps the row to select the scanned car.
        ViewUtils.visible(scanCar);
        ViewUtils.gone(noScan);
        ImageLoaderHelper.displayAvatar(carInfoEntity.getPicPath(), icon);
        license.setText(carInfoEntity.getLisence());
        String carAge = carInfoEntity.getCarAge();
        String carTypeName = carInfoEntity.getCarTypeName();

        // Joins age and type with a middle dot only when both are present: "3 years" and "SUV"
        // give "3 years·SUV", a single value is shown alone, and neither gives empty text.
        StringBuilder sb = new StringBuilder();
        if (MyTextUtils.isNotEmpty(carAge)) {
            sb.append(carAge);
        }
        if (MyTextUtils.isNotEmpty(carAge) && MyTextUtils.isNotEmpty(carTypeName)) {
            sb.append("·");
        }
        if (MyTextUtils.isNotEmpty(carTypeName)) {
            sb.append(carTypeName);
        }

        ageAndType.setText(sb.toString());
    }


    /**
     * 如何用车
     */
    @OnClick(R.id.how_to_use)
    void how_to_use() {
        // Opens the help page for this screen in the common web view.
        ActivityNavCommon.getInstance().startCommonWebView(mActivity, WebViewUrl.ER_WEI_MA_USE, null);
    }

    @OnClick(R.id.car_control)
    void car_control() {
        // onActivityResult here handles only the QR request, so this screen does not read car
        // control's result; the list is refreshed through onResume instead.
        ActivityNav.user().startYgCarControlActivityForResult(mActivity, 0, null, ActivityRequestCode.REQUEST_CODE_Y_G_CAR_CONTROL);
    }
}
