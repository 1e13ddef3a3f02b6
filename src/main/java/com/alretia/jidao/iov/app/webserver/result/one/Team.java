/*
 * Holds one team's details from the web server and exposes them to Android data binding: the
 * getters are bindable, and some setters announce changes to bound views. isMainTeam reads the
 * currentTeam flag. The static getCarRange turns a numeric range code into a display label using a
 * string resource array and an int resource array. The fields are public, so code that assigns
 * them directly skips every change notification.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.alretia.jidao.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Team extends BaseObservable implements Serializable {
    public String teamAreaName;
    public String teamName;

    /**
     * teamAreaId, districId, carsRange and noReadMsgNum are primitives and read 0 when never set,
     * while currentTeam and hasManageEnter are boxed and can be null.
     */
    public int teamAreaId;
    public String teamId;
    public String teamHeader;
    public Integer currentTeam;
    public String dptName;
    public String dptId;
    public String userTeamName;
    public String managerName;
    public String managerTel;
    public String managerId;
    public String qrCode;

    public String teamCode;
    public int noReadMsgNum;

    public String districName;
    public int districId;
    public int carsRange;
    public Integer hasManageEnter;
    public String serviceName;
    public Long serviceExpTime;

    @Bindable
    public Integer getCurrentTeam() {
        return currentTeam;
    }

    @Bindable
    public int getTeamAreaId() {
        return teamAreaId;
    }

    @Bindable
    public String getTeamAreaName() {
        return teamAreaName;
    }

    @Bindable
    public String getTeamHeader() {
        return teamHeader;
    }

    @Bindable
    public String getTeamId() {
        return teamId;
    }

    @Bindable
    public String getTeamName() {
        return teamName;
    }

    @Bindable
    public String getDptId() {
        return dptId;
    }

    @Bindable
    public String getDptName() {
        return dptName;
    }

    @Bindable
    public String getUserTeamName() {
        return userTeamName;
    }

    @Bindable
    public String getManagerName() {
        return managerName;
    }

    @Bindable
    public String getManagerTel() {
        return managerTel;
    }

    @Bindable
    public String getQrCode() {
        return qrCode;
    }

    @Bindable
    public String getTeamCode() {
        return teamCode;
    }

    @Bindable
    public int getNoReadMsgNum() {
        return noReadMsgNum;
    }

    @Bindable
    public String getDistricName() {
        return districName;
    }

    @Bindable
    public int getDistricId() {
        return districId;
    }

    @Bindable
    public int getCarsRange() {
        return carsRange;
    }

    /**
     * Only the setters for teamAreaName, teamName, managerName, managerTel, districName and
     * carsRange call notifyPropertyChanged, so changes made through any other setter are not
     * announced to bound views.
     */
    public void setCurrentTeam(Integer currentTeam) {
        this.currentTeam = currentTeam;
    }

    public void setTeamAreaId(int teamAreaId) {
        this.teamAreaId = teamAreaId;
    }

    public void setTeamAreaName(String teamAreaName) {
        this.teamAreaName = teamAreaName;
        // The literal is a generated binding id; if it does not match the id generated for this
        // property, a different property is announced instead.
        notifyPropertyChanged(16);
    }

    public void setTeamHeader(String teamHeader) {
        this.teamHeader = teamHeader;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
        notifyPropertyChanged(20);
    }

    public void setDptId(String dptId) {
        this.dptId = dptId;
    }

    public void setDptName(String dptName) {
        this.dptName = dptName;
    }

    public void setUserTeamName(String userTeamName) {
        this.userTeamName = userTeamName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
        notifyPropertyChanged(9);
    }

    public void setManagerTel(String managerTel) {
        this.managerTel = managerTel;
        notifyPropertyChanged(10);
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setNoReadMsgNum(int noReadMsgNum) {
        this.noReadMsgNum = noReadMsgNum;
    }

    public void setDistricName(String districName) {
        this.districName = districName;
        notifyPropertyChanged(6);
    }

    public void setDistricId(int districId) {
        this.districId = districId;
    }

    public void setCarsRange(int carsRange) {
        this.carsRange = carsRange;
        notifyPropertyChanged(2);
    }

    /**
     * True only when currentTeam is exactly 1. A null flag returns false instead of failing on
     * unboxing, and 0 or 2 also return false.
     */
    public boolean isMainTeam() {
        return currentTeam != null && currentTeam == 1;
    }

    /**
     * Builds an id-to-label map by pairing car_area_num_list[i] with car_area[i], then looks up
     * car_area_num; the map is rebuilt on every call.
     */
    public static String getCarRange(Context context, int car_area_num) {
        Map<Integer, String> car_area_map = new HashMap<>();
        String[] car_area = context.getResources().getStringArray(R.array.car_area);
        int[] car_area_num_list = context.getResources().getIntArray(R.array.car_area_num_list);
        for (int i = 0; i < car_area_num_list.length; i++) {
            int car_area_id = car_area_num_list[i];
            // Ids past the end of the label array are left out: with ids {1,2,3} and labels {a,b},
            // code 3 gets no entry.
            if (i < car_area.length) {
                car_area_map.put(car_area_id, car_area[i]);
            }
        }
        // Any code not in the map, including one whose label was skipped, returns "--"; a repeated
        // id keeps the label from its last position.
        return car_area_map.get(car_area_num) == null ? "--" : car_area_map.get(car_area_num);
    }
}
