/*
 * Posts a mobile number, a request type and a code to the code-validation endpoint. The reply
 * carries a code string and a boolean result.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public final class ValidCodeTask extends BaseTask {
    public static final class ResJO {
        public String code;
        public boolean result;
    }

    public static class BodyJO {
        public String userMobile;
        public int reqType;

        public String code;

//        1-主账号，2-团队子账号
        public int userType = 2;
    }

    public ValidCodeTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.VALID_CODE, isAsync, bodyJO, callBack, null);
    }
}
