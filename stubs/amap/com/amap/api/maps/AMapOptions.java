// Stand-in for the AMap SDK (its map renderer needs native libraries that cannot load here): map option constants.
package com.amap.api.maps;

public final class AMapOptions {
    public static final int LOGO_POSITION_BOTTOM_LEFT = 0;
    public static final int LOGO_POSITION_BOTTOM_RIGHT = 2;

    private AMapOptions() {
    }
}
