/*
 * Starts playback streaming for a device channel: BodyJO is POSTed to the history live publish
 * URL, and the callback receives ResJO with a msg and a data string.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 用途：回放推流接口 task
 */

public class HistoryLivePublishTask extends BaseTask {

    public HistoryLivePublishTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<HistoryLivePublishTask.ResJO> callback) {
        super(TaskType.POST, CarWebUrl.HISTORY_LIVE_PUBLISH, isAsync, bodyJO, callback, null);
    }

    public static final class BodyJO {

        public String din;
        public long startTime;
        public long endTime;
        /**
         * playType is preset to 1, so a body sent without changing it asks for mode 1;
         * warnNotifyTag and channelId start at 0.
         */
        public int playType = 1;// 1回放点播	0直播点播
        public int warnNotifyTag;
        public int channelId;
    }

    public static final class ResJO {
        public String msg;
        public String data;
    }
}
