/*
 * Carries a star-index result: ACC and sport state, experience and star-energy values kept as
 * strings, energy and login energy counts, a message type with a number, and the user's own tool
 * and owned energy blocks. The int constants give the codes for a message prompt kind and for the
 * travel or sport mode. starValue, stone and loginEnergy have getters only, so no method in this
 * class assigns them.
 */
package com.alretia.jidao.iov.app.webserver.result.star;

import java.util.ArrayList;

public class StarIndex {

    /**
     * Message prompt code for an ordinary message, beside IMPORT_MSG for the upgrade import
     * prompt.
     */
    public static final int NORMAL_MSG = 1;
    /**
     * 升级提示框 导入提示
     */
    public static final int IMPORT_MSG = 2;

    /**
     * The travel-mode codes run from 0 to 6: other, driving, bus, riding along, track, walking and
     * running.
     */
    public static final int TYPE_REST = 0;//其他

    public static final int TYPE_DRVING = 1;//驾车
    public static final int TYPE_BUS = 2;//公车
    public static final int TYPE_CAR = 3;//搭车
    public static final int TYPE_TRACK = 4;//轨迹
    public static final int TYPE_WALK = 5;//步行
    public static final int TYPE_RUN = 6;//跑步

    private int acc;//更新acc 0,熄火，1:收车 2:启动 3:点火 4:ACC
    private int sport;//运动状态

    /**
     * Both values are strings rather than numbers, so they must be parsed before any arithmetic.
     */
    private String starValue;//经验值
    private String stone;//星能

    private int energy;//能量值
    private int loginEnergy;//登陆能量值
    private int msgType;
    private int mstNumber;

    private UserTool userTool;//自己的工具
    /**
     * Null until setUserStoneList is called. The getter returns the stored list itself, so changes
     * made through it show up in this object.
     */
    private ArrayList<UserStone> userStoneList;//自己拥有的能量块

    public int getAcc() {
        return acc;
    }

    public void setAcc(int acc) {
        this.acc = acc;
    }

    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMstNumber() {
        return mstNumber;
    }

    public void setMstNumber(int mstNumber) {
        this.mstNumber = mstNumber;
    }

    public String getStarValue() {
        return starValue;
    }

    public String getStone() {
        return stone;
    }

    public UserTool getUserTool() {
        return userTool;
    }

    public void setUserTool(UserTool userTool) {
        this.userTool = userTool;
    }

    public ArrayList<UserStone> getUserStoneList() {
        return userStoneList;
    }

    public void setUserStoneList(ArrayList<UserStone> userStoneList) {
        this.userStoneList = userStoneList;
    }

    public int getLoginEnergy() {
        return loginEnergy;
    }
}
