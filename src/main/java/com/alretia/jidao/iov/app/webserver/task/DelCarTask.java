/*
 * Requests CarWebUrl.DEL_CAR with TaskType.GET, passing a BodyJO that holds only carId, and gives
 * BaseTask no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 删除车辆
 */

public class DelCarTask extends BaseTask<DelCarTask.ResJO, DelCarTask.ResJO> {

    public DelCarTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.GET, CarWebUrl.DEL_CAR, async, bodyJO, myAppServerCallBack, null);
    }

    /**
     * Declares no fields, so the callback gets an object that carries no response data.
     */
    public static final class ResJO {

    }

    public static class BodyJO {
        public String carId;
    }
}
