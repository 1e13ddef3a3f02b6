/*
 * Serializable term option holding a year count, a current price and an original price as strings,
 * plus a serviceKeyId the constructor does not set.
 */
package com.alretia.jidao.iov.app.ui.feeitem;

import java.io.Serializable;

public class YearMoney implements Serializable {
    public String serviceKeyId;
    public int years;
    /**
     * FeeItemView parses this with Integer.valueOf to compute totals, so it must hold an integer
     * string for the total to show.
     */
    public String price;
    public String originPrice;

    public YearMoney(int years, String money, String oldMoney) {
        this.years = years;
        this.price = money;
        this.originPrice = oldMoney;
    }
}
