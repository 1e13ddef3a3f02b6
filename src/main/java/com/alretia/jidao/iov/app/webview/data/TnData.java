/*
 * Holds a tn string and a pay type; isOtherPay is true for any type other than 0.
 */
package com.alretia.jidao.iov.app.webview.data;

public class TnData {

    public String tn;

    /**
     * 银联支付 UnionPayType, 0银联1翼支付2微信3支付宝
     */
    private int unionPayType;

    public boolean isOtherPay() {
        return unionPayType != 0;
    }
}
