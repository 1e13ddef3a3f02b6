/*
 * Runs one screen in three modes, chosen by the page type in the intent: add a car, bind a car the
 * intent supplies, or edit an existing car. onCreate binds views first and then runs
 * getLocalProvince, initGasoline, initData and initView in that order, because initView needs both
 * the gas-number map and mCarEntity. Editing the plate and then closing the picker dialog or the
 * soft keyboard runs queryTinyTime, which sends the full plate to CarWebService and copies the
 * first returned model into mCarEntity. Model and fuel choices also come back through
 * onActivityResult or GasNumDialog. The bottom button sends add and bind to camera capture, and
 * edit to updateCar.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.data.CityData;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.ui.BackEditText;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.A2bigA;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.SoftKeyboardStateHelper;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.ui.dialog.GasNumDialog;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.jidao.iov.app.webserver.task.ValidCarTask;
import com.alretia.jidao.iov.app.webserver.url.WebViewUrl;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IdentityEditActivity extends BaseActivity implements SoftKeyboardStateHelper.SoftKeyboardStateListener{
    /**
     * Page-type values as returned by IntentExtra.getPageType; plate, carType and carFuel return
     * at once for TYPE_BIND_CAR.
     */
    public static final int TYPE_ADD_CAR = 0;
    public static final int TYPE_BIND_CAR = 1;
    public static final int TYPE_EDIT_CAR = 2;
    TextView mPageName;
    View mCarTypeLayout;
    View mCarGasLayout;
    TextView mTipText;
    View mBuyDeviceLayout;
    BackEditText mEditCarPlateText;
    TextView plateProvinceTv;
    CheckBox mPlateIcon;
    TextView mCarType;
    ImageView mCarTypeArrow;
    TextView mCarFuel;
    ImageView mCarFuelArrow;
    TextView mBtnText;
    private CarInfoEntity mCarEntity;
    /**
     * Overwritten by initData from the intent.
     */
    private int mPageType = TYPE_ADD_CAR;
    private EditCarPlateDialog mEditCarPlateDialog;
    private SoftKeyboardStateHelper softKeyboardStateHelper;
    /**
     * Gas number to display name, built in initGasoline by pairing mNums[i] with mStrings[i].
     */
    private Map<Integer, String> mGasnoMap;
    private String[] mStrings;
    private int[] mNums;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_edit);
        // Must run before getLocalProvince and initView, which write into the bound views.
        ButterKnife.bind(this);
        setMusic(false);
        // Shared by queryTinyTime and updateCar; each queryTinyTime callback dismisses it.
        mBlockDialog = new BlockDialog(mActivity);
        getLocalProvince();
        initGasoline();
        initData();
        initView();
        // Closing the keyboard triggers a plate lookup through onSoftKeyboardClosed; the listener
        // is removed in onDestroy.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(mActivity);
        softKeyboardStateHelper.addSoftKeyboardStateListener(this);
    }

    /**
     * Reads the page type from the intent. Bind mode takes the car from the intent, add mode
     * starts an empty car, and edit mode also takes the car from the intent.
     */
    private void initData() {
        mPageType = IntentExtra.getPageType(getIntent());
        switch (mPageType){
            case TYPE_EDIT_CAR:
                mCarEntity = IntentExtra.getCarInfoEntity(getIntent());
                break;
            case TYPE_BIND_CAR:
                mCarEntity = IntentExtra.getCarInfoEntity(getIntent());
                break;
            case TYPE_ADD_CAR:
                mCarEntity = new CarInfoEntity();
                break;
        }
    }

    private void initView(){
        switch (mPageType) {
            case TYPE_ADD_CAR:
                // In add mode the car type row stays hidden until queryTinyTime or matchError
                // makes it visible.
                mPageName.setText("添加我的爱车");
                mBtnText.setText("扫描驭路智能终端并绑定");
                ViewUtils.gone(mCarTypeLayout);
                ViewUtils.visible(mCarFuelArrow, mCarTypeArrow);
                mEditCarPlateText.setEnabled(true);
                mPlateIcon.setEnabled(true);
                break;
            case TYPE_BIND_CAR:
                mPageName.setText("绑定我的爱车");
                mBtnText.setText("扫描驭路智能终端并绑定");
                ViewUtils.visible(mCarTypeLayout);
                ViewUtils.gone(mCarFuelArrow, mCarTypeArrow);
                mEditCarPlateText.setEnabled(false);
                mPlateIcon.setEnabled(false);
                break;
            case TYPE_EDIT_CAR:
                mPageName.setText("修改我的爱车");
                mBtnText.setText("保存");
                // Edit mode leaves the plate field's enabled state as the layout sets it.
                ViewUtils.visible(mCarTypeLayout, mCarFuelArrow, mCarTypeArrow);
                ViewUtils.gone(mCarGasLayout, mTipText, mBuyDeviceLayout);
                break;
        }
        // A transformation method changes only what is displayed; getText still returns the typed
        // case, so plate strings are upper-cased before they are used.
        mEditCarPlateText.setTransformationMethod(new A2bigA());
        // A blank plate leaves the province label that getLocalProvince set.
        setCarPlate(mCarEntity.getLisence());
        setGasName();
    }


    /**
     * Splits a stored plate between the province label and the edit field. For a seven-character
     * plate whose first character passes isNormalPlate, the label gets that character and the
     * field gets the other six. Any other plate puts SPECIAL_PLATE in the label and keeps the
     * whole plate in the field.
     */
    private void setCarPlate(final String carPlate){
        if(MyTextUtils.isNotBlank(carPlate)){
            if (isNormalPlate(carPlate.substring(0, 1))) {
                plateProvinceTv.setText(carPlate.substring(0, 1));
                mEditCarPlateText.setText(carPlate.substring(1));
            }else {
                plateProvinceTv.setText(TableProducer.SPECIAL_PLATE);
                mEditCarPlateText.setText(carPlate);
            }
            // Moves the cursor to the end of the restored text.
            mEditCarPlateText.setSelection(mEditCarPlateText.getText().toString().length());
        }
    }

    private boolean isNormalPlate(String subStr) {
        // With a one-character argument, contains works as a membership test.
        return TableProducer.getCarNumCityStr().contains(subStr);
    }

    /**
     * Falls back to "重庆" when no location is stored or its province is blank. The name is then
     * shortened by CityData before it is shown.
     */
    private void getLocalProvince(){
        String province = "重庆";
        GeoCodingAddressDO locationData = SharedPreferencesUtils.getLocationData(mActivity);
        if(locationData != null){
            CityData.Address address = CityData.getInstance(mActivity).getAddress(locationData);
            if(MyTextUtils.isNotBlank(address.province)){
                province = address.province;
            }
        }
        plateProvinceTv.setText(CityData.getInstance(mActivity).getProvinceShort(province));
    }

    private void initGasoline() {
        mStrings = getResources().getStringArray(R.array.car_gas_num_list);
        mNums = getResources().getIntArray(R.array.num_list);
        mGasnoMap = new HashMap<>();
        // A number without a matching string gets no entry, extra strings are ignored, and a
        // repeated number keeps its last name.
        for (int i = 0; i < mNums.length; i++) {
            int num = mNums[i];
            if (i < mStrings.length) {
                String name = mStrings[i];
                mGasnoMap.put(num, name);
            }
        }
    }

    void plate() {
        if (mPageType == TYPE_BIND_CAR) {
            return;
        }
        // Checks the plate icon while the picker is open; tapping the dialog's content view
        // unchecks it again.
        mPlateIcon.setChecked(true);
        showPlateDialog();
    }

    private void showPlateDialog(){
        // The dialog is built once and reused on later taps.
        if(mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);
            mEditCarPlateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Any dismissal, including the content-view tap below, runs a plate lookup.
                    queryTinyTime();
                }
            });
            EditCarPlateView selectPlateView = view.findViewById(R.id.select_plate_view);
            if(plateProvinceTv != null){
                selectPlateView.setTextView(plateProvinceTv);
            }
            selectPlateView.setDialog(mEditCarPlateDialog);
            selectPlateView.setCheckBox(mPlateIcon);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditCarPlateDialog.dismiss();
                    mPlateIcon.setChecked(false);
                }
            });
        }
        mEditCarPlateDialog.show();
    }

    void carType() {
        if (mPageType == TYPE_BIND_CAR) {
            return;
        }
        // The chosen model comes back in onActivityResult under
        // REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE.
        ActivityNav.car().startCarBrandActivity(mActivity, ActivityRequestCode.REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE, false, mCarEntity.getCarId(), false, getPageInfo());
    }

    void carFuel() {
        if (mPageType == TYPE_BIND_CAR) {
            return;
        }
        GasNumDialog gasNumDialog = new GasNumDialog(mActivity);
        // The preselected entry is the current gas number's name, or null when that number has no
        // entry in the map.
        gasNumDialog.setData("燃油编号", false, mCarEntity.getCarId(), mStrings, mGasnoMap.get(mCarEntity.getGasNo()), new GasNumDialog.ChooseListener() {

            @Override
            public void onChoose(String gasText) {
                // Reverse lookup from name to number: the last index whose name equals gasText
                // wins. With no match pos stays 0, so mNums[0] is stored.
                int pos = 0;
                for (int i = 0; i < mNums.length; i++) {
                    int n = mNums[i];
                    if (gasText.equals(mGasnoMap.get(n))) {
                        pos = i;
                    }
                }
                int gasNum = mNums[pos];
                mCarEntity.setGasNo(gasNum);
                setGasName();
            }
        });
        gasNumDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE:
                    // The model id, family and gas number from the chooser replace the entity's
                    // values; the brand name is used only for display.
                    mCarEntity.setModelId(IntentExtra.getModelId(intent));
                    String brandName = IntentExtra.getBrandName(intent);
                    String carFamily = IntentExtra.getModelName(intent);
                    mCarEntity.setCarFamily(carFamily);
                    setCarType(brandName, carFamily);
                    int carGasNo = IntentExtra.getGasNum(intent);
                    mCarEntity.setGasNo(carGasNo);
                    setGasName();
                    break;
                case ActivityRequestCode.REQUEST_CODE_CAR_GAS_CHOOSE:
                    String gasName = IntentExtra.getContent(intent);
                    // Same name-to-number lookup as in carFuel's onChoose; an unknown name falls
                    // back to mNums[0].
                    int pos = 0;
                    for (int i = 0; i < mNums.length; i++) {
                        int n = mNums[i];
                        if (gasName.equals(mGasnoMap.get(n))) {
                            pos = i;
                        }
                    }
                    int gasNum = mNums[pos];
                    mCarEntity.setGasNo(gasNum);
                    setGasName();
                    break;
            }
        }
    }

    private void setCarType(String brandName, String carFamily){
        String carType = carFamily;
        if (MyTextUtils.isNotEmpty(brandName)) {
            // Brand and family go on two lines, for example "BrandX\nFamilyY". An empty brand
            // shows the family alone.
            carType = brandName + "\n" + carFamily;
        }
        mCarType.setText(carType);
    }

    private void setGasName(){
        String gasName = mGasnoMap.get(mCarEntity.getGasNo());
        // A gas number missing from the map leaves the label as it was.
        if (MyTextUtils.isNotEmpty(gasName)) {
            mCarFuel.setText(gasName);
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {

    }

    @Override
    public void onSoftKeyboardClosed() {
        queryTinyTime();
    }


    void next() {
        switch (mPageType) {
            case TYPE_ADD_CAR:
                // Bind mode skips checkoutForm because its car comes from the intent.
                if (checkoutForm()) {
                    bindDevice();
                }
                break;
            case TYPE_BIND_CAR:
                bindDevice();
                break;
            case TYPE_EDIT_CAR:
                if (checkoutForm()) {
                    updateCar();
                }
                break;
        }
    }

    private void updateCar() {
        mBlockDialog.show();
    }

    private void bindDevice() {
        // When the camera permission is missing, the grant result reaches
        // onRequestPermissionsResult, which starts capture only for request code 0 and only if
        // every permission was granted.
        if (mPermissionsChecker.lacksPermissions(cameraPermissions)) {
            checkPermissions(cameraPermissions);
        }
        else
        {
            startCaptureCode();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionToast();
            }
            else
            {
                startCaptureCode();
            }
        }

    }
    private void startCaptureCode() {
        ActivityNav.common().startCaptureCodeForResult(mActivity, 1, "", "", 1009);
    }

    private boolean checkoutForm(){
        // Returns false only when there is no car entity; any other state passes.
        if (mCarEntity == null) {
            return false;
        }
        String barcode = plateProvinceTv.getText().toString()
                .concat(mEditCarPlateText.getText().toString().trim()).toUpperCase(Locale.ENGLISH);
        String carFuelNo = mEditCarPlateText.getText().toString().trim();
        return true;
    }

    void setGetCarDeviceClick() {
        ActivityNav.common().startCommonWebView(mActivity, WebViewUrl.BUY_PRODUCTS, null);
    }


    void exit() {
        onBackBtnClick();
    }

    // 快速查询牌照
    private void queryTinyTime(){
        if(MyTextUtils.isEmpty(mEditCarPlateText.getText().toString().trim())){
            return;
        }
        // The full plate is the province label plus the field, upper-cased with Locale.ENGLISH so
        // that locale-specific case rules cannot change the letters.
        final String carNumber = plateProvinceTv.getText().toString().concat(mEditCarPlateText.getText().toString().trim()).toUpperCase(Locale.ENGLISH);
        ViewUtils.hideSoftInput(mActivity);
        mBlockDialog.show();
        CarWebService.getInstance().newValidCar(true, carNumber, new MyAppServerCallBack<ValidCarTask.ResJO>() {
            @Override
            public void onSucceed(ValidCarTask.ResJO data) {
                mBlockDialog.dismiss();
                // A null or empty model list is treated like a server error.
                if (data == null || data.modelInfoArrs == null || data.modelInfoArrs.isEmpty()) {
                    matchError();
                    return;
                }
                // Only the first returned model is used.
                ValidModelInfo model = data.modelInfoArrs.get(0);
                mCarEntity.setModelId(model.keyId);
                mCarEntity.setCarFamily(model.familyName);
                setCarType(model.brandName, model.familyName);
                ViewUtils.visible(mCarTypeLayout);
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                matchError();
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    private void matchError() {
        // Shows the car type row so the user can pick a model by hand.
        ViewUtils.visible(mCarTypeLayout);
        ToastUtils.show(mActivity, "车型识别失败，请手动选择车型");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewUtils.hideSoftInput(mActivity);
        softKeyboardStateHelper.removeSoftKeyboardStateListener(this);
    }
}
