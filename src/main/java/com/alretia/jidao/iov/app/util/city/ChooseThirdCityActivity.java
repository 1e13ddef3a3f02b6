/*
 * Shows the cities of one province, passed in through the launching intent, as a list grouped by
 * letter with an alphabet bar for jumping, and returns the city the user taps. onCreate reads the
 * user id from the intent, getCity flattens the province's children into mCities with a header
 * entry before each new letter, and the adapter is built on mCities. onItemClick indexes mCities
 * by the clicked position, so list positions and mCities indexes must match. Tapping a real city
 * calls update, which either hands the city straight back to the caller or first saves it to this
 * user's profile on the server.
 */
package com.alretia.jidao.iov.app.util.city;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseActivity;
import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.sys.IntentExtra;
import com.alretia.jidao.iov.app.ui.BlockDialog;
import com.alretia.jidao.iov.app.util.Log;
import com.alretia.jidao.iov.app.util.MyTextUtils;
import com.alretia.jidao.iov.app.util.ToastUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.util.city.entity.CityProvinceEntity;
import com.alretia.jidao.iov.app.util.pingyin.PingYinUtil;
import com.alretia.jidao.iov.app.webserver.UserWebService;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;
import com.alretia.jidao.iov.app.webserver.task.UptOrAddUsrTask;
import com.alretia.jidao.iov.app.widget.QuickAlphabeticBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ChooseThirdCityActivity extends BaseActivity {

    @BindView(R.id.data_list)
    ListView mListView;

    private ChooseCityAdapter mCityAdapter;
    @BindView(R.id.quick_alphabetic_bar)
    QuickAlphabeticBar mAlphabeticBar;
    @BindView(R.id.quick_alphabetic_tv)
    TextView mAlphabeticTv;
    private CityProvinceEntity mProvince;

    /**
     * After getCity runs, this refers to the province's own children list and the initial empty
     * list is dropped.
     */
    private List<CityProvinceEntity> mFilterCities = new ArrayList<>();
    /**
     * Flattened display list of header entries marked with NO_CITY_CODE mixed with real cities, in
     * the order of the province's children.
     */
    private List<CityProvinceEntity> mCities = new ArrayList<>();

    /**
     * When empty, the chosen city is only returned to the caller; otherwise it is first saved for
     * this user on the server.
     */
    private String peopleUserId;

    /**
     * District value that marks header rows in mCities, so clicks on them are ignored.
     */
    public static final int NO_CITY_CODE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        bindHeaderView();
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout it installs.
        ButterKnife.bind(mActivity);
        setLeftTitle();
        setHeaderTitle(getString(R.string.set_area));
        // Blocking dialog shown while the profile update request is running.
        mBlockDialog = new BlockDialog(this, getString(R.string.sync_ing));

        peopleUserId = IntentExtra.getUserId(getIntent());

        // Fills mCities before the adapter and the alphabet bar are attached to it.
        getCity();

        ChooseCityAdapter adapter = mCityAdapter = new ChooseCityAdapter(
                getApplicationContext(), mAlphabeticBar, mCities);
        mListView.setAdapter(adapter);
        mAlphabeticBar.setWidget(mListView, mAlphabeticTv);
        ViewUtils.visible(mAlphabeticBar);
    }

    /**
     * Rebuilds mCities from the province in the intent without sorting, so headers follow the
     * input order. Children with py A, A, B become [A, city, city, B, city]. A letter that already
     * has a header gets no new one, so A, B, A becomes [A, city, B, city, city].
     */
    private void getCity() {
        mCities.clear();

        mProvince = IntentExtra.getProvince(getIntent());
        mFilterCities = mProvince.children;

        // With null or empty children, mCities stays empty and the list shows nothing.
        if (mFilterCities == null || mFilterCities.isEmpty()) {
            return;
        }

        CityProvinceEntity city = null;
        CityProvinceEntity l;

        int size = mCities.size();
        // Records which letters already have a header; its values are only used in the log line.
        Map<String , Integer> map = new HashMap<>();

        String letter = null;
        for (int i = 0; i < mFilterCities.size(); i++) {
            city = mFilterCities.get(i);
            letter = city.py;
            // insert an index header entry before the first city of each letter
            if(!map.containsKey(letter)) {
                l = new CityProvinceEntity();
                l.name = letter;
                l.district = NO_CITY_CODE;
                l.py = letter;
                mCities.add(l);
                int index = size + i;
                map.put(letter, index);
                Log.d(tag, "索引  letter=" + letter + "; index=" + index);
            }
            mCities.add(city);
        }
    }

    /**
     * The position indexes mCities directly, relying on the adapter listing mCities in the same
     * order.
     */
    @OnItemClick(R.id.data_list)
    void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        Log.i("ChooseCity", "position = " + position);
        CityProvinceEntity city = mCities.get(position);

        if (null == city) {
            return;
        }

        // Header rows carry NO_CITY_CODE, so only real cities lead to update.
        if (NO_CITY_CODE != city.district) {
            update(city.district);
        }
    }

    class CityComparator implements Comparator<CityProvinceEntity> {

        @Override
        public int compare(CityProvinceEntity lhs, CityProvinceEntity rhs) {
            lhs.py = PingYinUtil.converterToFirstSpell(lhs.name).toUpperCase(Locale.ENGLISH);
            rhs.py = PingYinUtil.converterToFirstSpell(rhs.name).toUpperCase(Locale.ENGLISH);
            return lhs.py.compareToIgnoreCase(rhs.py);
        }

    }

    /**
     * Looks up the display name for the district code in the app's city data. It then returns that
     * name and the code through the launching intent with RESULT_OK.
     */
    private void update(final int district) {

        final String name = AppHelper.getInstance().getCityData().getCityName(district);

        // With no user id, the result is returned at once and no server call is made.
        if (MyTextUtils.isEmpty(peopleUserId)) {
            IntentExtra.setCityName(getIntent(), name);
            IntentExtra.setCityCode(getIntent(), district);
            setResult(RESULT_OK, getIntent());
            finish();
            return;
        }

        // Blocks input until the server answers.
        mBlockDialog.show();
        final UserInfoEntity usr = UptOrAddUsrTask.cityCode(peopleUserId, district, name);
        UserWebService.getInstance().uptOrAddUsr(true, usr, new MyAppServerCallBack<UptOrAddUsrTask.ResJO>() {

            @Override
            public void onSucceed(UptOrAddUsrTask.ResJO data) {
                IntentExtra.setCityName(getIntent(), name);
                IntentExtra.setCityCode(getIntent(), district);
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On an error or a failure the dialog is dismissed and the activity stays open, so
                // another city can be picked.
                mBlockDialog.dismiss();
                ToastUtils.showFailure(mActivity, msg);
            }

            @Override
            public void onFailed(Throwable ex) {
                mBlockDialog.dismiss();
                ToastUtils.showError(mActivity);
            }
        });
    }
}
