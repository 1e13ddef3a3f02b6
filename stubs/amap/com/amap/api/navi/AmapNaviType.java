// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): kinds of travel.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
