package com.alretia.jidao.iov.app.webserver.result.one;

public class CarHandleDto {
    public String handleId;//	否	行为ID后续需要用到
    public int isInsurance;//	否	是否需要处理	0:无需，1:需要
    public int isKeep;//	否	是否需要处理	0:无需，1:需要
    public int isYearCheck;//	否	是否需要处理	0:无需，1:需要

    public String insurance;//	否	到期日期
    public String insuranceJqxTxt;//	否	交强险
    public String insuranceTxt;//	否	当前保险相关
    public String insuranceNewTxt;//	否	最新保险相关
    public String insuranceSyxTxt;//	否	商业险
    public String keepTxt;//	否	当前保养相关
    public String yearCheck;//	否	当前年检相关
    public String yearCheckTxt;//	否	当前年检相关
    public String keepNewTxt;//	否	最新保养相关
    public String yearCheckNewTxt;//	否	最新年检相关
    public String keepMileTxt	;//否	按公里保养	最后一次保养后，行驶了多少公里
    public String keepDayTxt	;//否	按月保养	最后一次保养后，行驶了多少天
    public String keep	;//否	当前保养相关



    /**
     * Only 1 means handling is needed; 0 or any other value reads as false. isKeep and isYearCheck
     * follow the same rule.
     */
    public boolean isInsurance() {
        return isInsurance == 1;
    }

    public boolean isKeep() {
        return isKeep == 1;
    }

    public boolean isYearCheck() {
        return isYearCheck == 1;
    }
}
