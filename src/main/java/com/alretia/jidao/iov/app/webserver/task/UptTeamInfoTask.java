/*
 * Posts a Team as the body to the team-info update endpoint, and the callback is typed to receive
 * a Team in reply.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public final class UptTeamInfoTask extends BaseTask {
    public UptTeamInfoTask(boolean isAsync, Team bodyJO, MyAppServerCallBack<Team> callBack) {
        super(BaseTask.TaskType.POST, UserWebUrl.UPT_TEAM_INFO, isAsync, bodyJO, callBack, null);
    }
}
