/*
 * Fee record holding a trade number and the paid, payable and total amounts as strings. It also
 * has a device count, pay time, user and team ids, and type and status codes.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

public class FeeRecord {
    public String outTradeNo;
    public String discountPayFee;// 实付款
    public String totalPrice;

    public int dvcNum;
    public long payTime;
    public String userId;
    public int payType;
    public String teamid;
    public int optType;
    public String shouldPayFee;// 应付款

    public int applyStatus;

}
