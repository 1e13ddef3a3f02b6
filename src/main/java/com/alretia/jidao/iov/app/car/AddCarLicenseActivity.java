/*
 * Lets the user fill in or edit a car's license details, then either hand them back to the caller
 * or save them to the server. onCreate reads a car id and a CarInfoEntity from the launching
 * intent, fills each row from that entity, and builds one date picker that both date rows share.
 * Tapping a text row opens an editor activity for a result, and onActivityResult copies the
 * returned text into both the row's TextView and mRealCar, so the entity is what gets validated
 * and saved. The bottom button checks six required fields, then returns the entity as JSON when
 * there is no car id, or calls addOrUptCar when there is one.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.car.recognize.RecBack;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.eventbus.EventBusManager;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyJsonUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;

import java.util.Calendar;
import java.util.Date;

public class AddCarLicenseActivity extends BaseActivity implements
        View.OnClickListener {

    @OnClick(R.id.bottom_button)
    void add() {
        // With no car id, the edited entity goes back to the caller as JSON in the result intent
        // and nothing reaches the server; with an id, it is saved remotely first.
        if (check()) {
            if (MyTextUtils.isEmpty(mCarId)) {
                Intent intent = new Intent();
                IntentExtra.setContent(intent, MyJsonUtils.beanToJson(mRealCar));
                setResult(Activity.RESULT_OK, intent);
                finish();
                return;
            }

            // The id from the intent replaces whatever id the entity carried before the save
            // request is built.
            mRealCar.setCarId(mCarId);

            // The block dialog stays up until one of the three callbacks below dismisses it, and
            // each path dismisses it before showing its toast.
            mBlockDialog.show();
            CarWebService.getInstance().addOrUptCar(true, mRealCar,
                    new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
                        @Override
                        public void onSucceed(AddOrUptCarTask.ResJO data) {
                            mBlockDialog.dismiss();
                            ToastUtils.show(mActivity, getString(R.string.save_success));
                            // Unlike the no-id path, success here returns RESULT_OK with no data
                            // intent, so the caller gets no entity back.
                            setResult(Activity.RESULT_OK);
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
        } else {
            // Shown whenever any of the six fields tested in check is empty.
            ToastUtils.show(mActivity, "必填信息不完整");
        }
    }

    /**
     * Registration date is required, but issue date, archives number, car type and use type are
     * not. The check reads mRealCar rather than the TextViews, because onActivityResult and the
     * picker write both.
     */
    private boolean check() {
        return MyTextUtils.isNotEmpty(mRealCar.getLisence())
                && MyTextUtils.isNotEmpty(mRealCar.getCarOwner())
                && MyTextUtils.isNotEmpty(mRealCar.getVehicleCarBrand())
                && MyTextUtils.isNotEmpty(mRealCar.getVin())
                && MyTextUtils.isNotEmpty(mRealCar.getEin())
                && MyTextUtils.isNotEmpty(mRealCar.getRegisterTime());
    }

    @BindView(R.id.car_plate_text)
    TextView mCarPlateText;
    @OnClick(R.id.car_plate_text_layout)
    void mCarPlateText() {
        // Passes the current plate text so the editor opens prefilled. The answer comes back under
        // REQUEST_CODE_CAR_PLATE_CHOOSE and is read with getCarPlate, not getContent.
        ActivityNav.car().startEditCarPlateForResult(mActivity, mCarPlateText.getText().toString(), false, "", ActivityRequestCode.REQUEST_CODE_CAR_PLATE_CHOOSE, mPageInfo);
    }

    @BindView(R.id.owner_text)
    TextView mOwnerText;

    @OnClick(R.id.owner_text_layout)
    void mOwnerText() {
        // Every text row below follows this pattern: current text goes in, and the edited text
        // returns through onActivityResult under that row's own request code.
        ActivityNav.user().starCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_OWNER, mOwnerText.getText().toString(), false, mPageInfo);
    }

    @BindView(R.id.car_brand_text)
    TextView mCarBrandText;

    @OnClick(R.id.car_brand_text_layout)
    void mCarBrandText() {
        ActivityNav.user().starCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_BRAND_TYPE, mCarBrandText.getText().toString(), false, mPageInfo);
    }

    @BindView(R.id.car_vin_text)
    TextView mCarVinText;

    @OnClick(R.id.car_vin_text_layout)
    void mCarVinText() {
        ActivityNav.user().starCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_INFO_VIN, mCarVinText.getText().toString(), false, mPageInfo);
    }

    @BindView(R.id.car_ein_text)
    TextView mCarEinText;

    @OnClick(R.id.car_ein_text_layout)
    void mCarEinText() {
        ActivityNav.user().starCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ENGINES_NUM, mCarEinText.getText().toString(), false, mPageInfo);
    }

    @BindView(R.id.car_archives_number)
    TextView mCarArchivesNumberText;

    @OnClick(R.id.car_archives_number_layout)
    void mCarArchivesNumberText() {
        ActivityNav.user().starCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ARCHIVES_NUMBER, mCarArchivesNumberText.getText().toString(), false, mPageInfo);
    }

    @BindView(R.id.car_register_time_text)
    TextView mRegisterTimeText;

    /**
     * Holds the issue date row; the picker and the PUB_TIME result write it.
     */
    @BindView(R.id.car_pub_time_text)
    TextView mCarPutTimeText;

    @BindView(R.id.car_type_text)
    TextView mCarTypeText;

    @OnClick(R.id.car_type_text_layout)
    void mCarTypeText() {
        ActivityNav.user().starCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_CAR_TYPE, mCarTypeText.getText().toString(), false, mPageInfo);
    }

    @BindView(R.id.car_use_type)
    TextView mCarUseTypeText;

    @OnClick(R.id.car_use_type_layout)
    void mCarUseTypeText() {
        ActivityNav.user().starCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_USE_TYPE, mCarUseTypeText.getText().toString(), false, mPageInfo);
    }

    /**
     * One picker serves both date rows. The row it writes to is decided by the view passed to
     * show, which is read back as clickView in onTimeSelect.
     */
    private TimePickerView pvTime;
    /**
     * Empty means add returns the entity to the caller instead of calling the server.
     */
    private String mCarId;
    /**
     * Holds every edit made on this screen; initView skips filling the rows when it is null.
     */
    private CarInfoEntity mRealCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_license);
        ButterKnife.bind(this);
        bindHeaderView();
        setLeftTitle();
        // Created here because add shows it and every server callback dismisses it.
        mBlockDialog = new BlockDialog(mActivity);
        mCarId = IntentExtra.getCarId(getIntent());
        mRealCar = IntentExtra.getCarInfoEntity(getIntent());
        // Registers this activity as click listener for the two date layouts and builds the shared
        // picker before the rows are filled.
        initTimePicker();
        initView();
    }

    /**
     * 设置时间选择器
     */
    private void initTimePicker() {
        findViewById(R.id.car_register_time_text_layout).setOnClickListener(this);
        findViewById(R.id.car_pub_time_text_layout).setOnClickListener(this);
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                com.alretia.jidao.iov.app.util.Log.i("pvTime", "onTimeSelect");
                // clickView is the TextView that showDateChoose passed to pvTime.show, so its id
                // tells which date row opened the picker.
                switch (pvTime.clickView.getId()) {
                    case R.id.car_register_time_text:
                        // The entity stores dates as yyyyMMdd while the row shows yyyy-MM-dd; both
                        // strings come from the same picked time.
                        mRealCar.setRegisterTime(TimeUtils.getDate(date.getTime(), "yyyyMMdd"));
                        mRegisterTimeText.setText(TimeUtils.getDate(date.getTime(), "yyyy-MM-dd"));

                        break;

                    case R.id.car_pub_time_text:
                        mCarPutTimeText.setText(TimeUtils.getDate(date.getTime(), "yyyy-MM-dd"));
                        mRealCar.setVehicleCarPubTime(TimeUtils.getDate(date.getTime(), "yyyyMMdd"));
                        break;
                }

            }

            // Range selection is not used by this picker, so this callback does nothing.
            @Override
            public void onTimeSelect(Date startDate, Date endDate) {

            }

        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");

            }
        }).setTitleText("时间选择")
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))//设置分割线的颜色
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.alretia.jidao.iov.app.util.Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();
        // When the picker has a dialog, its container is stretched to full width at the bottom and
        // the window gets a bottom animation and a 0.6 dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins let the sheet span edge to edge.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    /**
     * Fills the rows from the passed entity. Stored dates go through str2Time and are reformatted
     * to yyyy-MM-dd, and a formatted result that is empty or "0" leaves the row blank.
     */
    private void initView() {

        if (mRealCar != null) {

            mCarPlateText.setText(mRealCar.getLisence());
            mOwnerText.setText(mRealCar.getCarOwner());
            mCarVinText.setText(mRealCar.getVin());
            mCarEinText.setText(mRealCar.getEin());
            mCarBrandText.setText(mRealCar.getVehicleCarBrand());
            mCarArchivesNumberText.setText(mRealCar.getVehicleArchivesNumber());
            if (MyTextUtils.isNotEmpty(mRealCar.getRegisterTime())) {

                String date = TimeUtils.getDate(TimeUtils.str2Time(mRealCar.getRegisterTime()), "yyyy-MM-dd");
                if (!MyTextUtils.isEmpty(date) && !"0".equals(date)) {
                    mRegisterTimeText.setText(date);
                }
            }
            if (MyTextUtils.isNotEmpty(mRealCar.getVehicleCarPubTime())) {

                String date = TimeUtils.getDate(TimeUtils.str2Time(mRealCar.getVehicleCarPubTime()), "yyyy-MM-dd");
                if (!MyTextUtils.isEmpty(date) && !"0".equals(date)) {
                    mCarPutTimeText.setText(date);
                }
            }
            mCarTypeText.setText(mRealCar.getVehicleCarType());
            mCarUseTypeText.setText(mRealCar.getVehicleCarUseType());
        }
        // The header title also goes through back(), so leaving by the header and leaving by the
        // back key both post RecBack.
        mHeaderLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are applied; a cancelled editor leaves both the row and the
        // entity unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_CAR_PLATE_CHOOSE:
                    // text is declared in the first case and reused by the later ones, because all
                    // cases share one switch scope.
                    String text = IntentExtra.getCarPlate(data);
                    mCarPlateText.setText(text);
                    mRealCar.setLisence(text);
                    break;

                case ActivityRequestCode.REQUEST_CODE_CAR_OWNER:
                    text = IntentExtra.getContent(data);
                    mOwnerText.setText(text);
                    mRealCar.setCarOwner(text);
                    break;

                case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_BRAND_TYPE:
                    text = IntentExtra.getContent(data);
                    mCarBrandText.setText(text);
                    mRealCar.setVehicleCarBrand(text);
                    break;
                case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_INFO_VIN:
                    text = IntentExtra.getContent(data);
                    mCarVinText.setText(text);
                    mRealCar.setVin(text);
                    break;
                case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ENGINES_NUM:
                    text = IntentExtra.getContent(data);
                    mCarEinText.setText(text);
                    mRealCar.setEin(text);
                    break;
                case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_ARCHIVES_NUMBER:
                    text = IntentExtra.getContent(data);
                    mCarArchivesNumberText.setText(text);
                    mRealCar.setVehicleArchivesNumber(text);
                    break;

                // The two date request codes store the returned text unchanged in both the row and
                // the entity, unlike the picker, which stores yyyyMMdd and shows yyyy-MM-dd.
                case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_REGISTER_TIME:
                    text = IntentExtra.getContent(data);
                    mRegisterTimeText.setText(text);
                    mRealCar.setRegisterTime(text);
                    break;

                case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_PUB_TIME:
                    text = IntentExtra.getContent(data);
                    mCarPutTimeText.setText(text);
                    mRealCar.setVehicleCarPubTime(text);
                    break;

                case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_CAR_TYPE:
                    text = IntentExtra.getContent(data);
                    mCarTypeText.setText(text);
                    mRealCar.setVehicleCarType(text);
                    break;
                case ActivityRequestCode.REQUEST_CODE_CAR_LICENSE_USE_TYPE:
                    text = IntentExtra.getContent(data);
                    mCarUseTypeText.setText(text);
                    mRealCar.setVehicleCarUseType(text);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs back() and then the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts a RecBack event on the global bus, then runs the base class back handling.
     */
    private void back() {
        EventBusManager.global().post(new RecBack());
        onBackBtnClick();
    }

    @Override
    public void onClick(View v) {
        // Retitles the shared picker for the row that was tapped before showing it.
        switch (v.getId()) {
            case R.id.car_register_time_text_layout:
                pvTime.setTitleText("注册日期");
                showDateChoose(mRegisterTimeText);
                break;

            case R.id.car_pub_time_text_layout:
                pvTime.setTitleText("发证日期");
                showDateChoose(mCarPutTimeText);
                break;

            default:
                break;
        }
    }

    /**
     * Seeds the picker from the row's current text parsed as yyyy-MM-dd, or from the current time
     * when the row is empty or "0".
     */
    private void showDateChoose(TextView textView) {

        String time = textView.getText().toString();
        Date date = new Date();
        if (MyTextUtils.isEmpty(time) || "0".equals(time)) {
            date.setTime(System.currentTimeMillis());
        } else {
            date.setTime(TimeUtils.stringToTime(time, "yyyy-MM-dd"));
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        pvTime.setDate(calendar);
        // Passing the row to show is what lets onTimeSelect identify it through clickView.
        pvTime.show(textView);
    }
}
