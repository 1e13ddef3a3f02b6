/*
 * Serializable user profile that combines account data, a DriverLicense, the TeamXUser link, auth
 * info, counters and the current Team. Integer flags are read through boolean helpers that are
 * true only for 1. The getters for the unread count and the service expiry replace null with 0.
 * Some fields are public and used directly, others go through accessors, and mood and password
 * have setters only.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

import com.alretia.jidao.iov.app.webserver.result.one.AuthInfo;
import com.alretia.jidao.iov.app.webserver.result.one.Team;

import java.io.Serializable;

public class UserInfoEntity implements Serializable {

    private DriverLicense driverLicense;

    private Long birthday;
    private String cityCodeStr;
    private Integer cityCode;
    private String defaultTeamId;
    private String headImg;
    private String password;
    private String userId;
    private Integer hasPwd;
    private String teamId;
    /**
     * Public field, read and written directly; isUserNormal reads it.
     */
    public TeamXUser teamXUser;

    private String userMobile;
    private String userNickName;
    private String mood;

    private Integer msgNotRead;

    private String serviceName;
    private Long serviceExpTime;

    private Integer hasManageEnter;
    private Integer userSex;

    public AuthInfo auth;
    // 车队
    public int teamNum;
    public int taskNum;
    public int traceNum;
    public int carSignTeamNum;
    public int carSignStatus;

    public Team currentTeam;

    public DriverLicense getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(DriverLicense driverLicense) {
        this.driverLicense = driverLicense;
    }

    /**
     * True only when teamXUser exists and its userStatus is set and equals 1, which TeamXUser's
     * status codes call bound. A null link, a null status, or a status of 0 or 2 to 6 gives false.
     */
    public boolean isUserNormal() {
        return teamXUser != null && teamXUser.getUserStatus() != null
                && teamXUser.getUserStatus() == 1;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getDefaultTeamId() {
        return defaultTeamId;
    }

    public void setDefaultTeamId(String defaultTeamId) {
        this.defaultTeamId = defaultTeamId;
    }

    public Integer getCityCode() {
        return cityCode;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public Integer getHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(Integer hasPwd) {
        this.hasPwd = hasPwd;
    }

    /**
     * Boolean view of hasPwd: null or anything but 1 gives false. The no-argument setHasPwd below
     * sets it to 1, after which this returns true.
     */
    public boolean hasPwd() {
        return hasPwd != null && hasPwd == 1;
    }

    public void setHasPwd() {
        this.hasPwd = 1;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    /**
     * Maps text to the code: exactly "男" gives 1. Every other string, null included, gives 2, so
     * unknown input is stored as 2 rather than left unset.
     */
    public void setUserSex(String userSex) {
        this.userSex = "男".equals(userSex) ? 1 : 2;
    }

    public String getCityCodeStr() {
        return cityCodeStr;
    }

    public void setCityCodeStr(String cityCodeStr) {
        this.cityCodeStr = cityCodeStr;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Turns a null count into 0 on read, so callers get a non-null Integer. The setter still
     * accepts null.
     */
    public Integer getMsgNotRead() {
        return msgNotRead == null ? 0 : msgNotRead;
    }

    public void setMsgNotRead(Integer msgNotRead) {
        this.msgNotRead = msgNotRead;
    }

    /**
     * True only for 1; getHasManageEnter returns the raw value, which may be null.
     */
    public boolean hasManageEnter() {
        return hasManageEnter != null && hasManageEnter == 1;
    }

    public Integer getHasManageEnter() {
        return hasManageEnter;
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Same null-to-0 default as getMsgNotRead, returned as a Long.
     */
    public Long getServiceExpTime() {
        return serviceExpTime != null ? serviceExpTime : 0L;
    }

    public void setHasManageEnter(Integer hasManageEnter) {
        this.hasManageEnter = hasManageEnter;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceExpTime(Long serviceExpTime) {
        this.serviceExpTime = serviceExpTime;
    }

    /**
     * Prints only birthday, city code, head image, mobile, nickname and sex. Ids, password,
     * licence and team data stay out of the string.
     */
    @Override
    public String toString() {
        return "UserInfoEntity{" +
                "birthday=" + birthday +
                ", cityCode=" + cityCode +
                ", headImg='" + headImg + '\'' +
                ", userMobile='" + userMobile + '\'' +
                ", userNickName='" + userNickName + '\'' +
                ", userSex=" + userSex +
                '}';
    }

}
