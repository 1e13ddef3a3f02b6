/*
 * A form for a contact name, a phone number, a region and a street address, saved through
 * UserWebService. If the intent carries a UserAddress, that object is edited in place; otherwise a
 * new one is built. Text watchers on the three edit fields and the region picker's listener each
 * call check(). check() enables save only when all four values are non-empty and copies the name,
 * phone and detail into mUserAddress, while the picker writes the region names and ids. save()
 * sends mUserAddress and returns it in the result intent.
 */
package com.alretia.jidao.iov.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.UserAddress;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddAddressTask;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;

public class AddressActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText nameET;
    @BindView(R.id.moblie)
    EditText moblieET;
    @BindView(R.id.city)
    TextView cityTV;
    @BindView(R.id.address_detail)
    EditText addressET;
    @BindView(R.id.save)
    Button saveBt;
    private CityPickerView mPicker;
    /**
     * Shared by check(), the picker listener and save(). Both branches in onCreate assign it.
     */
    private UserAddress mUserAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        bindHeaderView();
        ButterKnife.bind(this);

        // The watchers are attached before the prefill below, so each setText runs check(). The
        // detail is set last, after the region text, so the final check sees all four prefilled
        // values.
        nameET.addTextChangedListener(mTextWatcher);
        moblieET.addTextChangedListener(mTextWatcher);

        addressET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据输入判断是否显示placeholder
                if (MyTextUtils.isEmpty(s)) {
                    addressET.setHint("请输入详细的地址信息（街道、楼牌号等），80个字符以内");
                } else {
                    addressET.setHint(" ");
                }
                check();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });

        UserAddress userAddress = IntentExtra.getUserAddress(getIntent());
        if (userAddress != null) {
            // Assigned before any setText, because check() writes into mUserAddress once all the
            // fields are filled.
            mUserAddress = userAddress;
            nameET.setText(userAddress.userName);
            moblieET.setText(mUserAddress.userPhone);
            cityTV.setText(mUserAddress.addressShort);
            addressET.setText(mUserAddress.userAddress);
        } else {
            mUserAddress = new UserAddress();
        }

        // init() runs before selectAddress() sets the config. The picker is only shown when the
        // region row is tapped.
        mPicker = new CityPickerView();
        mPicker.init(this);
        selectAddress();
    }

    /**
     * Called once from onCreate. It sets the picker's default province, city and district, fixed
     * non-cyclic wheels, five visible rows and a custom item layout, then registers the selection
     * handler.
     */
    private void selectAddress() {
        //配置地址的参数
        CityConfig cityConfig = new CityConfig.Builder()
                .title("地址选择")
                .titleBackgroundColor("#ffffff")
                .titleTextColor("#333333")
                .cancelTextColor("#333333")
                .confirTextColor("#3642FF")
                .province("重庆市")
                .city("重庆市")
                .district("江北区")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .setShowGAT(true)
                .visibleItemsCount(5)
                .setLineHeigh(0)
                .drawShadows(true)
                .setLineColor("#00000000")
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .build();

        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份province
                //城市city
                //地区district
                super.onSelected(province, city, district);
                // The visible text joins the beans' string forms with spaces. addressShort joins
                // their getName() values with no separator, and the three ids are stored
                // separately for the server.
                cityTV.setText(province + " " + city + " " + district);
                mUserAddress.addressShort = province.getName() + city.getName() + district.getName();
                mUserAddress.userProvince = province.getId();
                mUserAddress.userCity = city.getId();
                mUserAddress.userExparea = district.getId();
                // Picking a region changes cityTV without any watcher, so the button state is
                // re-evaluated here.
                check();
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            check();
        }
    };

    /**
     * The three edit fields are trimmed, but the region text is not. When any value is empty, the
     * button is disabled and mUserAddress keeps its earlier values, so check() only copies a
     * complete set into it.
     */
    private void check() {
        String name = nameET.getText().toString().trim();
        String phone = moblieET.getText().toString().trim();
        String address = cityTV.getText().toString();
        String addressDetail = addressET.getText().toString().trim();
        if (!MyTextUtils.isNotEmpty(name)
                || !MyTextUtils.isNotEmpty(phone)
                || !MyTextUtils.isNotEmpty(address)
                || !MyTextUtils.isNotEmpty(addressDetail)) {
            saveBt.setEnabled(false);
        } else {
            saveBt.setEnabled(true);
            mUserAddress.userName = name;
            mUserAddress.userPhone = phone;
            mUserAddress.userAddress = addressDetail;
        }
    }

    @OnClick(R.id.city)
    void city() {
        // The keyboard is hidden first so the picker is not shown beneath it.
        ViewUtils.hideSoftInput(mActivity);
        mPicker.showCityPicker();
    }

    @OnClick(R.id.save)
    void save() {
        mBlockDialog.show();
        // mUserAddress is sent as last updated by check() and the picker. The same object goes
        // back to the caller on success.
        UserWebService.getInstance().uptOrAddAddress(true, mUserAddress, new MyAppServerCallBack<UptOrAddAddressTask.ResJO>() {
            @Override
            public void onSucceed(UptOrAddAddressTask.ResJO data) {
                mBlockDialog.dismiss();
                ToastUtils.show(mActivity, "保存成功");
                Intent intent = new Intent();
                IntentExtra.setUserAddress(intent, mUserAddress);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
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
}
