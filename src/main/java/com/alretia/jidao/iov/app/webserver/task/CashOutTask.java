/*
 * Posts a payment type and an amount to the cash-out address, with no processor. The reply type
 * ResJO has no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class CashOutTask extends BaseTask {
    public CashOutTask(boolean isAsync, CashOutTask.BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.CASH_OUT,
                isAsync,
                bodyJO,
                callBack,
                null);
    }

    public static class BodyJO {
        public static final int A_LI = 1;
        public static final int WEI_XIN = 2;
        public int payType;
        /**
         * money is a String, so the amount goes out in whatever text form the caller writes, with
         * no numeric check here.
         */
        public String money;
    }

    public static class ResJO {

    }
}
