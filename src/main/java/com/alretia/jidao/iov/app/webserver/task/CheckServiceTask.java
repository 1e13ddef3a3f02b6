/*
 * Sends a GET with a team id to the check-service address, with no processor. The callback gets a
 * ResJO holding a single int status.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class CheckServiceTask extends BaseTask {
    public CheckServiceTask(boolean isAsync, CheckServiceTask.BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.GET,
                CarWebUrl.CHECK_SERVICE,
                isAsync,
                bodyJO,
                callBack,
                null);
    }

    public static class BodyJO {
        public String teamId;
    }

    public static final class ResJO {
        /**
         * An int, so it reads 0 if the reply gives no value for it.
         */
        public int status;
    }
}
