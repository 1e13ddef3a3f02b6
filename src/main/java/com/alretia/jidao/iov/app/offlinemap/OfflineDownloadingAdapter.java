package com.alretia.jidao.iov.app.offlinemap;

import android.app.Activity;

import com.amap.api.maps.offlinemap.OfflineMapManager;

/**
 * The offline maps being downloaded, waiting or paused, as the manager reports them now.
 */
public class OfflineDownloadingAdapter extends OfflineRecommendAdapter {

    private final OfflineMapManager mManager;

    public OfflineDownloadingAdapter(Activity activity, OfflineMapManager amapManager) {
        super(activity, amapManager);
        mManager = amapManager;
    }

    /**
     * Re-reads the downloading list from the manager.
     */
    public void notifyDataChange() {
        notifyDataChange(mManager.getDownloadingCityList());
    }
}
