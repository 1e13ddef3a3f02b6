/*
 * A serializable promotion with its price, device description and url, a sort key kept as a
 * string, and separate lists of attache and install items.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionEntity implements Serializable {
    public String keyId;
    public String serviceKeyId;
    public String promotionName;
    public String singlePrice;
    public String dvcDes;
    public String dvcUrl;
    public String sort;
    public ArrayList<AttacheItemsDto> attacheItemsDtoList;
    public ArrayList<InstallItemsDto> installItemsDtoList;

}
