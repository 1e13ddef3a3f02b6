/*
 * Sends dptId with a GET to UserWebUrl.DPT_VIEW and hands the callback a ResJO holding two int
 * counts, carNum and userNum, which are 0 when never assigned.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 组织概览
 */

public final class DptViewTask extends BaseTask<DptViewTask.ResJO, DptViewTask.ResJO> {

    public DptViewTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.GET, UserWebUrl.DPT_VIEW, async, bodyJO, myAppServerCallBack, null);
    }

    public static final class ResJO {
        public int carNum;
        public int userNum;
    }

    public static final class BodyJO {
        public String dptId;
    }
}
