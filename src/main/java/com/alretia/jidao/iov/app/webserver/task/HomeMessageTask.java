/*
 * Fetches workbench message statistics for a team: BodyJO's teamId is sent with a GET to the home
 * message URL, and the callback receives a HomeMsg.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.HomeMsg;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 用途：获工作台消息统计
 */

public class HomeMessageTask extends BaseTask {

    public HomeMessageTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<HomeMsg> callback) {
        super(TaskType.GET, UserWebUrl.HOME_MESSAGE, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String teamId;
    }
}
