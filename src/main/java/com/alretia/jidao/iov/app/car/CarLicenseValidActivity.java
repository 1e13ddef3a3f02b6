/*
 * Driving-license verification screen that shows one of six layouts, chosen by the mActivityType
 * string. The intent supplies the starting type, car id, entity, plate, owner and view status.
 * queryTinyTime re-queries through CarWebService and picks the next type from the outcome and
 * mViewStatus. Status 3 selects the license variants, and any other status selects the add-car
 * variants. initView stores a tag on the bottom button, and bottomButton reads that tag to decide
 * whether to open the verification dialog, return the entity or go to add-car. Back returns
 * RESULT_OK only if verification succeeded during this visit.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.CarValidActionDialog;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

/**
 * 车辆行驶证认证页面
 */
public class CarLicenseValidActivity extends BaseActivity {

    /**
     * These strings are both the license types read from the intent and the tags stored on the
     * bottom button, so the values must stay distinct.
     */
    public static final String CAR_LICENSE_INFO = "car_license_info"; // 行驶证信息
    public static final String CAR_LICENSE_GO_VALID = "car_license_go_valid"; // 行驶证去认证
    public static final String CAR_LICENSE_VALID_RESULT = "car_license_valid_result"; // 行驶证认证结果
    public static final String CAR_LICENSE_NO_RESULT = "car_license_no_result"; // 行驶证认证无结果
    public static final String ADD_CAR_VALID_RESULT = "add_car_valid_result"; // 添加车辆认证结果
    public static final String ADD_CAR_VALID_NO_RESULT = "add_car_valid_no_result"; // 添加车辆认证无结果

    TextView mTitleText;
    // 未认证的布局
    LinearLayout mNeedValidLayout;
    FullListHorizontalButton mCarPlateLayout;
    // 点击重试的布局
    LinearLayout mErrorLayout;
    // 认证显示的布局
    LinearLayout mValidInfoLayout;
    TextView mCarTypeText;
    TextView mCarPlateText;
    TextView mCarEinText;
    TextView mCarVinText;
    TextView mCarBrandText;

    TextView mCarColorText;
    TextView mOwnerText;
    TextView mCarPutTimeText;
    TextView mRegisterTimeText;
    ImageView mAlreadyValidIcon;
    Button mBottomButton;
    // 添加无结果显示布局
    RelativeLayout mNoResultLayout;
    Button mNoResultNextBtn;

    private String mActivityType;
    private String mCarId;
    private RealCarEntity mRealCar;

    private String mPlate;
    private String mOwner;

    private CarValidActionDialog dialog;
    // 默认看到的是行驶证认证页面，从添加车辆过来的话是添加页面
    private int mViewStatus;

