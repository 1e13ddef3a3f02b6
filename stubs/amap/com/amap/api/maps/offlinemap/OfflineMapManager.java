// Stand-in for the AMap SDK offline maps (offline map data comes from the maker's servers): the province and city lists come
// from the stand-in's place list; downloads report EXCEPTION_NETWORK_LOADING and updates report no new version,
// because no offline map server is reachable; all answers arrive on the main looper.
package com.amap.api.maps.offlinemap;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.standin.StandIn;

import java.util.ArrayList;
import java.util.List;

public class OfflineMapManager {
    private final OfflineMapDownloadListener mDownloadListener;
    private final ArrayList<OfflineMapProvince> mProvinces = new ArrayList<>();

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public interface OfflineLoadedListener {
        void onVerifyComplete();
    }

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        StandIn.remember(context);
        mDownloadListener = listener;
        for (StandIn.Place place : StandIn.places()) {
            OfflineMapProvince province = null;
            for (OfflineMapProvince known : mProvinces) {
                if (known.getProvinceName().equals(place.province)) {
                    province = known;
                }
            }
            if (province == null) {
                province = new OfflineMapProvince();
                province.setProvinceName(place.province);
                mProvinces.add(province);
            }
            if (findCity(province.getCityList(), place.city) == null) {
                province.getCityList().add(new OfflineMapCity(place.city));
            }
        }
    }

    private static OfflineMapCity findCity(List<OfflineMapCity> cities, String name) {
        for (OfflineMapCity city : cities) {
            if (city.getCity().equals(name)) {
                return city;
            }
        }
        return null;
    }

    /**
     * No stored files are read here: the listener just hears onVerifyComplete on the main looper
     * 300 ms after it is set.
     */
    public void setOnOfflineLoadedListener(final OfflineLoadedListener listener) {
        // Verifying the local map data takes a moment, as it reads the stored files.
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVerifyComplete();
                }
            }
        }, 300);
    }

    public ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return mProvinces;
    }

    public OfflineMapCity getItemByCityName(String name) {
        for (OfflineMapProvince province : mProvinces) {
            OfflineMapCity city = findCity(province.getCityList(), name);
            if (city != null) {
                return city;
            }
        }
        return null;
    }

    private OfflineMapProvince getItemByProvinceName(String name) {
        for (OfflineMapProvince province : mProvinces) {
            if (province.getProvinceName().equals(name)) {
                return province;
            }
        }
        return null;
    }

    private ArrayList<OfflineMapCity> citiesIn(int... states) {
        ArrayList<OfflineMapCity> result = new ArrayList<>();
        for (OfflineMapProvince province : mProvinces) {
            for (OfflineMapCity city : province.getCityList()) {
                for (int state : states) {
                    if (city.getState() == state) {
                        result.add(city);
                    }
                }
            }
        }
        return result;
    }

    /**
     * No download ever completes in this stub, so this list holds only cities that a caller has
     * set to SUCCESS through setState.
     */
    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        return citiesIn(OfflineMapStatus.SUCCESS);
    }

    /**
     * For the same reason, this is empty unless a caller has set a city to one of these states.
     */
    public ArrayList<OfflineMapCity> getDownloadingCityList() {
        return citiesIn(OfflineMapStatus.LOADING, OfflineMapStatus.UNZIP, OfflineMapStatus.WAITING,
                OfflineMapStatus.PAUSE);
    }

    public void downloadByCityName(String name) throws AMapException {
        if (getItemByCityName(name) == null) {
            throw new AMapException("无效的参数 - " + name);
        }
        reportDownloadFailure(name);
    }

    public void downloadByProvinceName(String name) throws AMapException {
        if (getItemByProvinceName(name) == null && getItemByCityName(name) == null) {
            throw new AMapException("无效的参数 - " + name);
        }
        reportDownloadFailure(name);
    }

    private void reportDownloadFailure(final String name) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                mDownloadListener.onDownload(OfflineMapStatus.EXCEPTION_NETWORK_LOADING, 0, name);
            }
        }, 0);
    }

    public void updateOfflineCityByName(final String name) throws AMapException {
        if (getItemByCityName(name) == null) {
            throw new AMapException("无效的参数 - " + name);
        }
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                mDownloadListener.onCheckUpdate(false, name);
            }
        }, 0);
    }

    /** Nothing is ever downloaded here, so there is nothing to remove. */
    public void remove(final String name) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                mDownloadListener.onRemove(false, name, "没有已下载的离线地图");
            }
        }, 0);
    }

    /** No download runs, so pausing, restarting and stopping change nothing. */
    public void pause() {
    }

    public void restart() {
    }

    public void stop() {
    }

    public void destroy() {
        mProvinces.clear();
    }
}
