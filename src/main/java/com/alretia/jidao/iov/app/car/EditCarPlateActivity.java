/*
 * Screen for entering or changing a car's plate number, split into a province prefix label and the
 * rest of the plate in a text field. The prefix starts from the stored location's province (or a
 * fixed default) and is overridden by the plate passed in the intent; tapping the prefix opens a
 * bottom dialog in which EditCarPlateView lets the user pick a new prefix. A no-plate checkbox
 * empties and disables the text field. On done, the plate is either sent to the server through
 * CarWebService and returned on success, or returned to the caller at once, depending on the
 * need-sync flag in the intent.
 */
package com.alretia.jidao.iov.app.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.alretia.jidao.iov.app.data.CityData;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.webserver.CarWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.AddOrUptCarTask;

import java.util.Locale;

/**
 * 修改车牌
 */
public class EditCarPlateActivity extends BaseActivity {

    @BindView(R.id.plate_tv)
    TextView plateProvinceTv;

    @BindView(R.id.plate_icon)
    CheckBox mPlateIcon;

    @BindView(R.id.edit_car_plate_text)
    EditText mEditCarPlateText;

    /**
     * When checked, done() submits an empty plate and the province panel stays closed.
     */
    @BindView(R.id.no_plate_check)
    CheckBox mNoPlate;

