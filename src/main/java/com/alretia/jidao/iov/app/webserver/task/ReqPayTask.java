/*
 * Posts a ReqPayData to the payment request address and receives a ResJO with tradeStr, outTradeNo
 * and an int payType. The sort flag passes through to BaseTask unchanged.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.ReqPayData;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class ReqPayTask extends BaseTask {

    public ReqPayTask(boolean sort, ReqPayData bodyJO,
                      MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.REQ_PAY, sort, bodyJO, callBack, null);
    }

    public static final class ResJO {
        public String tradeStr;
        public String outTradeNo;
        public int payType;
    }
}
