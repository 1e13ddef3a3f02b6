// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): custom style data is kept, but nothing renders it.
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {
    private byte[] mStyleData, mStyleExtraData;
    private boolean mEnable;

    public CustomMapStyleOptions setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    public CustomMapStyleOptions setStyleData(byte[] data) {
        mStyleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        mStyleExtraData = data;
        return this;
    }
}