    /**
     * Built lazily on the first panel tap and reused afterwards.
     */
    EditCarPlateDialog mEditCarPlateDialog;
    private String mPlate;
    private String mCarId;
    /**
     * Chooses between saving to the server in done() and just returning the plate to the caller.
     */
    private boolean mIsNeedSync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_car_plate);
        ButterKnife.bind(this);
        bindHeaderView();
        setHeaderTitle("设置车牌");
        setLeftTitleHideIcon(getResources().getString(R.string.cancle));
        setRightTitle("完成");
        // Intent data must be read before setCarPlate, which uses mPlate; getLocalProvince runs
        // first so a passed plate can override the default prefix it sets.
        getIntentData();
        mBlockDialog = new BlockDialog(mActivity);
        getLocalProvince();
        // 设置车牌
        setCarPlate(mPlate);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mPlate = IntentExtra.getCarPlate(intent);
        mCarId = IntentExtra.getCarId(intent);
        mIsNeedSync = IntentExtra.getIsNeedSync(intent);
    }

    private void getLocalProvince() {
        // Fallback province name used when there is no stored location or its province is blank.
        String civName = "重庆";
        GeoCodingAddressDO geoCodingAddressDO = SharedPreferencesUtils.getLocationData(mActivity);
        if (null != geoCodingAddressDO) {
            CityData.Address address = CityData.getInstance(getApplicationContext()).getAddress(geoCodingAddressDO);
            if (MyTextUtils.isNotBlank(address.province)) {
                civName = address.province;
            }
        }
        // The label shows the short plate form of the province name as returned by CarData's
        // getProvinceShort, not the full name.
        plateProvinceTv.setText(CityData.getInstance(mActivity).getProvinceShort(civName));
    }

    private void setCarPlate(String plateNumStr) {
        if (MyTextUtils.isNotBlank(plateNumStr)) {
            // An existing plate hides the no-plate option entirely, so the user can only edit it,
            // not clear it here.
            mNoPlate.setVisibility(View.GONE);
            // If the first character is one of TableProducer's province characters, it goes to the
            // label and the rest to the field; otherwise the label shows the special-plate marker
            // and the whole string stays in the field.
            if (isNormalPlate(plateNumStr.substring(0, 1))) {
                plateProvinceTv.setText(plateNumStr.substring(0, 1));
                mEditCarPlateText.setText(plateNumStr.substring(1));
            } else {
                plateProvinceTv.setText(TableProducer.SPECIAL_PLATE);
                mEditCarPlateText.setText(plateNumStr);
            }
            // Places the cursor after the last character of the prefilled text.
            mEditCarPlateText.setSelection(mEditCarPlateText.getText().toString().length());
        }
    }

    private boolean isNormalPlate(String carProvince) {
        return TableProducer.getCarNumCityStr().contains(carProvince);
    }

    @OnClick(R.id.plate_layout)
    void showPlatePanel() {
        // While no-plate is checked the prefix is meaningless, so the panel does not open.
        if (mNoPlate.isChecked()) {
            return;
        }
        // The arrow checkbox is checked while the panel is open and unchecked again when it is
        // dismissed.
        mPlateIcon.setChecked(true);
        showPlateDialog();
    }

    private void showPlateDialog() {
        // The dialog and its content view are built once; the label, dialog and checkbox are
        // handed to the picker view so it can write the chosen prefix back and close itself.
        if (mEditCarPlateDialog == null) {
            mEditCarPlateDialog = new EditCarPlateDialog(mActivity);
            View guideSelectPlate = LayoutInflater.from(mActivity).inflate(R.layout.dialog_edit_select_plate, null);
            mEditCarPlateDialog.setContentView(guideSelectPlate);
            mEditCarPlateDialog.setMatchP();
            EditCarPlateView selectPlateView = guideSelectPlate.findViewById(R.id.select_plate_view);
            // 传值给view
            if (null != plateProvinceTv) {
                selectPlateView.setTextView(plateProvinceTv);
            }
            selectPlateView.setDialog(mEditCarPlateDialog);
            selectPlateView.setCheckBox(mPlateIcon);

            // A tap on the content root outside the picker closes the panel and resets the arrow.
            guideSelectPlate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mEditCarPlateDialog.dismiss();
                    mPlateIcon.setChecked(false);
                }
            });
        }
        mEditCarPlateDialog.show();
    }

    @OnClick(R.id.no_plate_check)
    void setNoPlate() {
        // Both branches clear the text, so toggling the option always starts from an empty field.
        if (mNoPlate.isChecked()) {
            mEditCarPlateText.setText("");
            mEditCarPlateText.setEnabled(false);
        } else {
            mEditCarPlateText.setText("");
            mEditCarPlateText.setEnabled(true);
        }
    }

    @OnClick(R.id.header_right_title)
    void done() {
        // Stays empty when no-plate is checked, so an empty plate is what gets saved or returned.
        String carPlate = "";
        if (!mNoPlate.isChecked()) {
            // Prefix plus trimmed text, upper-cased in a fixed locale so letters map the same on
            // every device; for example, label 京 and input " ab123 " give 京AB123.
            carPlate = (plateProvinceTv.getText().toString())
                    .concat(mEditCarPlateText.getText().toString().trim()).toUpperCase(Locale.ENGLISH);
            // The check runs on the text field alone, so a prefix with no following characters is
            // rejected with a toast and nothing is returned.
            if (MyTextUtils.isEmpty(mEditCarPlateText.getText().toString().trim())) {
                ToastUtils.show(mActivity, getString(R.string.plate_unable_empty));
                return;
            }
        }

        if (mIsNeedSync) {
            updateData(carPlate);
        } else {
            Intent intent = new Intent();
            IntentExtra.setCarPlate(intent, carPlate);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void updateData(final String plate) {
        // The blocking dialog stays up until one of the three callbacks below dismisses it.
        mBlockDialog.show();
        CarInfoEntity carInfo = new CarInfoEntity();
        // Only the car id is set on the entity; the plate itself goes to the task through
        // license().
        carInfo.setCarId(mCarId);
        CarWebService.getInstance().addOrUptCar(true, AddOrUptCarTask.license(carInfo, plate), new MyAppServerCallBack<AddOrUptCarTask.ResJO>() {
            @Override
            public void onSucceed(AddOrUptCarTask.ResJO data) {
                mBlockDialog.dismiss();
                Intent intent = new Intent();
                // The returned plate is the one just sent, not a value read back from the
                // response.
                IntentExtra.setCarPlate(intent, plate);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String message) {
                mBlockDialog.dismiss();
                // Server-side errors show the server's message; transport failures below show a
                // generic error instead.
                ToastUtils.showFailure(mActivity, message);
            }

            @Override
            public void onFailed(Throwable t) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the activity.
        if (null != mEditCarPlateDialog) {
            mEditCarPlateDialog.dismiss();
        }
    }
}
