/*
 * Form for adding a new car or editing an existing one, chosen by whether the intent carries a
 * CarInfoEntity. It collects plate, model, odometer reading, fuel form and fuel grade. Picker
 * callbacks and text watchers write choices into mCarEntity and call checkClick, which enables the
 * next button only once every required value is present. Pressing the button runs checkNext, which
 * validates through MyCarRegExUtils and copies plate and mileage into the entity. An edit is then
 * saved through CarWebService, while a new car goes on to the bind-service screen, whose success
 * returns through onActivityResult and closes this screen too.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.car.EditCarPlateDialog;
import com.alretia.jidao.iov.app.car.EditCarPlateView;
import com.alretia.jidao.iov.app.data.CarDictData;
import com.alretia.jidao.iov.app.data.CityData;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.A2bigA;
import com.alretia.jidao.iov.app.util.DecimalDigitsInputFilter;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyCarRegExUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.result.car.dict.CarGasNo;
import com.alretia.jidao.iov.app.webserver.result.car.dict.Dict;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;
import com.alretia.jidao.iov.app.widget.FullListHorizontalButton;

import java.util.ArrayList;
import java.util.Locale;

public class CarAddActivity extends BaseActivity {
    public static final String DEFAULT_GAS_TIP = "请选择车辆燃油标号";
    public static final String DEFAULT_GAS_TYPE_TIP = "请选择车辆燃油形式";
    /**
     * True when the entity came from the intent; it switches the title, button text, prefilled
     * fields and the final save path.
     */
    private boolean isEdit;
    /**
     * Holds the values sent on save; the picker callbacks and checkNext write into it directly.
     */
    CarInfoEntity mCarEntity;
    private String dptId;

    @BindView(R.id.plate_tv)
    TextView plateProvinceTv;

    @BindView(R.id.plate_icon)
    CheckBox mPlateIcon;
    @BindView(R.id.no_plate_check)
    CheckBox mNoPlate;
    @BindView(R.id.edit_car_plate_text)
    EditText mEditCarPlateText;
    EditCarPlateDialog mEditCarPlateDialog;
    @BindView(R.id.car_type)
    FullListHorizontalButton mCarType;
    @BindView(R.id.car_yi_biao_mile)
    FullListHorizontalButton mYiBiaoMile;
    @BindView(R.id.gas_type)
    FullListHorizontalButton mGasType;
    @BindView(R.id.gas_num)
    FullListHorizontalButton mGasNum;

    @BindView(R.id.next_btn)
    Button mNextBtn;
    /**
     * Fuel-form options from the shared car dictionary. onCreate reads element 0 for the initial
     * hint, so this list must not be empty.
     */
    private ArrayList<CarGasNo> mGasTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_add);
        bindHeaderView();
        ButterKnife.bind(this);
        mGasTypes = AppHelper.getInstance().getCarDictData().getGasType();
        dptId = IntentExtra.getDptId(getIntent());
        mCarEntity = IntentExtra.getCarInfoEntity(getIntent());
        // Editing is assumed until the intent turns out to have no entity; a new entity then gets
        // the department id taken from the intent.
        isEdit = true;
        if (mCarEntity == null) {
            mCarEntity = new CarInfoEntity();
            mCarEntity.setDptId(dptId);
            isEdit = false;
        }

        mGasNum.setHintText(DEFAULT_GAS_TIP, R.color.gray_bb);
        mGasType.setHintText(mGasTypes.get(0).dicName, R.color.black_33);

        getLocalProvince();
        // The plate field takes text-class input with a URI variation and is shown through A2bigA.
        // checkNext also uppercases the plate itself before storing it.
        mEditCarPlateText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        mEditCarPlateText.setTransformationMethod(new A2bigA());
        // The odometer field gets DecimalDigitsInputFilter with argument 1. Both this field and
        // the plate field re-run checkClick on every change.
        mYiBiaoMile.mEdit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(1)});
        mYiBiaoMile.addTextChangedListener(mTextWatcher);
        mEditCarPlateText.addTextChangedListener(mTextWatcher);

        if (isEdit) {
            initView();
        } else {
            // New cars start with energy 1, so checkClick's null-energy check passes before any
            // fuel form is picked.
            mCarEntity.setEnergy(1);
        }
    }

    private void initView() {
        setHeaderTitle("修改车辆信息");
        mNextBtn.setText("保存");
        if (MyTextUtils.isNotEmpty(mCarEntity.getLisence())) {
            // A stored plate whose first character is Chinese is split: that character goes to the
            // province label and the rest into the edit field. Otherwise the whole string goes
            // into the edit field.
            String plate = mCarEntity.getLisence().substring(0, 1);
            if (MyTextUtils.isChinese(plate)) {
                plateProvinceTv.setText(plate);
                mEditCarPlateText.setText(mCarEntity.getLisence().substring(1));
            } else {
                mEditCarPlateText.setText(mCarEntity.getLisence());
            }
        }

        if (mCarEntity.getModelName() != null) {
            mCarType.setHintText(mCarEntity.getModelName(), R.color.black_33);
        }
        if (mCarEntity.getFirstMile() != null) {
            mYiBiaoMile.setEditText(String.valueOf(mCarEntity.getFirstMile()));
        }

        if (mCarEntity.getEnergy() != null) {
            mGasType.setHintText(CarDictData.getInstance(mActivity).getGasTypeStr(mCarEntity.getEnergy()), R.color.black_33);
        } else {
            mGasType.setHintText(DEFAULT_GAS_TYPE_TIP, R.color.gray_bb);
        }

        // With no stored grade the grade row is hidden, yet checkClick still requires a grade
        // unless energy is 3.
        if (mCarEntity.getGasNo() != null) {
            mGasNum.setHintText(CarDictData.getInstance(mActivity).getGasStr(mCarEntity.getGasNo()), R.color.black_33);
        } else {
            ViewUtils.gone(mGasNum);
        }
        // Runs once after prefilling so the button state matches the loaded values.
        checkClick();
    }

    /**
     * Shared by the plate and odometer fields; only onTextChanged acts.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkClick();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Checks only that each value is present, in the order plate, model, mileage, energy, grade,
     * and disables the button at the first missing one. Format checks happen later, in checkNext.
     * A grade row still showing DEFAULT_GAS_TIP counts as missing.
     */
    private void checkClick() {
        String plate = mEditCarPlateText.getText().toString().trim();
        if (MyTextUtils.isEmpty(plate)) {
            mNextBtn.setEnabled(false);
            return;
        }
        String type = mCarType.getHintText();
        if (MyTextUtils.isEmpty(type)) {
            mNextBtn.setEnabled(false);
            return;
        }
        String miles = mYiBiaoMile.getEditText();
        if (MyTextUtils.isEmpty(miles)) {
            mNextBtn.setEnabled(false);
            return;
        }
        if (mCarEntity.getEnergy() == null) {
            mNextBtn.setEnabled(false);
            return;
        }
        String num = mGasNum.getHintText();
        // energy type 3 needs no gas number
        if (mCarEntity.getEnergy() != 3) {
            if (MyTextUtils.isEmpty(num) || DEFAULT_GAS_TIP.equals(num)) {
                mNextBtn.setEnabled(false);
                return;
            }
        }

        mNextBtn.setEnabled(true);
    }

    /**
     * The province label comes from the cached location's province, in CityData's short form. It
     * falls back to the hard-coded default when there is no cached location or its province is
     * blank.
     */
    private void getLocalProvince() {
        GeoCodingAddressDO locationData = SharedPreferencesUtils.getLocationData(mActivity);
        String province = "重庆";
        if (locationData != null) {
            CityData.Address address = CityData.getInstance(getApplicationContext()).getAddress(locationData);
            if (MyTextUtils.isNotBlank(address.province)) {
                province = address.province;
            }
        }
        plateProvinceTv.setText(CityData.getInstance(mActivity).getProvinceShort(province));
    }

    @OnClick(R.id.plate_tv)
    void showPlatePanel() {
        // The dialog is built on the first tap and reused after that. The plate view gets the
        // label, the dialog and the checkbox. Tapping the dialog's root view dismisses it and
        // unchecks the icon.
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);
            mEditCarPlateDialog.setMatchP();
            EditCarPlateView plateView = view.findViewById(R.id.select_plate_view);//选择车牌的view

            if (plateProvinceTv != null) {
                plateView.setTextView(plateProvinceTv);
            }
            plateView.setDialog(mEditCarPlateDialog);
            plateView.setCheckBox(mPlateIcon);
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

    @OnClick(R.id.car_type)
    void car_type() {
        // The result comes back under REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE in onActivityResult.
        ActivityNav.car().startCarBrandActivity(mActivity, false, null, "", ActivityRequestCode.REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE);
    }

    @OnClick(R.id.gas_type)
    void gas_type() {
        // Copied into a Dict list for the dialog, with the current hint passed as the selected
        // value.
        ArrayList<Dict> fulls = new ArrayList<>();
        fulls.addAll(mGasTypes);
        DialogUtils.showCarDictDialog(mActivity, "燃料形式", mGasType.getHintText(), fulls, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGasType.setHintText(fulls.get(position).dicName, R.color.black_33);
                mCarEntity.setEnergy(fulls.get(position).dicValue);
                // Energy 3 hides the grade row and sets gasNo to null. Any other choice resets the
                // grade hint to DEFAULT_GAS_TIP, so a grade must be picked again.
                if (mCarEntity.getEnergy() == 3) {
                    ViewUtils.gone(mGasNum);
                    mCarEntity.setGasNo(null);
                } else {
                    mGasNum.setHintText(DEFAULT_GAS_TIP, R.color.gray_bb);
                    ViewUtils.visible(mGasNum);
                }
                checkClick();
            }
        });
    }

    @OnClick(R.id.gas_num)
    void gas_num() {
        // Grade options are looked up by the fuel-form text currently shown, so they follow the
        // last fuel-form pick.
        ArrayList<CarGasNo> nos = AppHelper.getInstance().getCarDictData().getGasNum(mGasType.getHintText());
        ArrayList<Dict> fulls = new ArrayList<>();
        fulls.addAll(nos);
        DialogUtils.showCarDictDialog(mActivity, "燃油标号", mGasNum.getHintText(), fulls, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGasNum.setHintText(fulls.get(position).dicName, R.color.black_33);
                mCarEntity.setGasNo(fulls.get(position).dicValue);
                checkClick();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. A model pick stores the model id and shows its name. A
        // successful add from the bind-service screen is passed on to this screen's caller, and
        // this screen finishes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_FILTER_CAR_TYPE_CHOOSE:
                    mCarEntity.setModelId(IntentExtra.getModelId(data));
                    IntentExtra.getBrandName(data);
                    String name = IntentExtra.getModelName(data);
                    mCarType.setHintText(name, R.color.black_33);
                    checkClick();
                    break;
                case ActivityRequestCode.REQUEST_ADD_CAR:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Returns false at the first failing check. Plate and mileage are written into mCarEntity as
     * soon as each passes, so a later failure leaves them already updated.
     */
    public boolean checkNext() {
        String plate = mEditCarPlateText.getText().toString().trim();
        if (!MyCarRegExUtils.checkCarLicense(mActivity, plate)) {
            return false;
        }
        // The stored plate is the province label followed by the uppercased typed part.
        mCarEntity.setLisence(plateProvinceTv.getText() + plate.toUpperCase(Locale.ROOT));
        String type = mCarType.getHintText();
        if (!MyCarRegExUtils.checkCarType(mActivity, type)) {
            return false;
        }

        String miles = mYiBiaoMile.getEditText();
        if (!MyCarRegExUtils.checkCarMile(mActivity, miles)) {
            return false;
        }

        // If parsing fails, the exception is only printed and firstMile keeps its earlier value.
        try {
            mCarEntity.setFirstMile(Double.parseDouble(miles));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mCarEntity.getEnergy() == null) {
            return false;
        }
        String num = mGasNum.getHintText();
        if (mCarEntity.getEnergy() != 3) {
            if (MyTextUtils.isEmpty(num) || DEFAULT_GAS_TIP.equals(num)) {
                return false;
            }
        }

        return true;
    }

    @OnClick(R.id.next_btn)
    void next_btn() {
        // Edits are saved here. New cars are handed to the bind-service screen with the filled
        // entity.
        if (checkNext()) {
            if (isEdit) {
                updateCarInfo(mCarEntity);
            } else {
                ActivityNav.user().startCarBindServiceActivity(mActivity, mCarEntity, ActivityRequestCode.REQUEST_ADD_CAR);
            }
        }
    }

    private void updateCarInfo(CarInfoEntity bodyJO) {
        // The blocking dialog is dismissed in all three callbacks. Only success closes the screen;
        // an error code shows a one-button dialog, and a thrown failure shows a generic error
        // toast.
        mBlockDialog.show();
        CarWebService.getInstance().addOrUptCar(true, bodyJO, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptCarTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, getString(R.string.save_success));
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), "修改失败，请重试。",
                        "确定", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
