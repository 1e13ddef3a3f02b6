package com.alretia.jidao.iov.app.bmap.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A cluster item that carries a title and the object it stands for (a car on the home map).
 */
public class RegionItem implements ClusterItem {
    private LatLng mLatLng;
    private String mTitle;
    private Object mData;

    public RegionItem(LatLng latLng, String title, Object data) {
        mLatLng = latLng;
        mTitle = title;
        mData = data;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public String getTitle() {
        return mTitle;
    }

    public Object getData() {
        return mData;
    }
}
