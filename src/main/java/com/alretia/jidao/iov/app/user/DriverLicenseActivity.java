/*
 * Shows a driver's licence record and lets each row be edited on a separate screen. Each row's
 * click handler starts an editor with a request code and the row's current text. onActivityResult
 * then matches the code and writes the returned value into both mUserDriverEntity and the row's
 * TextView. MyDateUtils turns stored timestamps into date text for display and turns returned
 * dates back into numbers. The checkbox marks the licence as long-term valid and hides the expiry
 * row while checked, and leaving by the header's left title or the back key goes through back,
 * which reports RESULT_OK.
 */
package com.alretia.jidao.iov.app.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.car.CarInfoTipsActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyDateUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.result.user.UserDriverEntity;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

/**
 * 修改驾驶证信息页面
 */
public class DriverLicenseActivity extends BaseActivity {
    @BindView(R.id.update_driver_license_name_tv)
    TextView driverLicenseNameTv;
    @BindView(R.id.update_driver_license_type_tv)
    TextView driverLicenseTypeTv;
    @BindView(R.id.update_driver_ID_tv)
    TextView driverID;
    @BindView(R.id.update_driver_license_num_tv)
    TextView driverLicenseNoTv;
    @BindView(R.id.update_driver_license_time_tv)
    TextView driverLicenseTimeTv;
    @BindView(R.id.update_driver_license_valid_period_tv)
    TextView driverLicenseExpireTimeTv;
    @BindView(R.id.update_driver_license_valid_period)
    LinearLayout mLicenseValidView;
    @BindView(R.id.check_licence_switch)
    CheckBox mCheckBox;
    @BindView(R.id.header_left_title)
    TextView mHeaderLeftTitle;
    private String carId;
    /**
     * The licence record shown and edited here; each result handler updates it together with its
     * row.
     */
    private UserDriverEntity mUserDriverEntity;
    private UserInfoEntity mUserInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_driver_license_activity);
        bindHeaderView();
        ButterKnife.bind(mActivity);
        mUserInfoEntity = getAppHelper().getUserData().getLoginUserData();
        initView();
        mHeaderLeftTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        // setViews runs after initView, which has already set the checkbox, the expiry row's
        // visibility and the ID row.
        setViews();
    }

    private void initView() {
        mBlockDialog = new BlockDialog(mActivity, getString(R.string.please_wait));
        setLeftTitle();
        setHeaderTitle(getString(R.string.drive_license));
        setPageInfoStatic();
        carId = IntentExtra.getCarId(getIntent());

        if (mUserDriverEntity.isLicenseValid()) {
            mCheckBox.setChecked(true);
            //长期有效时隐藏有效期
            ViewUtils.gone(mLicenseValidView);
        } else {
            // The unchecked branch leaves the expiry row's visibility as the layout has it.
            mCheckBox.setChecked(false);
        }
        driverID.setText(mUserDriverEntity.getDriveNum());
    }

    void setViews() {
        if (mUserDriverEntity != null) {
            // Name and type only overwrite the row text when non-empty, so an empty value leaves
            // the layout's text in place; the licence number is set as it is.
            if (!MyTextUtils.isEmpty(mUserDriverEntity.getUserRealName())) {
                driverLicenseNameTv.setText(mUserDriverEntity.getUserRealName());
            }

            if (!MyTextUtils.isEmpty(mUserDriverEntity.getDriveType())) {
                driverLicenseTypeTv.setText(mUserDriverEntity.getDriveType());
            }

            driverLicenseNoTv.setText(mUserDriverEntity.getUserCardId());

            String driverLicenseTime = MyDateUtils.timestampToUserDateString(mUserDriverEntity.getFirstTime());
            // A timestamp that converts to empty or to "0" is not shown, so an unset date keeps
            // the row's existing text.
            if (!MyTextUtils.isEmpty(driverLicenseTime) && !"0".equals(driverLicenseTime)) {
                driverLicenseTimeTv.setText(driverLicenseTime);
            }

            //是否长期有效判断
            if (!mUserDriverEntity.isLicenseValid()) {
                // The expiry date is filled in only when the record is not long-term valid,
                // matching the row being hidden in that case.
                String driverExpireTime = MyDateUtils.timestampToUserDateString(mUserDriverEntity.getDriveExpTime());
                if (!MyTextUtils.isEmpty(driverExpireTime) && !"0".equals(driverExpireTime)) {
                    driverLicenseExpireTimeTv.setText(driverExpireTime);
                }
            }
        }
    }

    @OnClick(R.id.update_driver_license_type)
    void updateDLType() {
        // The current type text is passed along so the list starts on it. The code is the 设置准驾车型
        // case in CommonStringListEditActivity and in onActivityResult below.
        String[] datas = mActivity.getResources().getStringArray(R.array.car_license_type);
        //跳转到CommonStringListEditActivity
        //"设置准驾车型"
        ActivityNavUser.getInstance().starCommonStringListEditActivity(mActivity,
                ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_TYPE, datas,
                driverLicenseTypeTv.getText().toString(), true, getPageInfo());
    }

    /**
     * Opens the shared single-item editor with the name request code and the row's current text as
     * its starting content; the returned text arrives in onActivityResult.
     */
    @OnClick(R.id.update_driver_license_name)
    void updateName() {
        //跳转到：设置驾驶员姓名
        ActivityNav.user().starCommonUserItemEditActivity(mActivity,
                ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME, driverLicenseNameTv.getText().toString(), true, mPageInfo);
    }

    /**
     * Same editor flow as updateName, keyed by REQUEST_CODE_DRIVER_ID; the result updates driveNum
     * and the ID row.
     */
    @OnClick(R.id.update_driver_ID)
    void updateDLID() {
        //跳转到：设置驾驶员军官证
        ActivityNav.user().starCommonUserItemEditActivity(mActivity,
                ActivityRequestCode.REQUEST_CODE_DRIVER_ID, driverID.getText().toString(), true, mPageInfo);
    }

    /**
     * Keyed by REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM; the result is stored as userCardId and
     * shown in the licence number row.
     */
    @OnClick(R.id.update_driver_license_num)
    void updateDLNum() {
        //跳转到：设置用户身份证
        ActivityNav.user().starCommonUserItemEditActivity(mActivity,
                ActivityRequestCode.REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM, driverLicenseNoTv.getText().toString(), true, mPageInfo);
    }

    /**
     * Passes the date as displayed text; onActivityResult parses the editor's returned text back
     * into a timestamp.
     */
    @OnClick(R.id.update_driver_license_time)
    void updateDLTime() {
        //跳转到：设置驾驶证申领时间
        ActivityNav.user().starCommonUserItemEditActivity(mActivity, ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME, driverLicenseTimeTv.getText().toString(), true, mPageInfo);
    }

    /**
     * Reachable only while the expiry row is visible, that is, while the long-term checkbox is
     * unchecked.
     */
    @OnClick(R.id.update_driver_license_valid_period)
    void updateDLExpireTime() {
        //跳转到：设置驾驶证有效期
        ActivityNav.user().starCommonUserItemEditActivity(mActivity,
                ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_EXP_TIME, driverLicenseExpireTimeTv.getText().toString(), true, mPageInfo);
    }

    @OnClick(R.id.check_licence_switch)
    void setIsLicenseValid() {
        // Runs after the click has toggled the checkbox, so isChecked is already the new state:
        // checked hides the expiry row, and unchecked shows it again.
        if (mCheckBox.isChecked()) {
            ViewUtils.gone(mLicenseValidView);
        } else {
            ViewUtils.visible(mLicenseValidView);
        }
    }

    //"为什么要填写驾驶证提示"
    @OnClick(R.id.cause_of_fill_driver_license_advice)
    void startDriverMsg() {
        // Opens the tips screen with the driver-licence hint type.
        ActivityNav.car().starCarInfoTipsActivity(mActivity, CarInfoTipsActivity.DrivingLicenseType.DRIVER_LICENCE_HINT, mPageInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled editor leaves the record and rows untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_NAME://驾驶证姓名设置
                    String dlName = IntentExtra.getContent(data);
                    mUserDriverEntity.setUserRealName(dlName);
                    driverLicenseNameTv.setText(dlName);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_UPDATE_USER_DRIVER_LIVENSE_NUM://驾驶证号设置
                    String dlNum = IntentExtra.getContent(data);
                    mUserDriverEntity.setUserCardId(dlNum);
                    driverLicenseNoTv.setText(dlNum);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_FIRST_TIME://驾驶证申领时间
                    String firstTime = IntentExtra.getContent(data);
                    // The row shows the text as returned, while the record gets getUserTime's
                    // parse of it as an int.
                    mUserDriverEntity.setFirstTime(MyDateUtils.getUserTime(firstTime).intValue());
                    driverLicenseTimeTv.setText(firstTime);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_EXP_TIME://驾驶证有效期
                    String expireTime = IntentExtra.getContent(data);
                    mUserDriverEntity.setDriveExpTime(MyDateUtils
                            .getUserTime(expireTime).intValue());
                    driverLicenseExpireTimeTv.setText(expireTime);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_DRIVER_LICENSE_TYPE://准驾车型
                    // The list screen returns the chosen type text, which is stored unchanged as
                    // driveType.
                    String count = IntentExtra.getContent(data);
                    driverLicenseTypeTv.setText(count);
                    mUserDriverEntity.setDriveType(count);
                    refreshData();
                    break;
                case ActivityRequestCode.REQUEST_CODE_DRIVER_ID://驾驶证军官证
                    String code = IntentExtra.getContent(data);
                    mUserDriverEntity.setDriveNum(code);
                    driverID.setText(code);
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }

    //按下返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // back sets RESULT_OK, and the key event still goes on to the superclass afterwards.
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // The result is set before onBackBtnClick so the caller sees RESULT_OK however the page is
        // closed.
        setResult(RESULT_OK);
        onBackBtnClick();
    }

    private void refreshData() {
    }

}
