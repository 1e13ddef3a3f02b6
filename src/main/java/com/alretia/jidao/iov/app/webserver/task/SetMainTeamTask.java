/*
 * Configures a TaskType.GET call to UserWebUrl.SET_MAIN_TEAM with only a teamId in its body; the
 * fieldless ResJO holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//设置主车队
public final class SetMainTeamTask extends BaseTask {
    public SetMainTeamTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.GET, UserWebUrl.SET_MAIN_TEAM, success, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
    }

    public final static class ResJO {
    }
}
