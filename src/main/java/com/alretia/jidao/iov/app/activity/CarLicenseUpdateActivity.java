/*
 * Lets the user edit a car's license plate and save it to the server. On creation it reads the
 * current plate and car entity from the launching intent and shows a province prefix, taken from
 * the stored location or a fixed default. It then splits any existing plate into that prefix and
 * the remaining characters. The prefix is picked in a dialog that writes straight into the prefix
 * TextView. Tapping the header's right title joins prefix and text into one plate and sends it
 * with the car entity. On success the new plate goes back to the caller as RESULT_OK, and the
 * blocking dialog is dismissed on every outcome.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.alretia.jidao.iov.app.car.TableProducer;
import com.alretia.jidao.iov.app.data.CityData;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.A2bigA;
import com.alretia.jidao.iov.app.util.DialogUtils;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;

public class CarLicenseUpdateActivity extends BaseActivity {

    @BindView(R.id.plate_tv)
    TextView plateProvinceTv;
    @BindView(R.id.edit_car_plate_text)
    EditText mEditCarPlateText;
    @BindView(R.id.plate_icon)
    CheckBox mPlateIcon;

    /**
     * Plate passed in by the caller; getIntentData turns a missing extra into an empty string, so
     * later code can call methods on it without a null check.
     */
    private String mPlate;

    /**
     * Car entity from the intent; updateData hands it with the new license to
     * AddOrUptCarTask.license to build the request body.
     */
    private CarInfoEntity mCarInfo;

    /**
     * Created lazily on the first tap of the plate row and reused afterwards; onDestroy dismisses
     * it if it exists.
     */
    EditCarPlateDialog mEditCarPlateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_license_update);
        bindHeaderView();
        ButterKnife.bind(this);
        {
            // The blocking dialog is created here, before any click can reach updateData, which
            // shows and dismisses it around the request.
            mBlockDialog = new BlockDialog(mActivity);
            setRightTitle("确定");
        }

        // Order matters: getLocalProvince sets a default prefix first, and setCarPlate overwrites
        // it only when mPlate is non-blank, so a new plate starts with the local province while an
        // existing one keeps its own prefix.
        getIntentData();
        getLocalProvince();
        setCarPlate(mPlate);

        // Plain-text keyboard with the URI variation; A2bigA is a transformation method, so it
        // changes only what is displayed and getText() in done still returns the characters as
        // typed.
        mEditCarPlateText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        mEditCarPlateText.setTransformationMethod(new A2bigA());
        mEditCarPlateText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String input = s.toString().trim();
                if (!MyTextUtils.isEmpty(input) && !mPlate.equals(input)) {
                    input.length();
                }
            }

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mPlate = IntentExtra.getCarPlate(intent);
        if (mPlate == null) {
            mPlate = "";
        }

        mCarInfo = IntentExtra.getCarInfoEntity(intent);
    }

    /**
     * Starts from a fixed province name, replaces it with the province resolved from the saved
     * location when one exists and is not blank, and shows the short form returned by
     * CityData.getProvinceShort.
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

    /**
     * If the first character is in TableProducer's province string, that character becomes the
     * prefix and the rest goes into the edit box, e.g. a listed character followed by "A12345"
     * shows the prefix plus "A12345"; otherwise the prefix becomes SPECIAL_PLATE and the whole
     * plate goes into the box. A blank plate leaves both views untouched.
     */
    private void setCarPlate(String plate) {
        if (MyTextUtils.isNotBlank(plate)) {
            if (isNormalPlate(plate.substring(0, 1))) {
                plateProvinceTv.setText(plate.substring(0, 1));
                this.mEditCarPlateText.setText(plate.substring(1));
            } else {
                plateProvinceTv.setText(TableProducer.SPECIAL_PLATE);
                this.mEditCarPlateText.setText(plate);
            }
            // Puts the cursor after the inserted text so typing continues at the end.
            this.mEditCarPlateText.setSelection(this.mEditCarPlateText.getText().toString().length());
        }
    }

    /**
     * Substring test: true when provinceString occurs anywhere in the string from
     * getCarNumCityStr.
     */
    private boolean isNormalPlate(String provinceString) {
        return TableProducer.getCarNumCityStr().contains(provinceString);
    }

    /**
     * The first tap builds the dialog: it inflates the layout, stretches it with setMatchP, and
     * gives the picker view the prefix TextView, the dialog and the checkbox so a selection can
     * update all three. A click on the root view closes the dialog and unchecks the box.
     */
    @OnClick(R.id.plate_layout)
    void showPlatePanel() {
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(view);

            mEditCarPlateDialog.setMatchP();

            EditCarPlateView plateView = view.findViewById(R.id.select_plate_view);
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
        // Later taps only re-show the cached dialog, so the picker keeps its state between
        // openings.
        mEditCarPlateDialog.show();
    }

    /**
     * An empty or all-space entry is ignored; otherwise the plate is the prefix text followed by
     * the trimmed input, e.g. prefix "X" and input " A123 " give "XA123".
     */
    @OnClick(R.id.header_right_title)
    void done() {
        if (MyTextUtils.isEmpty(mEditCarPlateText.getText().toString().trim())) {
            return;
        }
        String license = plateProvinceTv.getText().toString().concat(mEditCarPlateText.getText().toString().trim());
        updateData(license);
    }

    /**
     * license is final so the success callback can put it into the result intent. On a server
     * error a one-button retry prompt appears, and on a failed request a generic error toast. In
     * both cases the activity stays open so the user can try again.
     */
    private void updateData(final String license){
        mBlockDialog.show();

        CarInfoEntity carInfoEntity = AddOrUptCarTask.license(mCarInfo, license);
        CarWebService.getInstance().addOrUptCar(true, carInfoEntity, new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptCarTask.ResJO data) {
                mBlockDialog.dismiss();
                Intent intent = new Intent();
                IntentExtra.setCarPlate(intent, license);
                // The caller reads the new plate from the intent extras.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                DialogUtils.showOneBtn(mActivity, getResources().getString(R.string.lovely_tip), "车牌修改失败，请重试。", "确定", false, new DialogInterface.OnClickListener() {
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

    /**
     * Dismissing the plate dialog here keeps it from outliving the activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mEditCarPlateDialog != null) {
            mEditCarPlateDialog.dismiss();
        }
    }
}