    // 需要刷新时设置为true
    private boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_license_valid);
        bindHeaderView();
        setLeftTitle();
        ButterKnife.bind(this);
        // Modal progress dialog shown while the verification query runs.
        mBlockDialog = new BlockDialog(mActivity);
        // Must run before initView, which switches on mActivityType read here.
        getIntentData();
        initView();
    }

    /**
     * Retry entry point that repeats the query with the current plate and owner.
     */
    void error() {
        queryTinyTime();
    }

    // 重新查询车辆认证信息
    private void queryTinyTime() {
        // Shown before the request, and each of the three callbacks dismisses it.
        mBlockDialog.show();
        CarWebService.getInstance().validCar(true, "", mPlate, mOwner, true, new MyAppServerCallBack<RealCarEntity>() {
            @Override
            public void onSucceed(RealCarEntity realCarEntity) {
                mBlockDialog.dismiss();
                // A result counts only if it carries a non-empty license. Otherwise it is treated
                // as no result; for example, with mViewStatus 3 and an empty license the type
                // becomes CAR_LICENSE_NO_RESULT, which is layout 3.
                if (realCarEntity != null && MyTextUtils.isNotEmpty(realCarEntity.getLisence())) {
                    if (mViewStatus == 3) {
                        mActivityType = CarLicenseValidActivity.CAR_LICENSE_VALID_RESULT;
                    } else {
                        mActivityType = CarLicenseValidActivity.ADD_CAR_VALID_RESULT;
                    }
                    // mRealCar is replaced only when data was found; the no-result paths keep the
                    // previous entity.
                    mRealCar = realCarEntity;
                    initView();
                } else {
                    if (mViewStatus == 3) {
                        mActivityType = CarLicenseValidActivity.CAR_LICENSE_NO_RESULT;
                    } else {
                        mActivityType = CarLicenseValidActivity.ADD_CAR_VALID_NO_RESULT;
                    }
                    initView();
                }
            }
            @Override
            public void onError(int errorCode, String errorInfo) {
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, errorInfo);
            }
            @Override
            public void onFailed(Throwable e) {
                mBlockDialog.dismiss();
                if (mViewStatus == 3) {
                    mActivityType = CarLicenseValidActivity.CAR_LICENSE_NO_RESULT;
                } else {
                    mActivityType = CarLicenseValidActivity.ADD_CAR_VALID_NO_RESULT;
                }
                initView();
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mActivityType = IntentExtra.getLicenseType(intent);
        mCarId = IntentExtra.getCarId(intent);
        mRealCar = IntentExtra.getRealCarEntity(intent);
        mPlate = IntentExtra.getCarPlate(intent);
        mOwner = IntentExtra.getCarOwner(intent);
        mViewStatus = IntentExtra.getViewStatus(intent);
    }

    private void initView() {
        int type = -1;
        // mActivityType must be non-null, because a switch on a null String throws
        // NullPointerException. An unknown value leaves type at -1, and no layout changes.
        switch (mActivityType) {
            case CAR_LICENSE_GO_VALID:
                type = 0;
                break;
            case CAR_LICENSE_INFO:
                type = 1;
                break;
            case CAR_LICENSE_VALID_RESULT:
                type = 2;
                break;
            case CAR_LICENSE_NO_RESULT:
                type = 3;
                break;
            case ADD_CAR_VALID_RESULT:
                type = 4;
                break;
            case ADD_CAR_VALID_NO_RESULT:
                type = 5;
                break;
        }
        // Each case shows its own layouts and hides the rest, so a later call can switch cleanly
        // from any earlier layout.
        switch (type) {
            case 0:
                // 未认证到的布局，状态由开始认证进入
                ViewUtils.visible(mNeedValidLayout);
                ViewUtils.gone(mErrorLayout, mNoResultLayout, mValidInfoLayout, mAlreadyValidIcon);
                setHeaderTitle("车辆信息");
                setCarPlate();
                break;
            case 1:
                ViewUtils.visible(mValidInfoLayout, mAlreadyValidIcon);
                ViewUtils.gone(mErrorLayout, mNoResultLayout, mNeedValidLayout);
                setHeaderTitle("车辆信息");
                mTitleText.setText("行驶证认证信息");
                mBottomButton.setText("重新认证");
                // The tag is what bottomButton later reads to choose its action; only cases 1, 2
                // and 4 set it.
                mBottomButton.setTag(CAR_LICENSE_INFO);
                showData();
                break;
            case 2:
                // 行驶证认证结果
                ViewUtils.visible(mValidInfoLayout, mErrorLayout);
                ViewUtils.gone(mNoResultLayout, mNeedValidLayout, mAlreadyValidIcon);
                setHeaderTitle("行驶证认证");
                mTitleText.setText("车辆校验结果");
                mBottomButton.setText("数据无误，认证");
                mBottomButton.setTag(CAR_LICENSE_VALID_RESULT);
                showData();
                break;
            case 3:
                // 行驶证认证无结果
                setHeaderTitle("行驶证认证");
                ViewUtils.visible(mNoResultLayout);
                // The license no-result layout hides the next button, while the add-car variant in
                // case 5 shows it and leads to next().
                ViewUtils.gone(mErrorLayout, mValidInfoLayout, mAlreadyValidIcon, mNeedValidLayout, mNoResultNextBtn);
                break;
            case 4:
                // 添加车辆认证，数据能获取到
                ViewUtils.visible(mValidInfoLayout, mErrorLayout);
                ViewUtils.gone(mNoResultLayout, mNeedValidLayout, mAlreadyValidIcon);
                setHeaderTitle("添加车辆");
                mTitleText.setText("车辆校验结果");
                mBottomButton.setText("信息无误，下一步");
                mBottomButton.setTag(ADD_CAR_VALID_RESULT);
                showData();
                break;
            case 5:
                // 添加车辆认证，数据获取不到
                ViewUtils.visible(mNoResultLayout, mNoResultNextBtn);
                ViewUtils.gone(mErrorLayout, mValidInfoLayout, mAlreadyValidIcon, mNeedValidLayout);
                setHeaderTitle("添加车辆");
                break;
        }
    }



    private void showData() {

    }

    private void setCarPlate() {
        // The hint is replaced only for a non-blank plate, so a blank plate keeps the layout's
        // default hint.
        if (MyTextUtils.isNotBlank(mPlate)) {
            mCarPlateLayout.setHintText(mPlate);
        }

        // The edit arrow appears only when no verified entity exists.
        if (mRealCar == null) {
            mCarPlateLayout.setArrowVisibility(View.VISIBLE);
        }
    }

    void editPlate() {
        // The chosen plate returns through REQUEST_CODE_CAR_PLATE_CHOOSE in onActivityResult.
        ActivityNav.car().startEditCarPlateForResult(mActivity, mPlate, true, mCarId, ActivityRequestCode.REQUEST_CODE_CAR_PLATE_CHOOSE, mPageInfo);
    }

    void startValid() {
        // Kept in a field so onActivityResult can dismiss it after verification succeeds.
        dialog = new CarValidActionDialog(mActivity, mViewStatus, mPageInfo);
        dialog.show();
    }

    void bottomButton() {
        // Relies on initView having set a tag; any tag other than the three handled ones leaves
        // index at -1, and the click does nothing.
        String type = mBottomButton.getTag().toString();
        int index = -1;
        switch (type) {
            case CAR_LICENSE_INFO:
                index = 0;
                break;
            case CAR_LICENSE_VALID_RESULT:
                index = 1;
                break;
            case ADD_CAR_VALID_RESULT:
                index = 2;
                break;
        }
        switch (index) {
            case 0:
                // 重新认证行驶证发指令，到出现弹框界面
                startValid();
                break;
            case 1:
                // 认证结果界面返回RealCarEntity
                Intent intent = new Intent();
                // Hands the current entity back to the caller together with RESULT_OK.
                IntentExtra.setRealCarEntity(intent, mRealCar);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 2:
                // 到添加车辆界面
                ActivityNav.car().startAddCar(mActivity, mViewStatus, mRealCar, ((BaseActivity) mActivity).getPageInfo());
                break;
        }
    }

    void next() {
        // Starts add-car with no entity; reached from the add-car no-result layout.
        ActivityNav.car().startAddCar(mActivity, mViewStatus, ((BaseActivity) mActivity).getPageInfo());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_CAR_PLATE_CHOOSE:
                    // Replaces the plate with the edited one and refreshes the hint.
                    mPlate = IntentExtra.getCarPlate(data);
                    setCarPlate();
                    break;
                case ActivityRequestCode.REQUEST_CODE_VALID_CAR:
                    // A successful verification switches to the info layout, closes the dialog if
                    // it is still open and marks the caller for refresh.
                    mRealCar = IntentExtra.getRealCarEntity(data);
                    mActivityType = CAR_LICENSE_INFO;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    initView();
                    updateCar();
                    break;
            }
        }
    }

    private void updateCar() {
        // This is the only place needRefresh becomes true.
        needRefresh = true;
    }


    void clickBack() {
        // Without a completed verification the result is left unset, so the caller sees no
        // RESULT_OK.
        if (needRefresh) {
            setResult(RESULT_OK);
        }
        onBackBtnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so clickBack can set the result before leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
