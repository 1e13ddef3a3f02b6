package com.alretia.jidao.iov.app.webview.data;

/**
 * Plain holder with no checks. Every id stays null unless it is set.
 */
public class BindServiceDvcData {
    // 0 终端 1 激光 2 灯箱
    public int type;
    // 车辆id
    public String carId;
    // worknote id(keyId)
    public String serviceKeyId;
    // 服务id
    public String serviceId;
    // 部门id
    public String deptId;
    // 班组id
    public String teamId;
}
