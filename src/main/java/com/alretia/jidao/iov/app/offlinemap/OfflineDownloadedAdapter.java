package com.alretia.jidao.iov.app.offlinemap;

import android.app.Activity;

import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import java.util.List;

/**
 * The downloaded offline maps by province, laid out as the full list; a downloaded row has no
 * progress to show.
 */
public class OfflineDownloadedAdapter extends OfflineListAdapter {

    public OfflineDownloadedAdapter(List<OfflineMapProvince> provinceList, OfflineMapManager amapManager, Activity activity) {
        super(provinceList, amapManager, activity);
    }

    @Override
    protected boolean isShowProgress() {
        return false;
    }
}
