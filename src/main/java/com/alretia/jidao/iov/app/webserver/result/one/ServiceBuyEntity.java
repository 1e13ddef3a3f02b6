/*
 * A service offer to buy, with promotions, devices, prices kept as strings, a float percent and an
 * int address flag.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class ServiceBuyEntity {
    public String keyId;
    public ArrayList<PromotionEntity> promotionDtoList;
    public ArrayList<DeviceEntity> deviceList;
    public String userName;
    public String serviceName;
    public String singlePrice;
    public String originPrice;
    public String updateTimestamp;
    public String sort;
    public float percent;
    public String showFlag;
    public String freeDays;
    public int addressFlag;
}
