/*
 * Builds the downloaded page of the offline map screen: a recommended city taken from the stored
 * location, a section of cities still downloading, and an expandable list of downloaded maps
 * grouped by province. Every map item comes from the OfflineMapManager owned by
 * OfflineMapActivity, which this fragment picks up in onViewCreated. The host must call
 * initDownloadedList once the manager's data is ready. That call creates the three adapters,
 * regroups the manager's provinces into provinceList and runs a first notifyData. After that,
 * notifyData can be called again and again to toggle section visibility and rebuild the downloaded
 * groups from current item states.
 */
package com.alretia.jidao.iov.app.offlinemap;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;
import com.alretia.jidao.R;
import com.alretia.jidao.com.zoom.android.geocoding.addressloader.GeoCodingAddressDO;
import com.alretia.jidao.iov.app.BaseFragment;
import com.alretia.jidao.iov.app.util.SharedPreferencesUtils;
import com.alretia.jidao.iov.app.util.ViewUtils;
import com.alretia.jidao.iov.app.widget.ExpandableListViewNoScroll;
import com.alretia.jidao.iov.app.widget.ListViewNoVScroll;

import java.util.ArrayList;
import java.util.List;

public class OfflineDownloadedFragment extends BaseFragment {
    @BindView(R.id.wifi_tip_text)
    TextView mWifiTip;
    @BindView(R.id.recommend_layout)
    LinearLayout mRecommendLayout;
    @BindView(R.id.downloading_layout)
    LinearLayout mDownloadingLayout;
    @BindView(R.id.downloaded_layout)
    LinearLayout mDownloadedLayout;
    @BindView(R.id.recommend_map_list)
    ListViewNoVScroll mRecommendList;
    @BindView(R.id.downloading_map_list)
    ListViewNoVScroll mDownLoadingList;
    @BindView(R.id.downloaded_map_list)
    ExpandableListViewNoScroll mDownLoadedList;

    /**
     * Shared with the host activity, not created here; it is null until onViewCreated runs.
     */
    private OfflineMapManager amapManager = null;
    public OfflineRecommendAdapter mRecommendAdapter;
    public OfflineDownloadingAdapter mDownloadingAdapter;
    public OfflineDownloadedAdapter mDownloadedAdapter;

