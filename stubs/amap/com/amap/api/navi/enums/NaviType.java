// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): the kinds of guidance that startNavi takes.
package com.amap.api.navi.enums;

public class NaviType {
    /** Guidance from the device's real position. */
    public static final int GPS = 1;
}
