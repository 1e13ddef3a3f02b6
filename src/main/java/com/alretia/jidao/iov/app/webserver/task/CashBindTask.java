/*
 * Posts a payment type, auth code and bind status to the CASH_BIND_UP address, with no processor.
 * The reply type ResJO has no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class CashBindTask extends BaseTask {
    public CashBindTask(boolean isAsync, CashBindTask.BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.CASH_BIND_UP,
                isAsync,
                bodyJO,
                callBack,
                null);
    }

    public static class BodyJO {
        /**
         * Constants 1 and 2 for payType. The field is not checked against them, so any other int
         * is sent as given.
         */
        public static final int A_LI = 1;
        public static final int WEI_XIN = 2;
        public int payType;
        public String authCode;
        public int bindStatus;
    }

    public static class ResJO {

    }
}
