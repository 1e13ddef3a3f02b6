/*
 * Sends a POST with no body to the user cash endpoint and hands the reply to the callback as a
 * UserCash.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.UserCash;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class UserCashTask extends BaseTask {
    public UserCashTask(boolean isAsync, MyAppServerCallBack<UserCash> callBack) {
        super(TaskType.POST, UserWebUrl.USER_CASH, isAsync, null, callBack, null);
    }
}
