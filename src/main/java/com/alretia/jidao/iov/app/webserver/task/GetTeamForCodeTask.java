/*
 * Resolves a team from a team code: BodyJO's teamCode is sent with a GET to the team code view
 * URL, and the callback receives a Team.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class GetTeamForCodeTask extends BaseTask {

    public GetTeamForCodeTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<Team> callbac) {
        super(TaskType.GET, UserWebUrl.TEAM_CODE_VIEW, isAsync, bodyJO, callbac, null);
    }

    public static class BodyJO {
        public String teamCode;
    }

}
