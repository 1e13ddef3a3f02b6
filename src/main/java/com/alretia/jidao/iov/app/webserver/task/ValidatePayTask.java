/*
 * Posts a single data string to the pay validation endpoint and gets back a result string in
 * ResJO. Neither string is parsed or checked here.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class ValidatePayTask extends BaseTask {

    public static class BodyJO {

        public String data;

    }

    public static final class ResJO {

        public String result;

    }

    public ValidatePayTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.VALIDATE_PAY, isAsync, bodyJO, callBack, null);
    }
}
