/*
 * Posts teamId and pageTime to UserWebUrl.DRIVER_HISTORY; the ResJO passed to the callback holds
 * the returned DriverHistoryEntity items in lst along with a String pageTime.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DriverHistoryEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 司机端历史任务
 */

public class DriverHistoryTask extends BaseTask<DriverHistoryTask.ResJO, DriverHistoryTask.ResJO> {

    public DriverHistoryTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, UserWebUrl.DRIVER_HISTORY, async, bodyJO, myAppServerCallBack, null);
    }

    public static final class ResJO {
        /**
         * Has the same String type as BodyJO.pageTime, so the value returned here can be copied
         * into the body of the next request.
         */
        public String pageTime;
        public ArrayList<DriverHistoryEntity> lst;
    }

    public static class BodyJO {
        public String teamId;
        public String pageTime;
    }
}
