package com.alretia.jidao.iov.app.data;

import java.io.Serializable;

/**
 * 每日打卡签到数据
 */
public class DayClockData implements Serializable {
    // 日期
    public String date;
    // 上班卡
    public ClockData up;
    // 下班卡
    public ClockData off;
}
