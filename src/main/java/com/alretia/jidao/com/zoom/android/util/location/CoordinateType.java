/*
 * Names seven latitude/longitude coordinate kinds, each carrying a string equal to its constant
 * name, and maps such strings back to constants.
 */
package com.alretia.jidao.com.zoom.android.util.location;

public enum CoordinateType {
    /**
     * 百度经纬度坐标
     */
    BD09_LL("BD09_LL"),
    /**
     * 国测局经纬度坐标
     */
    GCJ02_LL("GCJ02_LL"),
    /**
     * 原始经纬度坐标
     */
    WGS84_LL("WGS84_LL"),

    /**
     * 百度街道匹配经纬度坐标
     */
    BD09_LL_STREET("BD09_LL_STREET"),
    /**
     * 国测局街道匹配经纬度坐标
     */
    GCJ02_LL_STREET("GCJ02_LL_STREET"),
    /**
     * 原始街道匹配经纬度坐标
     */
    WGS84_LL_STREET("WGS84_LL_STREET"),
    /**
     * 原始经纬度坐标, 附带区域及街道
     */
    WGS84_LL_DISTRICT_STREET("WGS84_LL_DISTRICT_STREET");

    private String mName;

    /**
     * Scans every constant with a case-sensitive equals. It returns null for a null name or one
     * that matches nothing, so callers must check the result.
     */
    public static CoordinateType ofName(String name) {
        if (name != null) {
            for (CoordinateType type : CoordinateType.values()) {
                if (name.equals(type.getName())) {
                    return type;
                }
            }
        }
        return null;
    }

    public String getName() {
        return mName;
    }

    CoordinateType(String str) {
        mName = str;
    }
}
