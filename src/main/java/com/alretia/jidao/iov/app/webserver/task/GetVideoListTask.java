/*
 * Lists remote recordings for a device: BodyJO is POSTed to the video list URL, and the callback
 * receives ResJO, which wraps a VideoLst holding a fetchType and the VideoFileInfo entries.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.VideoFileInfo;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 用途：远程录像
 */

public class GetVideoListTask extends BaseTask {

    public GetVideoListTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.VIDEO_LST, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String din;
        public Long startTime;
        public Long endTime;
        public Integer channelId;
        /**
         * length starts at 20 in every new BodyJO, while startTime, endTime, channelId and
         * lastStartTime are boxed and stay null unless set.
         */
        public int length = 20;
        public Long lastStartTime;
    }

    public static class ResJO {
        public VideoLst data;

        public class VideoLst {
            public int fetchType;
            public ArrayList<VideoFileInfo> responseDtos;
        }
    }
}
