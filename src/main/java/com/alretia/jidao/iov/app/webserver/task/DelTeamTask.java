/*
 * Posts teamId and code to UserWebUrl.DEL_TEAM and delivers an empty ResJO to the callback; the
 * task and its BodyJO are final, so new request fields must be added here, not in a subclass.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 删除租户
 */

public final class DelTeamTask extends BaseTask<DelTeamTask.ResJO, DelTeamTask.ResJO> {

    public DelTeamTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, UserWebUrl.DEL_TEAM, async, bodyJO, myAppServerCallBack, null);
    }

    public static final class ResJO {
    }

    public static final class BodyJO {
        public String teamId;
        public String code;
    }
}
