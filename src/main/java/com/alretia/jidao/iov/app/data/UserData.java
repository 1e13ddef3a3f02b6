/*
 * Keeps the logged-in user's profile and per-user clock records by passing every read and write to
 * AppSharedPreferencesUtils, always with the context from AppHelper. The stored login user is the
 * hub: getUserId reads it, and the clock-data methods use that id as their key, so a user must be
 * saved before clock data is read or written. uptUser merges one user entity into another in
 * memory and does not touch storage. One shared instance is reached through getInstance.
 */
package com.alretia.jidao.iov.app.data;

import android.content.Context;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.util.AppSharedPreferencesUtils;
import com.alretia.jidao.iov.app.webserver.result.user.DriverLicense;
import com.alretia.jidao.iov.app.webserver.result.user.TeamXUser;
import com.alretia.jidao.iov.app.webserver.result.user.UserInfoEntity;

import java.util.ArrayList;

public final class UserData {

    public static final String TAG = "UserData";

    private final Context mContext;

    /**
     * Saves one day's clock data under the current login user's id, so it goes to whichever user
     * is stored at call time.
     */
    public void refreshUserClockData(DayClockData data) {
        AppSharedPreferencesUtils.refreshClockData(AppHelper.getInstance().getContext(), getUserId(), data);
    }

    /**
     * Looks up the clock data saved for the given date under the current user's id.
     */
    public DayClockData getUserClockData(String date) {
        return AppSharedPreferencesUtils.getClockData(AppHelper.getInstance().getContext(), getUserId(), date);
    }

    /**
     * Returns the whole list of clock entries stored for the current user.
     */
    public ArrayList<DayClockData> getUserClockData() {
        return AppSharedPreferencesUtils.getClockDataList(AppHelper.getInstance().getContext(), getUserId());
    }

    public void saveUserData(UserInfoEntity data) {
        AppSharedPreferencesUtils.saveUserData(AppHelper.getInstance().getContext(), data);
    }

    /**
     * Sends the driver license through the same saveUserData helper that takes the full user
     * entity.
     */
    public void uptUserDriverLicenseData(DriverLicense data) {
        AppSharedPreferencesUtils.saveUserData(AppHelper.getInstance().getContext(), data);
    }

    public UserInfoEntity getLoginUserData() {
        return AppSharedPreferencesUtils.getUserData(AppHelper.getInstance().getContext());
    }

    /**
     * Re-reads the stored login user on every call and reports its password flag.
     */
    public boolean isUserSettingPsw() {
        return getLoginUserData().hasPwd();
    }

    /**
     * True only when both the license object and its drivingLicense field are set; the stored user
     * is fetched twice for this check.
     */
    public boolean hasDriverLicense() {
        return getLoginUserData().getDriverLicense() != null && getLoginUserData().getDriverLicense().drivingLicense != null;
    }

    /**
     * The clock-data methods above key their storage on this value.
     */
    public String getUserId() {
        return getLoginUserData().getUserId();
    }

