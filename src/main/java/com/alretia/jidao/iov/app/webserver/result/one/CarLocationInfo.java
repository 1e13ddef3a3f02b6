package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;

public class CarLocationInfo implements Serializable {
    public double latitude;//	String	否	-180-180	维度
    public double longitude;//	String	否	-180-180	经度
    public float direction;//	String	否	0-360	方向
    public String carId;//	String	否		车辆id
    public String license;//	String	否		车牌号
    public int acc;//	String	否		行程类型
    public String carAge;//	String	否		行程数据量 (天数)
    public String picPath;//	String	否		车型图片
    public String carTypeName;//	String	否		车辆型号名称

    /**
     * Sets only license, acc and carTypeName. Latitude and longitude stay 0.0, a point at 0,0,
     * unless assigned. The class has no no-arg constructor.
     */
    public CarLocationInfo(String license, int acc, String carTypeName) {
        this.license = license;
        this.acc = acc;
        this.carTypeName = carTypeName;
    }
}
