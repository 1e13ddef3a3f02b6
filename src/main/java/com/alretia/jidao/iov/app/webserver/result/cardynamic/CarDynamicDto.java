/*
 * Public string fields for a device's current values and their 300-suffixed counterparts. Every
 * value is kept as text, including speeds, distances and times, so callers must parse the numbers
 * themselves.
 */
package com.alretia.jidao.iov.app.webserver.result.cardynamic;

public class CarDynamicDto {
    public String did;
    public String averageSpeed300;// 平均速度
    public String oil300;// 百公里油耗
    public String carSpeed300;
    public String durationTotal300;// 持续时长
    public String distance300;// 距离
    public String initOnMile;
    public String initOnTime;
    public String initOffTime;
    public String carSpeed;
    public String startTime;
    public String endTime;
    public String oldAcc;
    public String distance;
    public String durationTotal;
    public String offsetTime;
}
