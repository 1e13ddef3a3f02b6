/*
 * Posts teamId, dptId and an int status to UserWebUrl.DPT_DELETE; the reply maps to an empty
 * ResJO, so the callback can read nothing from it beyond receiving it.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 删除组织
 */

public class DelDptTask extends BaseTask<DelDptTask.ResJO, DelDptTask.ResJO> {

    public DelDptTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, UserWebUrl.DPT_DELETE, async, bodyJO, myAppServerCallBack, null);
    }

    public static final class ResJO {
    }

    public static class BodyJO {
        public String teamId;
        public String dptId;
        public int status;
    }
}
