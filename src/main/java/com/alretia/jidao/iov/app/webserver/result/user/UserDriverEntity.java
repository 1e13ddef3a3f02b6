/*
 * Serializable driver profile: licence expiry, number, type, first time, card id, user id, real
 * name and two licence image URLs. Validity is not worked out from a date. setLicenseValid writes
 * a fixed sentinel or 0 into driveExpTime, and isLicenseValid checks for that sentinel. The
 * nullable Long fields are read back through getters that default to 0.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

import java.io.Serializable;

public class UserDriverEntity implements Serializable {

    /**
     * Sentinel expiry value. A licence counts as valid only when driveExpTime equals this exact
     * number, not when it is merely later than now.
     */
    private static final long LICENSE_VALID_TIME = 32503651200000L;

    //驾照过期时间
    private Long driveExpTime;
    //驾照编号
    private String driveNum;
    //criver_license_class
    private String driveType;
    private Long firstTime;
    private String userCardId;
    private String userId;
    private String userRealName;

    private String driveLicenseMainURL;
    private String driveLicenseSubURL;

    /**
     * Reads through getDriveExpTime, so an unset field reads as 0 and gives false. Any other
     * expiry, even a far-future one, also gives false.
     */
    public boolean isLicenseValid() {
        return getDriveExpTime() == LICENSE_VALID_TIME;
    }

    /**
     * Unboxes with a default of 0, so an unset field never throws a NullPointerException here.
     */
    public long getDriveExpTime() {
        return driveExpTime == null ? 0 : driveExpTime;
    }

    /**
     * Takes a primitive long, so the field cannot be set back to null through this method.
     */
    public void setDriveExpTime(long driveExpTime) {
        this.driveExpTime = driveExpTime;
    }

    public String getDriveNum() {
        return driveNum;
    }

    public void setDriveNum(String driveNum) {
        this.driveNum = driveNum;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public long getFirstTime() {
        return firstTime == null ? 0 : firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }

    public String getUserCardId() {
        return userCardId;
    }

    public void setUserCardId(String userCardId) {
        this.userCardId = userCardId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    /**
     * Leaves out both licence image URLs. userId prints without quotes, unlike the other strings,
     * and unset Long fields print as null.
     */
    @Override
    public String toString() {
        return "UserDriverEntity{" +
                "driveExpTime='" + driveExpTime + '\'' +
                ", driveNum='" + driveNum + '\'' +
                ", driveType='" + driveType + '\'' +
                ", firstTime='" + firstTime + '\'' +
                ", userCardId='" + userCardId + '\'' +
                ", userId=" + userId +
                ", userRealName='" + userRealName + '\'' +
                '}';
    }

    /**
     * Writes the sentinel or 0, so isLicenseValid then returns exactly isValid. Whatever expiry
     * was stored before is overwritten in both cases.
     */
    public void setLicenseValid(boolean isValid) {
        if (isValid) {
            setDriveExpTime(LICENSE_VALID_TIME);
        } else {
            setDriveExpTime(0);
        }
    }


    public String getDriveLicenseMainURL() {
        return driveLicenseMainURL;
    }

    public void setDriveLicenseMainURL(String driveLicenseMainURL) {
        this.driveLicenseMainURL = driveLicenseMainURL;
    }

    public String getDriveLicenseSubURL() {
        return driveLicenseSubURL;
    }

    public void setDriveLicenseSubURL(String driveLicenseSubURL) {
        this.driveLicenseSubURL = driveLicenseSubURL;
    }
}
