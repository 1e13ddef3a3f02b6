/*
 * Posts a mobile number and a code to UserWebUrl.DEL_ACCOUNT; the callback receives a ResJO whose
 * boolean result and String reason are read from the reply, with result false and reason null when
 * unset.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 注销
 */

public class DelAccountTask extends BaseTask<DelAccountTask.ResJO, DelAccountTask.ResJO> {

    public DelAccountTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, UserWebUrl.DEL_ACCOUNT, async, bodyJO, myAppServerCallBack, null);
    }

    public static final class ResJO {
        public boolean result;
        public String reason;
    }

    public static class BodyJO {
        public String mobile;
        public String code;
    }
}
