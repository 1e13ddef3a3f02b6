/*
 * Builds a POST to the join-team address from a BodyJO of four strings, passing the async flag and
 * callback straight to BaseTask with no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 加入团队
 */
public final class JoinTeamTask extends BaseTask {

    public JoinTeamTask(boolean async, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, UserWebUrl.JOIN_TEAM, async, body, callback, null);
    }

    /**
     * ResJO declares no fields, so the callback's result object carries no data beyond the call's
     * outcome.
     */
    public static final class ResJO {

    }

    public static class BodyJO {
        public String userNickName;
        public String shareDptId;
        public String password;
        public String teamCode;
    }

}
