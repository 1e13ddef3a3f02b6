/*
 * Posts a team id and a useSys value to the app-use address, with no processor. The reply type
 * ResJO has no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class AppUseTask extends BaseTask {
    public AppUseTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.APP_USE,
                isAsync,
                bodyJO,
                callback,
                null);
    }

    public static class BodyJO {
        public String teamId;
        /**
         * Starts at 1, so a caller that sets only teamId still carries useSys = 1.
         */
        public int useSys = 1;
    }

    public static final class ResJO {

    }
}
