/*
 * A serializable device fee row with identifiers, plate, int service status, expiry text and
 * yearly price options; isCheck is a separate boolean that defaults to false.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.ui.feeitem.YearMoney;

import java.io.Serializable;
import java.util.ArrayList;

public class FeeEntity implements Serializable {
    public String dvcId;
    public String dvcMarker;
    public String sn;
    public String din;
    public String lisence;
    public int serviceStatus;
    public String expireTime;
    public String picPath;
    public ArrayList<YearMoney> servicePriceList;

    public boolean isCheck;
}
