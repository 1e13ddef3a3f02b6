/*
 * Stops a live stream with a GET to the live-stop address, sending the same din and channelId pair
 * that LivePublishTask uses. The callback is typed on an empty ResJO.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class LiveStopTask extends BaseTask {

    public LiveStopTask(boolean sort, BodyJO bodyJO,
                        MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, CarWebUrl.LIVE_STOP, sort, bodyJO, callBack, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {
        public Integer channelId;
        public String din;
    }

}
