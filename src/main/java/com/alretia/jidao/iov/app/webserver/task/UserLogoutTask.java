/*
 * Sends a POST with no body to the logout endpoint. The reply type ResJO declares no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public final class UserLogoutTask extends BaseTask {
    public static final class ResJO {
    }

    public UserLogoutTask(boolean isAsync, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.LOGOUT, isAsync, null, callBack, null);
    }
}
