/*
 * Builds the grouped province list for an expandable offline-map download list and hands it to an
 * OfflineListAdapter. The map manager comes from the hosting OfflineMapActivity in onViewCreated,
 * so initAllCityList only works after that point. The adapter exists only once initAllCityList has
 * run, so notifyData before then throws NullPointerException. initProvinceListAndCityMap reserves
 * three leading slots and appends every province whose city count is not one. It folds each
 * single-city province into one of three synthetic groups, which then fill those slots.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class OfflineAllListFragment extends BaseFragment {

    /**
     * Filled by ButterKnife.bind in onCreateView through the generated binding class.
     */
    @BindView(R.id.province_download_list)
    ExpandableListView mAllOfflineMapList;
    public OfflineListAdapter mOfflineListAdapter;

    private List<OfflineMapProvince> provinceList = new ArrayList<>();
    private OfflineMapManager amapManager = null;

    public OfflineAllListFragment() {
        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.offline_province_listview, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be hosted by OfflineMapActivity, otherwise this cast throws
        // ClassCastException.
        amapManager = ((OfflineMapActivity)mActivity).amapManager;
    }

    /**
     * The adapter also becomes the group expand and collapse listener, so it sees every group
     * toggle.
     */
    public void initAllCityList() {
        initProvinceListAndCityMap();
        mOfflineListAdapter = new OfflineListAdapter(provinceList, amapManager, mActivity);
        mAllOfflineMapList.setAdapter(mOfflineListAdapter);
        mAllOfflineMapList.setOnGroupCollapseListener(mOfflineListAdapter);
        mAllOfflineMapList.setOnGroupExpandListener(mOfflineListAdapter);
        // A null indicator removes the default group arrow.
        mAllOfflineMapList.setGroupIndicator(null);
    }

    private void initProvinceListAndCityMap() {
        // 获取所有省
        List<OfflineMapProvince> offlineMapProvinceList = amapManager.getOfflineMapProvinceList();
        // Three null placeholders reserve indices 0 to 2, so the synthetic groups come first
        // wherever their members appear in the SDK list; the set calls at the end replace them.
        provinceList.add(null);
        provinceList.add(null);
        provinceList.add(null);

        ArrayList<OfflineMapCity> directCityList = new ArrayList<>();//直辖市
        ArrayList<OfflineMapCity> hkMacaoCityList = new ArrayList<>();//港澳
        ArrayList<OfflineMapCity> overviewCityList = new ArrayList<>();//概要图

        for (int i = 0; i < offlineMapProvinceList.size(); i++) {
            OfflineMapProvince province = offlineMapProvinceList.get(i);
            // A province with zero or two or more cities is listed as itself; only exactly one
            // city sends it to a synthetic group.
            if (province.getCityList().size() != 1) {
                // 排在前三个分组之后
                provinceList.add(province);
            } else {
                String provinceName = province.getProvinceName();
                // The name checks run in order, and a single-city province matching none of the
                // three literals lands in directCityList.
                if (provinceName.contains("香港")) {
                    hkMacaoCityList.addAll(province.getCityList());
                } else if (provinceName.contains("澳门")) {
                    hkMacaoCityList.addAll(province.getCityList());
                } else if (provinceName.contains("全国概要图")) {
                    overviewCityList.addAll(province.getCityList());
                } else {
                    directCityList.addAll(province.getCityList());
                }
            }
        }

        // 概要图
        OfflineMapProvince overviewProvince = new OfflineMapProvince();
        overviewProvince.setProvinceName("概要图");
        overviewProvince.setCityList(overviewCityList);
        provinceList.set(0, overviewProvince);

        // 直辖市
        OfflineMapProvince directProvince = new OfflineMapProvince();
        directProvince.setProvinceName("直辖市");
        directProvince.setCityList(directCityList);
        provinceList.set(1, directProvince);

        // 港澳
        OfflineMapProvince hkMacaoProvince = new OfflineMapProvince();
        hkMacaoProvince.setProvinceName("港澳");
        hkMacaoProvince.setCityList(hkMacaoCityList);
        provinceList.set(2, hkMacaoProvince);
    }

    public void notifyData() {
        mOfflineListAdapter.notifyDataSetChanged();
    }
}
