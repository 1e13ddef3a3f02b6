/*
 * Stops playback for a device by sending BodyJO's din and channelId with a GET to the history live
 * stop URL; ResJO declares no fields and only types the callback.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 用途：结束回放视频 task
 */

public class HistoryLiveStopTask extends BaseTask {

    public HistoryLiveStopTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.GET, CarWebUrl.HISTORY_LIVE_STOP, isAsync, bodyJO, callback, null);
    }

    public static final class BodyJO{
        public String din;
        public Integer channelId;
    }

    public static final class ResJO{

    }
}
