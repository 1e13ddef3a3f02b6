/*
 * Shared constants for the map layer: two float zoom values, string tags that tell marker kinds
 * apart, and integer marker levels.
 */
package com.alretia.jidao.iov.app.bmap.util;

public class ZoomMapConstant {

    public static final float LOCATION_ZOOM = 7f;
    public static final float LOCATION_F = 17f;

    /**
     * These tags are plain strings, so a marker kind matches only on an exact, case-sensitive
     * value such as "drive_Action".
     */
    public static final String MARKER_TYPE_COORDINATE = "coordinate";
    public static final String MARKER_TYPE_CAR_LOCATION = "drive_car_location";
    public static final String MARKER_TYPE_DRIVE_ACTION = "drive_Action";
    public static final String MARKER_TYPE_DRIVE_ACTION_POP = "drive_Action_pop";

    // 点击弹框需后台导航
    public static final String MARKER_TYPE_POP_INFO_WINDOW_NAV = "pop_info_window_nav";
    public static final String MARKER_TYPE_POP_INFO_WINDOW_NO_CLICK = "pop_info_window_no_click";

    public static final String MARKER_TYPE_START_END_POINT = "start_EndPoint";
    public static final String MARKER_TYPE_LOCATION_POINT = "location_Point";
    public static final String MARKER_TYPE_SHADE = "marker_type_shade";

    /**
     * The level numbers do not follow the names' order: by value it is LEVEL_0 (-7) < LEVEL_1 (3)
     * < LEVEL_2_1 (4) < LEVEL_2 (5) < LEVEL_3 (6) < LEVEL_4 (7).
     */
    public static final int MARKER_LEVEL_3 = 6;
    public static final int MARKER_LEVEL_2_1 = 4;
    public static final int MARKER_LEVEL_2 = 5;
    public static final int MARKER_LEVEL_1 = 3;

    public static final int MARKER_LEVEL_0 = -7;

    public static final int MARKER_LEVEL_4 = 7;
}
