/*
 * Posts a mobile number to the mobile validation endpoint. ResJO declares no fields, so nothing
 * from the reply body is mapped onto it.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public final class ValidMobileRegTask extends BaseTask {
    public static final class ResJO {
        // 已经注册过则返回1002
    }

    public static class BodyJO {
        public String userMobile;
    }

    public ValidMobileRegTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST, UserWebUrl.VALID_MOBILE, isAsync, bodyJO, callback, null);
    }
}
