package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class CarLocationEntity {
    public int status;//	是		当返回此字段时为异常错误，进入地图，显示图片和文字描述，能跳转添加绑定的请参考下方内容；
    public int alarmNums;//	String	否	10	报警车辆个数	点击可跳转到报警查看相关信息
    public String bindCarNums;//	String	否	10	绑定车辆个数	点击可跳转到我的信息展示
    public String drivingCarNums;//	String	否	10	在线车辆个数	点击可跳转到车辆信息展示
    public int unBindCarNums;//	String	否	10	未绑定心跳车数	点击可跳转到未绑定车辆信息展示
    public ArrayList<CarLocationInfo> cars;
    /**
     * The map shows only when status is outside 1 to 6. A status of 0, the default when absent,
     * gives true.
     */
    public boolean isMap() {
        return status != 1 && status != 2 && status != 3
                && status != 4 && status != 5 && status != 6;
    }
}
