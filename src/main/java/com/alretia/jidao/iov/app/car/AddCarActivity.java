/*
 * Screen for choosing a car model and fuel grade and then submitting the car. Intent extras supply
 * a view status, a matched-car record and a car id. When the record carries candidate models, they
 * are listed and a tap fills mCarEntity; otherwise the user picks a brand and model or a fuel
 * grade in child screens, and onActivityResult copies the result into mCarEntity. The next-step
 * button calls refreshCar when the status is 3 and onAddCar otherwise. mGasnoMap turns numeric
 * fuel codes into labels, and a scan over it turns labels back into codes.
 */
package com.alretia.jidao.iov.app.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavUser;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.RealCarEntity;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;
import com.alretia.jidao.iov.app.widget.ListViewNoVScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddCarActivity extends BaseActivity {

    public static final int AFTER_LOGIN_OF_VIEW = 2;

    ListViewNoVScroll mMatchDataList;
    RelativeLayout mOtherLayout;
    RelativeLayout mCarLayout;
    TextView mBrandName;
    TextView mFamilyName;
    Button mNetBtn;
    FullListHorizontalButton mEditCarGasnoTv;

    /**
     * Numeric fuel codes from R.array.num_list, paired by index with the labels in mStrings.
     */
    private int[] mNums;
    private String[] mStrings;
    /**
     * Maps each fuel code to its label, built by initGasoline; a code with no label at the same
     * index is left out.
     */
    private Map<Integer, String> mGasnoMap;
    private String mCurrentCarId = "";
    /**
     * Matched car taken from the intent; may be null, which onCreate checks. refreshCar copies its
     * licence and owner into mCarEntity.
     */
    private RealCarEntity mRealCar;
    /**
     * Status 3 switches the button label and the next-step action to refresh mode.
     */
    private int mViewStatus;
    private String mCarId;
    /**
     * Candidate models shown in mMatchDataList; list positions index straight into this list.
     */
    private ArrayList<ValidModelInfo> data;
    private CarValidModelAdapter mAdapter;

    /**
     * 车辆数据
     */
    private CarInfoEntity mCarEntity = new CarInfoEntity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        bindHeaderView();
        // Must run before initData, which writes the label on mNetBtn.
        ButterKnife.bind(this);
        setPageInfoStatic();
        setLeftTitle();
        initData();

        // The dialog is created after initData, so nothing reached from initData may use it.
        mBlockDialog = new BlockDialog(mActivity, "加载中");
        // With no record or no candidate models the list is hidden and mAdapter stays null, which
        // is why setCarType checks it.
        if (mRealCar == null || mRealCar.getModelInfoArrs() == null || mRealCar.getModelInfoArrs().isEmpty()) {
            ViewUtils.gone(mMatchDataList);
        } else {
            ViewUtils.visible(mMatchDataList);
            data = mRealCar.getModelInfoArrs();
            mAdapter = new CarValidModelAdapter(this, data);
            mMatchDataList.setAdapter(mAdapter);
            mMatchDataList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A list pick marks the row as chosen, copies its key and family name into the
                    // form, and switches the brand panel back to the "other" prompt.
                    mAdapter.setChoose(position);
                    mCarEntity.setModelId(data.get(position).keyId);
                    mCarEntity.setCarFamily(data.get(position).familyName);
                    otherDefault();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        Intent intent = getIntent();
        // The status decides the button label here and the action taken in nextStepClick.
        this.mViewStatus = IntentExtra.getViewStatus(intent);
        this.mRealCar = IntentExtra.getRealCarEntity(intent);
        this.mCarId = IntentExtra.getCarId(intent);
        if (mViewStatus == 3) {
            mNetBtn.setText(getString(R.string.dialog_refresh_car_info));
        } else {
            mNetBtn.setText("立即添加");
        }
        // "0" stays the model id until the user picks a model from the list or from the brand
        // screen.
        mCarEntity.setModelId("0");
        mCarEntity.setCarId(mCarId);
        initGasoline();
    }

    /**
     * Pairs the two resource arrays by index. If num_list has three codes and the label array has
     * two, the third code gets no entry; if a code repeats, the later label overwrites the earlier
     * one.
     */
    private void initGasoline() {
        mStrings = getResources().getStringArray(R.array.car_gas_num_list);
        mNums = getResources().getIntArray(R.array.num_list);
        mGasnoMap = new HashMap<>();
        for (int i = 0; i < mNums.length; i++) {
            int num = mNums[i];
            if (i < mStrings.length) {
                mGasnoMap.put(num, mStrings[i]);
            }
        }
    }

    void otherType() {
        ActivityNav.car().startCarBrandActivity(mActivity, ActivityRequestCode.REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE, false,
                mCarEntity.getCarId(), getPageInfo());
    }

    /**
     * Opens the list editor with all labels and the current one preselected; the map lookup gives
     * null when the current code has no label.
     */
    void toEditOilClick() {
        ActivityNavUser.getInstance().starCommonStringListEditActivity(mActivity,
                ActivityRequestCode.REQUEST_CODE_CAR_GAS_CHOOSE, mStrings,
                mGasnoMap.get(mCarEntity.getGasNo()), false, mPageInfo);
    }

    /**
     * checkoutForm fails only when mCarEntity is null.
     */
    void nextStepClick() {
        if (checkoutForm()) {
            if (mViewStatus == 3) {
                refreshCar();
            } else {
                onAddCar();
            }
        }
    }

    /**
     * Shows the blocking dialog, fills licence and owner from the matched record, and sends the
     * form with true as the first argument. Every callback dismisses the dialog; only success
     * returns RESULT_OK with the matched record and closes the screen.
     */
    private void refreshCar() {
        mBlockDialog.show();
        mCarEntity.setLisence(mRealCar.getLisence());
        mCarEntity.setCarOwner(mRealCar.getVehicleOwner());
        CarWebService.getInstance().addOrUptCar(true, mCarEntity, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptCarTask.ResJO data) {
                mBlockDialog.dismiss();
                Intent intent = new Intent();
                IntentExtra.setRealCarEntity(intent, mRealCar);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // An error reported by the server shows its message, while onFailed below shows a
                // generic error toast for a thrown failure.
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void onAddCar() {
        mBlockDialog.show();
    }

    private boolean checkoutForm() {
        if (mCarEntity != null) {
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If a child screen is cancelled, the form is left unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE:
                    // The brand screen's result replaces the model id and family, shows the
                    // brand/family panel and takes the fuel code returned with the model.
                    mCarEntity.setModelId(IntentExtra.getModelId(data));
                    String brandName = IntentExtra.getBrandName(data);
                    String familyName = IntentExtra.getModelName(data);
                    mCarEntity.setCarFamily(familyName);
                    setCarType(brandName, familyName);
                    mCarEntity.setGasNo(IntentExtra.getGasNum(data));
                    mCarEntity.setGasNo(IntentExtra.getGasNum(data));
                    setGasName();
                    break;
                case ActivityRequestCode.REQUEST_CODE_CAR_GAS_CHOOSE:
                    // Reverse lookup from the chosen label to its code, scanning every code. The
                    // last matching index wins, and if nothing matches, which stays 0 and the
                    // first code is used; a match at index 2 gives gasno = mNums[2].
                    String content = IntentExtra.getContent(data);
                    int which = 0;
                    for (int i = 0; i < mNums.length; i++) {
                        int num = mNums[i];
                        if (content.equals(mGasnoMap.get(num))) {
                            which = i;
                        }
                    }
                    int gasno = mNums[which];
                    mCarEntity.setGasNo(gasno);
                    setGasName();
                    break;
                // Coming back from the device-binding guide closes this screen as well.
                case ActivityRequestCode.REQUEST_CODE_BIND_CAR_DEVICE_GUIDE:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears any list selection (-1) so a listed model and the brand-screen model are never both
     * shown as chosen, then swaps in the brand/model panel.
     */
    private void setCarType(String brand, String family) {
        if (mAdapter != null) {
            mAdapter.setChoose(-1);
        }
        ViewUtils.visible(mCarLayout);
        ViewUtils.gone(mOtherLayout);
        mBrandName.setText(brand);
        mFamilyName.setText(family);
    }

    /**
     * The reverse of setCarType: hides the brand panel and blanks its texts after a list pick.
     */
    private void otherDefault() {
        ViewUtils.gone(mCarLayout);
        ViewUtils.visible(mOtherLayout);
        mBrandName.setText("");
        mFamilyName.setText("");
    }

    /**
     * Shows the current code's label as the field text in black; if the code has no label, the
     * field keeps its earlier text.
     */
    private void setGasName() {
        String gasName = mGasnoMap.get(mCarEntity.getGasNo());
        if (MyTextUtils.isNotEmpty(gasName)) {
            mEditCarGasnoTv.setHintText(gasName, R.color.black_33);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
