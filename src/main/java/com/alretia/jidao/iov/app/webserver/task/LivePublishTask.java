/*
 * Requests a live audio-video stream with a POST to the live-publish address. The body names the
 * device by din, the channel and the stream type, and ResJO brings back msg and data strings.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class LivePublishTask extends BaseTask {

    public LivePublishTask(boolean sort, BodyJO bodyJO,
                           MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, CarWebUrl.LIVE_PUBLISH, sort, bodyJO, callBack, null);
    }

    public static final class ResJO {

        public String msg;
        public String data;
    }

    public static class BodyJO {
        //        1、实时音视频 主码流
        //        2、实时音视频 子码流
        public int playType;
        public String din;
        /**
         * Boxed Integer, unlike the int playType, so a channel can be left null instead of
         * defaulting to 0.
         */
        public Integer channelId;
    }
}
