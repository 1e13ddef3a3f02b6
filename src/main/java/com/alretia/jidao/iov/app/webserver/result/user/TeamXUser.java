/*
 * Serializable link between a user and a team car: bound car id and model, driver flag and model,
 * job number, licence, timestamps, team-user key, remark, status, team name, type and department.
 * Boxed types let any field stay null when absent. isDriver can be set as an Integer or from text
 * that maps to 1 or 0, while userStatus has only a getter.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

import java.io.Serializable;

public class TeamXUser implements Serializable {
    private String bandCarId;
    private String carModelName;
    /**
     * These timestamps are boxed Long values, so null means unset. Unboxing one into a long
     * without a check would throw.
     */
    private Long collectionTimestamp;
    // 是司机
    private Integer isDriver;
    private String driverModel;
    private String jobNumber;
    private String lisence;
    private Long effectTimestamp;
    private Long inTime;
    private Long invalidTimestamp;
    private String teamUserKeyId;
    private String userRemark;
    // 用户使用车辆的状态 0:未绑定 1:已绑定 2:审核中 3:被车队拒绝 4:被车友拒绝 5:主动退出车队 6:主动退出车友
    private Integer userStatus;
    private String userTeamName;
    // carprops_user_type
    private Integer userType;

    /**
     * Returns the raw Integer, which may be null. UserInfoEntity.isUserNormal checks it for null
     * before comparing it with 1.
     */
    public Integer getUserStatus() {
        return userStatus;
    }

    public String getBandCarId() {
        return bandCarId;
    }

    public void setBandCarId(String bandCarId) {
        this.bandCarId = bandCarId;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public Long getCollectionTimestamp() {
        return collectionTimestamp;
    }

    public void setCollectionTimestamp(Long collectionTimestamp) {
        this.collectionTimestamp = collectionTimestamp;
    }

    public String getDriverModel() {
        return driverModel;
    }

    public void setDriverModel(String driverModel) {
        this.driverModel = driverModel;
    }

    public Long getEffectTimestamp() {
        return effectTimestamp;
    }

    public void setEffectTimestamp(Long effectTimestamp) {
        this.effectTimestamp = effectTimestamp;
    }

    public Long getInTime() {
        return inTime;
    }

    public void setInTime(Long inTime) {
        this.inTime = inTime;
    }

    public Long getInvalidTimestamp() {
        return invalidTimestamp;
    }

    public void setInvalidTimestamp(Long invalidTimestamp) {
        this.invalidTimestamp = invalidTimestamp;
    }

    /**
     * The accessors for isDriver are named getDriver and setDriver, so a bean property derived
     * from these names is "driver", not "isDriver".
     */
    public Integer getDriver() {
        return isDriver;
    }

    /**
     * Stores the value as given, null included. There is no range check, so codes other than 0 and
     * 1 pass through.
     */
    public void setDriver(Integer driver) {
        isDriver = driver;
    }

    /**
     * Maps text to the flag: exactly "是" gives 1, and anything else gives 0, including null or "
     * 是" with a space. equals is called on the literal, so a null argument never throws.
     */
    public void setDriver(String driver) {
        isDriver = "是".equals(driver) ? 1 : 0;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public String getLisence() {
        return lisence;
    }

    public void setLisence(String lisence) {
        this.lisence = lisence;
    }

    public String getTeamUserKeyId() {
        return teamUserKeyId;
    }

    public void setTeamUserKeyId(String teamUserKeyId) {
        this.teamUserKeyId = teamUserKeyId;
    }

    public String getUserRemark() {
        return userRemark;
    }

    public void setUserRemark(String userRemark) {
        this.userRemark = userRemark;
    }

    public String getUserTeamName() {
        return userTeamName;
    }

    public void setUserTeamName(String userTeamName) {
        this.userTeamName = userTeamName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Department id and name, declared after the methods but serialized like the other fields.
     */
    private String dptId;
    private String dptName;

    public String getDptId() {
        return dptId;
    }

    public void setDptId(String dptId) {
        this.dptId = dptId;
    }

    public String getDptName() {
        return dptName;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

}
