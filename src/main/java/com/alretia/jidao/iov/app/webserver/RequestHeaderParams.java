/*
 * Holds the values used for request headers, next to the header name constants. All fields are set
 * once in the constructor and have no setters, so a changed value needs a new instance. The
 * getters from token through zone turn null into an empty string. The car, team, system version
 * and model getters return what was passed, including null.
 */
package com.alretia.jidao.iov.app.webserver;

/**
 * request header参数
 */
public class RequestHeaderParams {

    /**
     * Header name strings only. This class does not pair them with the getters.
     */
    public static final String HEADER_Z_APP = "z-app";
    public static final String HEADER_Z_VER = "z-ver";
    public static final String HEADER_Z_SYS = "z-sys";
    public static final String HEADER_Z_LAT = "z-lat";
    public static final String HEADER_Z_LNG = "z-lng";
    public static final String HEADER_Z_ZONE = "z-zone";
    public static final String HEADER_Z_CAR = "z-car";
    public static final String HEADER_Z_TEAM = "z-team";
    public static final String HEADER_Z_SYS_VER = "z-sys-ver";
    public static final String HEADER_Z_MODEL = "z-model";
    public static final String HEADER_X_ACCESS_TOKEN = "x-access-token";

    private String mAppToken;

    private String mAppVersion;

    private String mAppPackageName;

    private String mAppOs;

    private String mLat;

    private String mLng;

    private String mAppZone;

    private String mChooseCarId;

    private String mCurrentTeamId;

    private String mSysVer;

    private String mDeviceModel;

    /**
     * All eleven arguments are positional strings, so swapped arguments such as lat and lng still
     * compile and give wrong values without any error.
     */
    public RequestHeaderParams(String appToken
            , String appVersion
            , String appPackageName
            , String appOs
            , String lat
            , String lng
            , String appZone
            , String chooseCarId
            , String currentTeamId
            , String sysVer
            , String deviceModel) {
        mAppToken = appToken;
        mAppVersion = appVersion;
        mAppPackageName = appPackageName;
        mAppOs = appOs;
        mLat = lat;
        mLng = lng;
        mAppZone = appZone;
        mChooseCarId = chooseCarId;
        mCurrentTeamId = currentTeamId;
        mSysVer = sysVer;
        mDeviceModel = deviceModel;
    }

    /**
     * 获取app token
     *
     * @return app token
     */
    public String getAppToken() {
        // A null token, for example when no user is logged in, comes back as "" rather than null.
        return null == mAppToken ? "" : mAppToken;
    }

    /**
     * 获取app version
     *
     * @return app version
     */
    public String getAppVersion() {
        return null == mAppVersion ? "" : mAppVersion;
    }

    /**
     * 获取app 包名
     *
     * @return appPackageName
     */
    public String getAppPackageName() {
        return null == mAppPackageName ? "" : mAppPackageName;
    }


    /**
     * 获取app os
     *
     * @return app os
     */
    public String getAppOs() {
        return null == mAppOs ? "" : mAppOs;
    }

    /**
     * 获取lat
     *
     * @return lat
     */
    public String getLat() {
        return null == mLat ? "" : mLat;
    }

    /**
     * 获取lng
     *
     * @return lng
     */
    public String getLng() {
        return null == mLng ? "" : mLng;
    }

    /**
     * 获取app zone
     *
     * @return app zone
     */
    public String getAppZone() {
        return null == mAppZone ? "" : mAppZone;
    }

    /**
     * 获取当前选中车辆id
     *
     * @return chooseCarId
     */
    public String getChooseCarId() {
        // Unlike the getters above, this one has no null-to-empty substitution, so callers may
        // receive null.
        return mChooseCarId;
    }

    /**
     * 获取当前团队id
     *
     * @return currentTeamId
     */
    public String getCurrentTeamId() {
        // This also returns null as given.
        return mCurrentTeamId;
    }

    /**
     * This returns the constructor value as given, possibly null.
     */
    public String getSysVer() {
        return mSysVer;
    }

    public String getDeviceModel() {
        return mDeviceModel;
    }

}
