/*
 * Holds one alarm entry of today's summary, with every value kept as text.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class TodayAlarmDto {
    public String alarmNum;
    public String alarmName;
    public String alarmDes;
    public String alarmType;
    public String alarmMin;
}
