/*
 * Payment request holding the total fee as a string, integer type codes, team and key ids, and the
 * ChargeDvc entries being paid for.
 */
package com.alretia.jidao.iov.app.webserver.request;

import java.util.ArrayList;

public class ReqPayData {
    public String totalFee;
    public int payType;
    public int optType;
    public int payh5;
    public String partnerId;
    public String teamId;
    public String attacheKeyId;
    public String installKeyId;
    public ArrayList<ChargeDvc> chargeDvcList;


}
