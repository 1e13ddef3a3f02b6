/*
 * Shows a province picker: a header row with the city taken from the stored location, then the
 * province list with a letter index row before each new first letter, tied to an alphabetic side
 * bar. Tapping a leaf province or the located city calls update. update returns the chosen city
 * code and name to the caller at once, or first saves them on the server when a user id was
 * passed. A province with children opens a city screen instead, and that screen's OK result is
 * copied into this activity's intent and passed up the same way.
 */
package com.alretia.jidao.iov.app.util.city;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.amap.api.location.AMapLocation;
import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.bmap.listener.OnDeviceLocationListener;
import com.alretia.jidao.iov.app.bmap.location.LocationClient;
import com.alretia.jidao.iov.app.data.CityData;
import com.alretia.jidao.iov.app.sys.ActivityRequestCode;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.sys.navi.ActivityNavCommon;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;
import com.alretia.jidao.iov.app.widget.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseCityActivity extends BaseActivity {
    @BindView(R.id.data_list)
    ListView mListView;
    @BindView(R.id.quick_alphabetic_bar)
    QuickAlphabeticBar mAlphabeticBar;
    @BindView(R.id.quick_alphabetic_tv)
    TextView mAlphabeticTv;

    private LocationClient mLocationClient;

    /**
     * Province list as CityData returns it, before any index rows are added.
     */
    private ArrayList<CityProvinceEntity> mProvinceList = new ArrayList<>();
    /**
     * Rows actually shown: letter index rows mixed with provinces. The same list object is handed
     * to ChooseProvinceAdapter, so its positions match onItemClick's position - 1.
     */
    private List<CityProvinceEntity> mProvinces = new ArrayList<>();
    private ChooseProvinceAdapter mProvinceAdapter;

    /**
     * User whose city is edited; when empty, update returns the choice without calling the server.
     */
    private String peopleUserId;

    /**
     * Marks letter index rows; ChooseProvinceAdapter tells those rows apart by this value.
     */
    public static final int NO_PROVINCE_CODE = -1;
    /**
     * Entry currently shown in the location header; getCity or refreshMyLocation set its name,
     * district code and a py of "$".
     */
    CityProvinceEntity loc;
    private CityItemView mLocHead;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = IntentExtra.getTitle(getIntent());

        setContentView(R.layout.activity_city_choose);
        bindHeaderView();
        ButterKnife.bind(mActivity);

        setLeftTitle();
        setHeaderTitle(getString(R.string.choose_city));

        mBlockDialog = new BlockDialog(this, getString(R.string.sync_ing));
        peopleUserId = IntentExtra.getUserId(getIntent());

        mLocationClient = new LocationClient(mActivity, false, false);
        // A non-blank title from the intent replaces the default header title set above.
        if (MyTextUtils.isNotBlank(title)) {
            setHeaderTitle(title);
        }
        // initView must run before getCity, because getCity calls mLocHead, which initView
        // creates.
        initView();
        getCity();
        // The adapter reads mProvinces only in its constructor to build the bar's
        // letter-to-position map, so getCity must already have filled the list.
        mProvinceAdapter = new ChooseProvinceAdapter(mActivity, mAlphabeticBar, mProvinces);
        mListView.setAdapter(mProvinceAdapter);
        mAlphabeticBar.setWidget(mListView, mAlphabeticTv);
        ViewUtils.visible(mAlphabeticBar);
    }

    private void initView() {
        mLocHead = new CityItemView(mActivity, getString(R.string.location_add), new CityItemView.OnItemClickListener() {
            @Override
            public void onItemClick(CityProvinceEntity bean) {
                // A failed or zero-code location retries locating, a positive code is saved as the
                // choice, and any negative code does nothing.
                if (getString(R.string.location_failed).equals(bean.name) || bean.district == 0) {
                    refreshMyLocation();
                } else if (bean.district > 0) {
                    update(bean.district);
                }
            }
        });
        // The header is added before setAdapter in onCreate, which older Android ListView versions
        // require; it takes list position 0.
        mListView.addHeaderView(mLocHead);
    }

    private void getCity() {
        //定位获取到的城市
        mLocHead.startSearchLoc();
        GeoCodingAddressDO addressDO = SharedPreferencesUtils.getLocationData(mActivity); // 获得持久化的省市县
        if (addressDO != null) {
            CityData.Address address = CityData.getInstance(getApplicationContext()).getAddress(addressDO);
            String city = address.city;
            if (MyTextUtils.isNotBlank(city)) {
                loc = new CityProvinceEntity();
                // Strips a trailing province suffix so the name can be looked up in CityData: a
                // city string of X followed by that suffix becomes X, and any other string is
                // kept.
                loc.name = city.endsWith(getString(R.string.province)) ? city.substring(0, city.lastIndexOf(getString(R.string.province))) : city;
                loc.district = CityData.getInstance(mActivity).getCityCode(loc.name);
                loc.py = "$";// 字母大于#
                mLocHead.refresh(loc);
            }
        } else {
            // With no stored location, district 0 marks the header so that a tap retries locating.
            loc = new CityProvinceEntity();
            loc.name = getString(R.string.location_failed);
            loc.district = 0;
            loc.py = "$";
            mLocHead.refresh(loc);
        }
        //获取省列表，并在每个新的首字母前插入字母索引项
        mProvinceList = CityData.getInstance(mActivity).getProvinceList();
        // A null or empty list leaves only the location header.
        if (mProvinceList != null && !mProvinceList.isEmpty()) {
            int indexProvince = mProvinceList.size();
            HashMap<String, Integer> indexMap = new HashMap<>();
            for (int i = 0; i < mProvinceList.size(); i++) {
                CityProvinceEntity bean = mProvinceList.get(i);
                //建立字母索引
                String letter = bean.py.substring(0, 1).toUpperCase();
                // Only the first province with a given letter gets an index row, so the list must
                // already be grouped by letter; pys anhui, aomen, beijing become rows A, anhui,
                // aomen, B, beijing. Rows are appended without clearing, so this runs once per
                // activity.
                if (!indexMap.containsKey(letter)) {
                    //添加字母索引
                    CityProvinceEntity bean1 = new CityProvinceEntity();
                    bean1.name = letter;
                    bean1.district = NO_PROVINCE_CODE;
                    bean1.py = letter;
                    mProvinces.add(bean1);
                    //存储字母索引位置
                    int index = indexProvince + i;
                    indexMap.put(letter, index);
                    Log.d(tag, "索引  letter=" + letter + "; index=" + index);
                }
                mProvinces.add(bean);
            }
        }
    }

    //响应ListView 的onItemClick事件
    @OnItemClick(R.id.data_list)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("ChooseCity", "position = " + position);
        // Position 0 is the location header, which handles its own clicks.
        if (position > 0) {
            CityProvinceEntity bean = mProvinces.get(position - 1);//减1是因为添加了mListView.addHeaderView(mLocHead);
            //点击字母索引项不处理；没有下级的直接修改；有下级的跳转到市列表
            if (NO_PROVINCE_CODE == bean.district) {
                return;
            }
            // children must not be null; an empty list means the province is itself the choice.
            if (bean.children.isEmpty()) {
                update(bean.district);
            } else {
                // The choice comes back in onActivityResult under REQUEST_CODE_SELECT_CITY.
                ActivityNavCommon.getInstance().startSelectThirdCityActivity(mActivity, peopleUserId, bean, ActivityRequestCode.REQUEST_CODE_SELECT_CITY);
            }
        }
    }

    /**
     * 刷新当前位置的接口
     */
    private void refreshMyLocation() {
        if (mLocationClient == null) {
            return;
        }
        mLocHead.startSearchLoc();

        //如果获取的位置失败，再次刷新当前位置
        mLocationClient.startLocation();
        mLocationClient.setOnDeviceLocationListener(new OnDeviceLocationListener() {
            @Override
            public void onDeviceLocationLoaded(AMapLocation aMapLocation) {
                // A null fix, or coordinates at or below 1 degree such as an all-zero fix, is
                // ignored and the header stays in its searching state.
                if (aMapLocation != null && aMapLocation.getLatitude() > 1 && aMapLocation.getLongitude() > 1) {
                    new GpsLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // After 500 ms the city is read from the persisted location rather than from
                    // aMapLocation, so the header shows whatever is stored when the delay ends.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLocHead.endSearchLoc();
                            GeoCodingAddressDO addressDO = SharedPreferencesUtils.getLocationData(mActivity);
                            // loc is replaced even when nothing is stored; the header is refreshed
                            // only when addressCity is non-blank.
                            loc = new CityProvinceEntity();
                            if (addressDO != null && MyTextUtils.isNotBlank(addressDO.addressCity)) {
                                String city = addressDO.addressCity;
                                loc.name = city.endsWith(getString(R.string.province)) ? city.substring(0, city.lastIndexOf(getString(R.string.province))) : city;
                                loc.district = CityData.getInstance(mActivity).getCityCode(loc.name);
                                loc.py = "$";
                                mLocHead.refresh(loc);
                            }
                        }
                    }, 500);
                }
            }
        });
    }

    /**
     * 市级修改
     */
    private void update(final int district) {
        // The name comes from the app-wide CityData lookup for this code.
        final String cityName = AppHelper.getInstance().getCityData().getCityName(district);
        if (MyTextUtils.isEmpty(peopleUserId)) {
            //没有用户id时直接返回选择结果
            IntentExtra.setCityName(getIntent(), cityName);
            IntentExtra.setCityCode(getIntent(), district);
            // The activity's own launch intent is returned, so extras the caller passed come back
            // alongside the city name and code.
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            // The block dialog stays up until success finishes the activity or an error dismisses
            // it.
            mBlockDialog.show();
            UserInfoEntity reqJO = UptOrAddUsrTask.cityCode(peopleUserId, district, cityName);
            UserWebService.getInstance().uptOrAddUsr(true, reqJO, new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {
                @Override
                public void onSucceed(UptOrAddUsrTask.ResJO resJO) {
                    // Same result as the path without a user id, set only after the server
                    // accepted the change.
                    IntentExtra.setCityName(getIntent(), cityName);
                    IntentExtra.setCityCode(getIntent(), district);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }

                @Override
                public void onError(int i, String s) {
                    // On error or failure the screen stays open so the user can pick again.
                    mBlockDialog.dismiss();
                    ToastUtils.showFailure(mActivity, s);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    mBlockDialog.dismiss();
                    ToastUtils.showError(mActivity);
                }
            });
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the city screen is relayed; a cancelled child leaves this screen
        // open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityRequestCode.REQUEST_CODE_SELECT_CITY:
                    // Copies the child's choice into this activity's intent so the caller gets the
                    // same extras as from update.
                    IntentExtra.setCityName(getIntent(), IntentExtra.getCityName(data));
                    IntentExtra.setCityCode(getIntent(), IntentExtra.getCityCode(data));
                    setResult(RESULT_OK, getIntent());
                    finish();
                    break;
            }
        }
    }
}
