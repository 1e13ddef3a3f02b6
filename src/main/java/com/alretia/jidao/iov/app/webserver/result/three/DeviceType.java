/*
 * Lists device codes and tests an ssid string for them.
 */
package com.alretia.jidao.iov.app.webserver.result.three;

import com.alretia.jidao.iov.app.util.MyTextUtils;

public class DeviceType {
    public static final String DEVICE_R6 = "R6";
    public static final String DEVICE_X7 = "X7";
    public static final String DEVICE_R5 = "R5";
    public static final String DEVICE_JD = "JD";

    /**
     * True only when ssid passes MyTextUtils.isNotEmpty and contains one of the four codes
     * anywhere, e.g. "AB_X7_01" gives true. contains is case-sensitive, so "ab_x7" gives false.
     */
    public static boolean isVideoDevice(String ssid) {
        return MyTextUtils.isNotEmpty(ssid) && (ssid.contains(DEVICE_R6) || ssid.contains(DEVICE_X7) || ssid.contains(DEVICE_R5) || ssid.contains(DEVICE_JD));
    }
}