    /**
     * These are the filtered groups handed to the downloaded adapter's constructor;
     * refreshDownloadData refills this same list object rather than replacing it.
     */
    private List<OfflineMapProvince> mDownloadedProvinces = new ArrayList<>();
    /**
     * Holds three synthetic groups at indexes 0 to 2, followed by every province that does not
     * have exactly one city.
     */
    private List<OfflineMapProvince> provinceList = new ArrayList<>();
    /**
     * Holds at most one city, the one matching the stored location; it stays empty when no
     * location is stored or no map item matches.
     */
    private ArrayList<OfflineMapCity> recommendList = new ArrayList<OfflineMapCity>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.offline_downloaded_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is OfflineMapActivity; any other host throws
        // ClassCastException here.
        amapManager = ((OfflineMapActivity) mActivity).amapManager;

    }

    public void initDownloadedList() {
        mRecommendAdapter = new OfflineRecommendAdapter(mActivity, amapManager);
        mRecommendList.setAdapter(mRecommendAdapter);
        GeoCodingAddressDO addressDO = SharedPreferencesUtils.getLocationData(mActivity);
        OfflineMapCity city = null;
        // With no stored location the recommend section is not touched here; notifyData hides it
        // later because recommendList is still empty.
        if (addressDO != null) {
            recommendList = new ArrayList<OfflineMapCity>();
            city = amapManager.getItemByCityName(addressDO.addressCity);
            if (city != null) {
                recommendList.add(city);
            }
            if (recommendList.isEmpty()) {
                ViewUtils.gone(mRecommendLayout);
            } else {
                ViewUtils.visible(mRecommendLayout);
                mRecommendAdapter.notifyDataChange(recommendList);
            }
        }

        // The adapters are created before notifyData runs at the end of this method, because
        // notifyData calls into all three of them.
        mDownloadingAdapter = new OfflineDownloadingAdapter(mActivity, amapManager);
        mDownLoadingList.setAdapter(mDownloadingAdapter);

        mDownloadedAdapter = new OfflineDownloadedAdapter(mDownloadedProvinces, amapManager, mActivity);
        mDownLoadedList.setAdapter(mDownloadedAdapter);
        mDownLoadedList.setOnGroupCollapseListener(mDownloadedAdapter);
        mDownLoadedList.setOnGroupExpandListener(mDownloadedAdapter);
        mDownLoadedList.setGroupIndicator(null);

        initProvinceListAndCityMap();
        notifyData();
    }
    /**
     * Each province whose city list has exactly one entry is folded into one of three synthetic
     * groups; all others are appended in manager order. For example, the input [overview map (1
     * city), a municipality (1 city), a province with 12 cities] gives [概要图 {1}, 直辖市 {1}, 港澳 {0},
     * province {12}]. A province with zero cities is also appended as it is.
     */
    private void initProvinceListAndCityMap(){
        List<OfflineMapProvince> coverProvinceList = amapManager.getOfflineMapProvinceList();
        // These placeholders reserve indexes 0, 1 and 2, so the groups built after the loop come
        // before the real provinces.
        provinceList.add(null);
        provinceList.add(null);
        provinceList.add(null);
        OfflineMapProvince op;
        ArrayList<OfflineMapCity> bzcLlist = new ArrayList<>();//直辖市
        ArrayList<OfflineMapCity> bxclist = new ArrayList<>();//港澳
        ArrayList<OfflineMapCity> quanGuoList = new ArrayList<>();//概要图
        for (int i = 0; i < coverProvinceList.size(); i++) {
            op = coverProvinceList.get(i);
            if(op.getCityList().size() != 1){
                provinceList.add(op);
            }else{
                //直辖市、港澳或者全国概要图
                String name = op.getProvinceName();
                if(name.contains("香港")){
                    bxclist.addAll(op.getCityList());
                }else if(name.contains("澳门")){
                    bxclist.addAll(op.getCityList());
                }else if(name.contains("全国概要图")){
                    quanGuoList.addAll(op.getCityList());
                }else{
                    bzcLlist.addAll(op.getCityList());
                }
            }

        }

        // The groups are created even when empty, so the first three slots always hold a group
        // once this method ends.
        op = new OfflineMapProvince();
        op.setProvinceName("概要图");
        op.setCityList(quanGuoList);
        provinceList.set(0, op);

        op = new OfflineMapProvince();
        op.setProvinceName("直辖市");
        op.setCityList(bzcLlist);
        provinceList.set(1, op);

        op = new OfflineMapProvince();
        op.setProvinceName("港澳");
        op.setCityList(bxclist);
        provinceList.set(2, op);

    }
    /**
     * Each section is shown only when its source is non-empty: the recommended list, the manager's
     * downloaded cities and its downloading cities. The downloaded groups are rebuilt before that
     * adapter is told to redraw.
     */
    public void notifyData(){
        if (recommendList.isEmpty()) {
            ViewUtils.gone(mRecommendLayout);
        } else {
            ViewUtils.visible(mRecommendLayout);
            mRecommendAdapter.notifyDataChange(recommendList);
        }
        if (amapManager.getDownloadOfflineMapCityList().isEmpty()) {
            ViewUtils.gone(mDownloadedLayout);
        } else {
            ViewUtils.visible(mDownloadedLayout);
            refreshDownloadData();
            mDownloadedAdapter.notifyDataSetChanged();

        }
        if (amapManager.getDownloadingCityList().isEmpty()) {
            ViewUtils.gone(mDownloadingLayout);
        } else {
            ViewUtils.visible(mDownloadingLayout);
            mDownloadingAdapter.notifyDataChange();
        }
    }

    /**
     * A group whose own state is 4 is kept whole. Otherwise a copy with the same name holds only
     * its cities of state 4, and the copy is dropped if it has none. For example, 直辖市 with A
     * (state 4) and B (any other state) appears with A alone.
     */
    private void refreshDownloadData(){
        mDownloadedProvinces.clear();
        List<OfflineMapProvince> arrayList = new ArrayList<>();
        List<OfflineMapCity> cityList;
        for (OfflineMapProvince province : provinceList)
        {
            if(province.getState() == 4){
                arrayList.add(province);
            }else{
                cityList = province.getCityList();

                OfflineMapProvince offlineMapProvince =  new OfflineMapProvince();
                offlineMapProvince.setProvinceName(province.getProvinceName());
                ArrayList<OfflineMapCity> subCity = new ArrayList<>();
                offlineMapProvince.setCityList(subCity);
                for (OfflineMapCity city : cityList){
                    if(city.getState() == 4){
                        offlineMapProvince.getCityList().add(city);
                    }
                }
                if(!offlineMapProvince.getCityList().isEmpty()){
                    arrayList.add(offlineMapProvince);
                }
            }
        }
        mDownloadedProvinces.addAll(arrayList);
        Log.e("\u8279","P size = " + mDownloadedProvinces.size());
    }

    /**
     * mWifiTip is null until onCreateView binds the views, so a call made before then is ignored.
     */
    public void setWifiTip(boolean isShow) {
        if (mWifiTip != null) {
            mWifiTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

}
