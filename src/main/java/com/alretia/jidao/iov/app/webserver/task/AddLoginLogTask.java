/*
 * Posts a login-log request to the user service with no body and no processor, and reports to the
 * callback. ResJO declares no fields, so only success or failure reaches the caller.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class AddLoginLogTask extends BaseTask {
    public AddLoginLogTask(boolean isAsync, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.ADD_LOGIN_LOG,
                isAsync,
                null,
                callback,
                null);
    }

    public static final class ResJO {
    }
}
