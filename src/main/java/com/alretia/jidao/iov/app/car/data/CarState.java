package com.alretia.jidao.iov.app.car.data;

/**
 * Three display states; declaration order fixes each constant's ordinal.
 */
public enum CarState {
    NORMAL, // 正常状态
    NO_FIRE, // 无火
    NO_GPS
}//未定位
