package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class SingleCarLocationEntity {
    public CarAlarmDto carAlarmDto;
    public TodayAlarmDto todayAlarmDto;
    public TodayReportDto todayReportDto;
    public int deviceType;//	是		１表示行车电脑，２表示OBD
    public ArrayList<MapButton> buttons;
    public String useName;//	String		当前用车人
    /**
     * Boxed Integer, Long and Double fields can be null when absent, and unboxing a null throws
     * NullPointerException.
     */
    public Integer healthyScore;//	String		健康分
    public Integer carSpeed;//	String		当前车速
    public Long time;//	String	否		上报数据时间
    public Double distance;//	String	否		总里程
    public String dispatchId;//	String		调度信息ID，有值就跳转到调度
    public int serviceEnd;//	String		是否过期
    public long serviceEndTime;//	String		到期时间
    public String din;//	String	否		din
    public String carId;//	String	否		车辆id
    public String lisence;//	String	否		车牌号
    public int acc;//	String	否		行程类型
    public String carAge;//	String	否		行程数据量 (天数)
    /**
     * Defaults to "0" so the text is never null unless something overwrites it.
     */
    public String totalMile = "0";//	String		总里程
    public String picPath;//	String	否		车型图片
    public String carTypeName;//	String	否		车辆型号名称
    public String driverName;//		String		当前驾驶人
    public String dispatchDes;//String		调度展示的文字
    public CarHandleDto carHandleDto;// 保险、保养、年检的待办

    /**
     * Sets only six fields; the boxed fields stay null and the primitives stay 0.
     */
    public SingleCarLocationEntity(int acc, String carAge, String carId, String carTypeName, String lisence, String picPath) {
        this.acc = acc;
        this.carAge = carAge;
        this.carId = carId;
        this.carTypeName = carTypeName;
        this.lisence = lisence;
        this.picPath = picPath;
    }


    /**
     * Only 1 means the service has ended; any other value reads as still active.
     */
    public boolean isServiceEnd() {
        return serviceEnd == 1;
    }
}
