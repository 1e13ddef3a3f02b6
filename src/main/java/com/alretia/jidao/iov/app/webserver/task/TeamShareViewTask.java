package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.TeamShareData;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//查询单个车队的车队二维码
public class TeamShareViewTask extends BaseTask {
    public TeamShareViewTask(boolean success, BodyJO body, MyAppServerCallBack<TeamShareData> callback) {
        // Sent as GET with teamId; the callback is typed to TeamShareData rather than a nested
        // ResJO.
        super(TaskType.GET, UserWebUrl.TEAM_SHARE_VIEW, success, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
    }

}
