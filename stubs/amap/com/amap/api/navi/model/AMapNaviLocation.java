// Stand-in for the AMap SDK navigation (route planning and guidance call the maker's servers): a position during guidance (none happens here).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
