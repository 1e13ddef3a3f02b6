/*
 * Sends a GET with a team id to the clear-message address, with no processor. The callback
 * receives a ResJO with a single int result.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class ClearMsgTask extends BaseTask {
    public ClearMsgTask(boolean isAsync, ClearMsgTask.BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.GET,
                UserWebUrl.CLEAR_MSG,
                isAsync,
                bodyJO,
                callback,
                null);
    }

    public static class BodyJO {
        public String teamId;
    }

    public static class ResJO {
        /**
         * An int, so it reads 0 when the reply does not fill it.
         */
        public int result;
    }
}
