/*
 * Edits a driver's licence in add or update mode, chosen by the intent's content string. The form
 * is filled from the licence held in the intent's UserInfoEntity. Name, licence number and file
 * number are edited in a separate activity whose result returns through onActivityResult. The
 * vehicle type comes from a choice dialog, and the three dates come from one shared bottom time
 * picker. Each edit writes straight into mLicenseInfo. check() then validates it, and
 * driverLicense() submits it along with isUpt. Success sets RESULT_OK and finishes, and leaving by
 * back posts RecBack first.
 */
package com.alretia.jidao.iov.app.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.TimeUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.DriverLicenseTask;

import java.util.Calendar;
import java.util.Date;

/**
 * @Description:添加或更新驾驶证
 */
public class AddDriverLicenseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.add)
    Button addBtn;

    @BindView(R.id.update_driver_ID_tv)
    TextView driverID;

    @BindView(R.id.update_driver_license_valid_period_tv)
    TextView driverLicenseExpireTimeTv;

    @BindView(R.id.update_driver_license_name_tv)
    TextView driverLicenseNameTv;

    @BindView(R.id.update_driver_license_num_tv)
    TextView driverLicenseNoTv;

    @BindView(R.id.update_driver_license_time_tv)
    TextView driverLicenseTimeTv;

    @BindView(R.id.update_driver_license_type_tv)
    TextView driverLicenseTypeTv;

    @BindView(R.id.update_sheng_xiao_day_tv)
    TextView shengXiaoTimeTv;

    @BindView(R.id.check_licence_switch)
    CheckBox mCheckBox;

    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;

    @BindView(R.id.update_driver_license_valid_period)
    LinearLayout mLicenseValidView;

    /**
     * One picker serves all three date rows; which field a pick goes to is decided from the view
     * it was last shown for.
     */
    private TimePickerView pvTime;
    /**
     * True only in refresh_type mode; sent to the server to choose update over add.
     */
    private boolean isUpt;
    /**
     * The licence being edited, taken from the intent. Every editor writes into it, and the same
     * object is submitted, so the edit handlers rely on it having been set in onCreate.
     */
    private DriverLicense.LicenseInfo mLicenseInfo;
    private UserInfoEntity mUserInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car_driver_license);
        // Views must be bound before the header setup and setViews below touch them.
        ButterKnife.bind(mActivity);

        this.bindHeaderView();
        this.setLeftTitle();
        this.setPageInfoStatic();

        // Created up front because driverLicense shows it while the request runs.
        mBlockDialog = new BlockDialog(mActivity);

        String content = IntentExtra.getContent(getIntent());

        // An unrecognised content leaves the layout's default title and button text and isUpt
        // false. A null content would throw from the string switch.
        switch (content) {
            case "add_type":
                isUpt = false;
                setHeaderTitle("添加驾驶证");
                addBtn.setText("核对无误，确认添加");
                break;

            case "refresh_type":
                isUpt = true;
                setHeaderTitle("更新驾驶证");
                addBtn.setText("核对无误，确认更新");
                break;
            default:
                break;
        }

        mUserInfoEntity = IntentExtra.getUserInfoEntity(getIntent());

        if (mUserInfoEntity != null && mUserInfoEntity.getDriverLicense() != null) {
            mLicenseInfo = mUserInfoEntity.getDriverLicense().drivingLicense;
        }

        mHeaderLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        initTimePicker();
        setViews();
    }

    /**
     * Copies mLicenseInfo into the labels and does nothing when it is null. Stored date strings
     * are parsed by str2Time and shown as yyyy-MM-dd. A formatted result that is empty or "0" is
     * not written, so the layout's own text stays.
     */
    void setViews() {
        if (mLicenseInfo != null) {
            if (!MyTextUtils.isEmpty(mLicenseInfo.driverName)) {
                driverLicenseNameTv.setText(mLicenseInfo.driverName);
            }

            // Licence number and file number are set without an empty check, unlike name and type.
            driverID.setText(mLicenseInfo.licenseNo);
            if (!MyTextUtils.isEmpty(mLicenseInfo.drivingType)) {
                driverLicenseTypeTv.setText(mLicenseInfo.drivingType);
            }
            driverLicenseNoTv.setText(mLicenseInfo.profileNo);

            if (MyTextUtils.isNotEmpty(mLicenseInfo.issuedDate)) {
                String issued = TimeUtils.getDate(TimeUtils.str2Time(mLicenseInfo.issuedDate), "yyyy-MM-dd");

                if (!MyTextUtils.isEmpty(issued) && !"0".equals(issued)) {
                    driverLicenseTimeTv.setText(issued);
                }
            }

            // A long-term licence hides the expiry row, and its endDate is skipped below.
            if (mLicenseInfo.isLongTerm()) {
                mCheckBox.setChecked(true);
                ViewUtils.gone(mLicenseValidView);
            } else {
                mCheckBox.setChecked(false);
            }

            if (MyTextUtils.isNotEmpty(mLicenseInfo.startDate)) {
                String start = TimeUtils.getDate(TimeUtils.str2Time(mLicenseInfo.startDate), "yyyy-MM-dd");

                if (!MyTextUtils.isEmpty(start) && !"0".equals(start)) {
                    shengXiaoTimeTv.setText(start);
                }
            }

            if (!mLicenseInfo.isLongTerm() && MyTextUtils.isNotEmpty(mLicenseInfo.endDate)) {
                String end = TimeUtils.getDate(TimeUtils.str2Time(mLicenseInfo.endDate), "yyyy-MM-dd");

                if (!MyTextUtils.isEmpty(end) && !"0".equals(end)) {
                    driverLicenseExpireTimeTv.setText(end);
                }
            }
        }
    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        findViewById(R.id.update_driver_license_time).setOnClickListener(this);
        findViewById(R.id.update_sheng_xiao_day).setOnClickListener(this);
        findViewById(R.id.update_driver_license_valid_period).setOnClickListener(this);

        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");

                // clickView is the view passed to show() in showDateChoose, which is the _tv label
                // rather than the clicked row. That is why the cases use the _tv ids. The model
                // keeps the compact yyyyMMdd form, while the label gets yyyy-MM-dd.
                switch (pvTime.clickView.getId()) {
                    case R.id.update_driver_license_time_tv:
                        mLicenseInfo.issuedDate = TimeUtils.getDate(date.getTime(), "yyyyMMdd");
                        driverLicenseTimeTv.setText(TimeUtils.getDate(date.getTime(), "yyyy-MM-dd"));
                        break;

                    case R.id.update_driver_license_valid_period_tv:
                        mLicenseInfo.endDate = TimeUtils.getDate(date.getTime(), "yyyyMMdd");
                        driverLicenseExpireTimeTv.setText(TimeUtils.getDate(date.getTime(), "yyyy-MM-dd"));
                        break;

                    case R.id.update_sheng_xiao_day_tv:
                        mLicenseInfo.startDate = TimeUtils.getDate(date.getTime(), "yyyyMMdd");
                        shengXiaoTimeTv.setText(TimeUtils.getDate(date.getTime(), "yyyy-MM-dd"));
                        break;
                }
            }

            @Override
            public void onTimeSelect(Date startDate, Date endDate) {
            }
        })

                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })

                .setTitleText("时间选择")
                .setDividerColor(mActivity.getResources().getColor(R.color.transparent))
                .setLineSpacingMultiplier(2.0f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // The picker has a dialog because isDialog(true) was set. Its container is stretched edge
        // to edge at the bottom so it appears as an action sheet.
        Dialog mDialog = pvTime.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.ActionSheetDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the screen behind the sheet to 60 percent.
                dialogWindow.setDimAmount(0.6f);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Each row sets its own picker title before opening it, since the one picker is shared.
        switch (view.getId()) {
            case R.id.update_driver_license_time:
                pvTime.setTitleText("初领日期");
                showDateChoose(driverLicenseTimeTv);
                break;

            case R.id.update_driver_license_valid_period:
                pvTime.setTitleText("失效日期");
                showDateChoose(driverLicenseExpireTimeTv);
                break;

            case R.id.update_sheng_xiao_day:
                pvTime.setTitleText("生效日期");
                showDateChoose(shengXiaoTimeTv);
                break;
        }
    }

    /**
     * Starts the picker at the date currently shown in the label, or at now when the label is
     * empty or "0". Parsing with yyyy-MM-dd works because setViews and onTimeSelect always write
     * labels in that format.
     */
    private void showDateChoose(TextView view) {
        String strTime = view.getText().toString();
        Date date = new Date();

        if (MyTextUtils.isEmpty(strTime) || "0".equals(strTime)) {
            date.setTime(System.currentTimeMillis());
        } else {
            date.setTime(TimeUtils.stringToTime(strTime, "yyyy-MM-dd"));
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        pvTime.setDate(calendar);
        // Passing the label makes it the picker's clickView, which onTimeSelect uses to route the
        // result.
        pvTime.show(view);
    }

    /**
     * Opens the shared edit screen prefilled with the current name; the edited value comes back in
     * onActivityResult.
     */
    @OnClick(R.id.update_driver_license_name)
    void updateName() {
        // REQUEST_CODE_DRIVER_LICENSE_NAME must match its case in onActivityResult. The same
        // applies to REQUEST_CODE_DRIVER_ID and REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM below.
        ActivityNav.user().starCommonUserItemEditActivity(
                mActivity,
                ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME,
                driverLicenseNameTv.getText().toString(),
                false,
                mPageInfo);
    }

    @OnClick(R.id.update_driver_ID)
    void updateDLID() {
        ActivityNav.user().starCommonUserItemEditActivity(
                mActivity,
                ActivityRequestCode.REQUEST_CODE_DRIVER_ID,
                driverID.getText().toString(),
                false,
                mPageInfo);
    }

    @OnClick(R.id.update_driver_license_type)
    void updateDLType() {
        // The picked position indexes the same array that was shown, so the stored type is exactly
        // one of car_license_type's entries.
        final String[] carLicenseType = mActivity.getResources().getStringArray(R.array.car_license_type);
        String title = "准驾车型";
        String chooseContent = MyTextUtils.isEmpty(driverLicenseTypeTv.getText()) ? "" : driverLicenseTypeTv.getText().toString();
        boolean isPick = true;

        DialogUtils.showChooseDialog(mActivity, title, chooseContent, carLicenseType, isPick, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                String drivingType = carLicenseType[pos];
                driverLicenseTypeTv.setText(drivingType);
                mLicenseInfo.drivingType = drivingType;
            }
        });
    }

    @OnClick(R.id.update_driver_license_num)
    void updateDLNum() {
        ActivityNav.user().starCommonUserItemEditActivity(
                mActivity,
                ActivityRequestCode.REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM,
                driverLicenseNoTv.getText().toString(),
                false,
                mPageInfo);
    }

    /**
     * Reads the checkbox's current state. Checked marks the licence long-term (isLongTerm 1) and
     * hides the expiry row; unchecked reverses both. The expiry label is cleared either way,
     * though mLicenseInfo.endDate keeps its value.
     */
    @OnClick(R.id.check_licence_lv)
    void setIsLicenseValid() {
        driverLicenseExpireTimeTv.setText("");

        if (mCheckBox.isChecked()) {
            ViewUtils.gone(mLicenseValidView);
            mLicenseInfo.isLongTerm = 1;
        } else {
            ViewUtils.visible(mLicenseValidView);
            mLicenseInfo.isLongTerm = 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed edits are ignored, so the previous value stays in both the label and
        // mLicenseInfo.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME:
                    String name = IntentExtra.getContent(data);
                    mLicenseInfo.driverName = name;
                    driverLicenseNameTv.setText(name);
                    break;

                case ActivityRequestCode.REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM:
                    String dLNum = IntentExtra.getContent(data);
                    mLicenseInfo.profileNo = dLNum;
                    driverLicenseNoTv.setText(dLNum);
                    break;

                case ActivityRequestCode.REQUEST_CODE_DRIVER_ID:
                    String dLID = IntentExtra.getContent(data);
                    mLicenseInfo.licenseNo = dLID;
                    driverID.setText(dLID);
                    break;
            }
        }
    }

    @OnClick(R.id.add)
    void addDriverLicense() {

        if (check()) {
            driverLicense();
        } else {
            ToastUtils.show(mActivity, "必填信息不完整");
        }
    }

    /**
     * Returns true when the form is complete, despite the variable name. Licence number, name,
     * type and file number must be non-empty, while the three dates need only be non-null. endDate
     * may be null when isLongTerm() holds. For example, a long-term licence with no expiry date
     * passes.
     */
    private boolean check() {
        boolean isError = MyTextUtils.isNotEmpty(mLicenseInfo.licenseNo) &&
                MyTextUtils.isNotEmpty(mLicenseInfo.driverName) &&
                MyTextUtils.isNotEmpty(mLicenseInfo.drivingType) &&
                mLicenseInfo.issuedDate != null &&
                mLicenseInfo.startDate != null &&
                (mLicenseInfo.endDate != null || mLicenseInfo.isLongTerm()) &&
                MyTextUtils.isNotEmpty(mLicenseInfo.profileNo);

        return isError;
    }

    /**
     * The block dialog covers the screen during the request, and each of the three callbacks
     * dismisses it before reporting.
     */
    private void driverLicense() {
        mBlockDialog.show();

        UserWebService.getInstance().driverLicense(true, mLicenseInfo, isUpt, new MyAppServerCallBack<DriverLicenseTask.ResJO>() {
            @Override
            public void onSucceed(DriverLicenseTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, getString(R.string.save_success));
                // RESULT_OK tells the launching screen the licence was saved.
                setResult(RESULT_OK);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For back, back() runs and the key event is still passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果不是back键正常相应
            back();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * RecBack is posted on the global event bus before leaving, so subscribers hear of it whether
     * the header button or the back key was used.
     */
    private void back() {
        EventBusManager.global().post(new RecBack());
        onBackBtnClick();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
