/*
 * Posts a verification code, a mobile number and a new password to the password-update endpoint.
 * ResJO declares no fields, so no reply data is mapped.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class UptPswTask extends BaseTask {
    public static final class ResJO {
    }

    public static class BodyJO {
        public String code;
        public String userMobile;
        public String password;
    }

    public UptPswTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.UPT_PWD, isAsync, bodyJO, callBack, null);
    }
}
