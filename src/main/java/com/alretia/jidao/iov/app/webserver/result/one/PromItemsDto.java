/*
 * A serializable priced promotion item that is the base for attache and install item rows.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;

public class PromItemsDto implements Serializable {
    public String serviceKeyId;
    public String singlePrice;
    public String itemName;
    public String promotionKeyId;
}
