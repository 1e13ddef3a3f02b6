/*
 * A serializable service tied to a car. It holds promotions, yearly price options, devices and an
 * end timestamp.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.ui.feeitem.YearMoney;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceEntity implements Serializable {
    public String keyId;
    public String serviceKeyId;
    public ArrayList<PromotionEntity> promotionDtoList;
    public String carId;
    public String lisence;
    public int serviceStatus;
    public ArrayList<YearMoney> servicePriceList;
    public String teamId;
    public String serviceName;
    public String bgPicUrl;
    public String purchased;
    public String promoteKeyId;
    public int bindFlag;
    public String serviceId;
    public String serviceCode;
    public ArrayList<DeviceEntity> deviceList;
    public long endTimestamp;
    /**
     * Private with no setter; read only through isUpgrade, where only the value 1 returns true and
     * the default 0 returns false.
     */
    private int upgradeFlag;


    /**
     * A selection flag separate from the data fields; it defaults to false.
     */
    public boolean isCheck;

    public boolean isUpgrade() {
        return upgradeFlag == 1;
    }
}
