/*
 * Sends teamId with a GET to UserWebUrl.WORK_FEE_RED_DOT and hands the callback a ResJO with a
 * single int alarmFlag, which stays 0 if never assigned.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 费用管理红点
 */

public class FeeRedDotTask extends BaseTask<FeeRedDotTask.ResJO, FeeRedDotTask.ResJO> {

    public FeeRedDotTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.GET, UserWebUrl.WORK_FEE_RED_DOT, async, bodyJO, myAppServerCallBack, null);
    }

    public static final class ResJO {
        public int alarmFlag;
    }

    public static class BodyJO {
        public String teamId;
    }
}
