// Stand-in for the AMap SDK offline maps (offline map data comes from the maker's servers): a province of the offline list with its cities.
package com.amap.api.maps.offlinemap;

import java.util.ArrayList;

public class OfflineMapProvince {
    private String mProvinceName = "";
    private ArrayList<OfflineMapCity> mCityList = new ArrayList<>();

    public String getProvinceName() {
        return mProvinceName;
    }

    public void setProvinceName(String provinceName) {
        mProvinceName = provinceName;
    }

    public ArrayList<OfflineMapCity> getCityList() {
        return mCityList;
    }

    public void setCityList(ArrayList<OfflineMapCity> cityList) {
        mCityList = cityList;
    }

    /** Downloaded (SUCCESS) when every city is, else the state of a city not downloaded. */
    public int getState() {
        for (OfflineMapCity city : mCityList) {
            if (city.getState() != OfflineMapStatus.SUCCESS) {
                return city.getState();
            }
        }
        return mCityList.isEmpty() ? OfflineMapStatus.CHECKUPDATES : OfflineMapStatus.SUCCESS;
    }
}
