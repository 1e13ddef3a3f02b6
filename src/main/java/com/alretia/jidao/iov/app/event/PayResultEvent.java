/*
 * Tags a payment outcome with payType and carries either a WeChat SDK BaseResp or a PayResult. The
 * constructor that is not chosen leaves its field null.
 */
package com.alretia.jidao.iov.app.event;

import com.alretia.jidao.iov.app.pay.PayResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResultEvent {

    public BaseResp resp;
    public PayResult payResult;
    public int payType;

    public PayResultEvent(int payType, BaseResp resp) {
        this.payType = payType;
        this.resp = resp;
    }

    public PayResultEvent(int payType, PayResult payResult) {
        this.payType = payType;
        this.payResult = payResult;
    }

}