    /**
     * Merges u1 into u2 and returns u2. A non-null u1 field overwrites u2's, and a null one leaves
     * u2's value. For example, if u1 has nickname "A" and a null mobile, u2 takes "A" and keeps
     * its own mobile.
     */
    public UserInfoEntity uptUser(UserInfoEntity u1, UserInfoEntity u2) {
        if (u1.getMsgNotRead() != null) u2.setMsgNotRead(u1.getMsgNotRead());
        if (u1.getBirthday() != null) u2.setBirthday(u1.getBirthday());

        if (u1.getBirthday() != null) u2.setBirthday(u1.getBirthday());
        if (u1.getCityCode() != null) u2.setCityCode(u1.getCityCode());
        if (u1.getDefaultTeamId() != null) u2.setDefaultTeamId(u1.getDefaultTeamId());
        // No null check here, so u1's password flag always replaces u2's.
        u2.setHasPwd(u1.getHasPwd());

        if (u1.getHeadImg() != null) u2.setHeadImg(u1.getHeadImg());
        if (u1.getUserMobile() != null) u2.setUserMobile(u1.getUserMobile());
        if (u1.getUserNickName() != null) u2.setUserNickName(u1.getUserNickName());
        if (u1.getUserSex() != null) u2.setUserSex(u1.getUserSex());
        if (u1.getCityCodeStr() != null) u2.setCityCodeStr(u1.getCityCodeStr());
        if (u1.getUserId() != null) u2.setUserId(u1.getUserId());

        // Values from u1.currentTeam go to u2's top-level setters, not into a currentTeam object
        // on u2.
        if(u1.currentTeam != null) {
            if (u1.currentTeam.hasManageEnter != null) u2.setHasManageEnter(u1.currentTeam.hasManageEnter);
            if (u1.currentTeam.serviceName != null) u2.setServiceName(u1.currentTeam.serviceName);
            if (u1.currentTeam.serviceExpTime != null) u2.setServiceExpTime(u1.currentTeam.serviceExpTime);
        }

        // If u1 has a teamXUser, u2 gets a new TeamXUser when it lacks one, then a field-by-field
        // merge follows. If u1 has none, u2's teamXUser is cleared, unlike the other fields.
        if (u1.teamXUser != null) {
            if (u2.teamXUser == null) {
                u2.teamXUser = new TeamXUser();
            }
            if (u1.teamXUser.getBandCarId() != null) u2.teamXUser.setBandCarId(u1.teamXUser.getBandCarId());
            if (u1.teamXUser.getCarModelName() != null) u2.teamXUser.setCarModelName(u1.teamXUser.getCarModelName());
            if (u1.teamXUser.getCollectionTimestamp() != null) u2.teamXUser.setCollectionTimestamp(u1.teamXUser.getCollectionTimestamp());
            if (u1.teamXUser.getDriverModel() != null) u2.teamXUser.setDriverModel(u1.teamXUser.getDriverModel());

            if (u1.teamXUser.getEffectTimestamp() != null) u2.teamXUser.setEffectTimestamp(u1.teamXUser.getEffectTimestamp());
            if (u1.teamXUser.getInTime() != null) u2.teamXUser.setInTime(u1.teamXUser.getInTime());
            if (u1.teamXUser.getInvalidTimestamp() != null) u2.teamXUser.setInvalidTimestamp(u1.teamXUser.getInvalidTimestamp());
            if (u1.teamXUser.getDriver() != null) u2.teamXUser.setDriver(u1.teamXUser.getDriver());

            if (u1.teamXUser.getJobNumber() != null) u2.teamXUser.setJobNumber(u1.teamXUser.getJobNumber());
            if (u1.teamXUser.getLisence() != null) u2.teamXUser.setLisence(u1.teamXUser.getLisence());
            if (u1.teamXUser.getTeamUserKeyId() != null) u2.teamXUser.setTeamUserKeyId(u1.teamXUser.getTeamUserKeyId());
            if (u1.teamXUser.getUserRemark() != null) u2.teamXUser.setUserRemark(u1.teamXUser.getUserRemark());

            if (u1.teamXUser.getUserTeamName() != null) u2.teamXUser.setUserTeamName(u1.teamXUser.getUserTeamName());
            if (u1.teamXUser.getUserType() != null) u2.teamXUser.setUserType(u1.teamXUser.getUserType());
            if (u1.teamXUser.getDptId() != null) u2.teamXUser.setDptId(u1.teamXUser.getDptId());
            if (u1.teamXUser.getDptName() != null) u2.teamXUser.setDptName(u1.teamXUser.getDptName());
        } else {
            u2.teamXUser = null;
        }

        return u2;
    }

    /**
     * Created lazily on the first getInstance call.
     */
    private static volatile UserData sInstance;

    /**
     * Synchronized so concurrent first calls build only one instance. The context matters only on
     * that first call, and the application context is kept rather than the caller's.
     */
    public static synchronized UserData getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UserData(context.getApplicationContext());
        }
        return sInstance;
    }

    private UserData(Context context) {
        mContext = context;
    }

}
