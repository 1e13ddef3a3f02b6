/*
 * Request item for one charge entry, holding original and actual price strings, promotion, service
 * and team ids, and a year count. ReqPayData carries a list of these.
 */
package com.alretia.jidao.iov.app.webserver.request;

public class ChargeDvc {
    public String keyId;
    public String originPrice;
    public String price;
    public String promoteKeyId;
    public String serviceKeyId;
    public String teamId;
    public int years;

    public ChargeDvc() {
        super();
    }

    /**
     * Sets every field except keyId, which stays null unless assigned directly. Prices are kept as
     * strings exactly as given.
     */
    public ChargeDvc(String originPrice, String price, String promoteKeyId, String serviceKeyId, String teamId, int years) {
        this.originPrice = originPrice;
        this.price = price;
        this.promoteKeyId = promoteKeyId;
        this.serviceKeyId = serviceKeyId;
        this.teamId = teamId;
        this.years = years;
    }
}
