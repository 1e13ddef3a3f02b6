/*
 * Fetches workbench unread counts for a team by POSTing BodyJO's teamId to the home message red
 * URL, and the callback receives ResJO.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DriverOutCar;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 用途：工作台消息数量统计
 */

public class HomeMessageRedTask extends BaseTask {

    public HomeMessageRedTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, UserWebUrl.HOME_MESSAGE_RED, isAsync, bodyJO, callback, null);
    }

    /**
     * The two unread counts arrive as ints, but the four need counts are Strings, so callers must
     * parse them before doing arithmetic; dispatch carries a DriverOutCar.
     */
    public static class ResJO {
        public int workNoReadNum;
        public int msgNoReadNum;
        public String needApplyNum;
        public String needCarHandNum;
        public String needDispatchNum;
        public String needOutNum;
        public DriverOutCar dispatch;
    }

    public static class BodyJO {
        public String teamId;
    }
}
