/*
 * Configures a TaskType.POST call to UserWebUrl.TEAM_LIST and gives BaseTask a processor that
 * stores the returned teams through AppHelper.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.sys.AppHelper;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Team;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public final class TeamListTask extends BaseTask {
    public TeamListTask(boolean success, MyAppServerCallBack<ResJO> callback) {
        // null is passed as the body, and each task gets its own new processor instance.
        super(TaskType.POST, UserWebUrl.TEAM_LIST, success, null, callback, new TeamInfoTaskProcessor());
    }

    public final static class ResJO {
        public ArrayList<Team> teamList;
    }

    private static class TeamInfoTaskProcessor implements BaseProcessor<ResJO, ResJO> {

        @Override
        public ResJO onProcessor(ResJO resJO) {
            // A null response is returned as is, leaving stored teams untouched; a non-null
            // response with a null teamList still reaches saveTeams.
            if (resJO != null) {
                AppHelper.getInstance().saveTeams(resJO.teamList);
            }
            return resJO;
        }
    }
}
