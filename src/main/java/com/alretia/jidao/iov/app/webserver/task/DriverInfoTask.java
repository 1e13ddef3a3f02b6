/*
 * Sends a dispatchId with a GET to UserWebUrl.DRIVER_INFO and passes the reply, typed as
 * DriverInfoEntity, to the callback without a processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.DriverInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 任务详情
 */

public class DriverInfoTask extends BaseTask<DriverInfoEntity, DriverInfoEntity> {

    public DriverInfoTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<DriverInfoEntity> myAppServerCallBack) {
        super(TaskType.GET, UserWebUrl.DRIVER_INFO, async, bodyJO, myAppServerCallBack, null);
    }

    public static class BodyJO {
        /**
         * No default is given, so it stays null unless the caller sets it.
         */
        public String dispatchId;
    }
}
