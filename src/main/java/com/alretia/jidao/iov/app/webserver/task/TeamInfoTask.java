/*
 * Configures a TaskType.POST call to UserWebUrl.TEAM_INFO for one teamId, with the callback typed
 * for a single Team and no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public final class TeamInfoTask extends BaseTask {
    public TeamInfoTask(boolean success, BodyJO body, MyAppServerCallBack<Team> callback) {
        super(TaskType.POST, UserWebUrl.TEAM_INFO, success, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
    }
}
