/*
 * Three text descriptions that make up a car's alarm summary.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class CarAlarmDto {
    public String onOffAlarmDes;//	车辆异动描述
    public String driveAlarmDes;//	驾驶行为描述
    public String carAlarmDes;//	车辆状态描述
}
