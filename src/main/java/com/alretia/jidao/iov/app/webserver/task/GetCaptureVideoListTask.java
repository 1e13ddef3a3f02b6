/*
 * Posts a BodyJO to CarWebUrl.CAPTURE_VIDEO_LST and gives the callback a ResJO whose data field
 * wraps an int fetchType and a list of CaptureVideoFileInfo entries.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.CaptureVideoFileInfo;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 获取短视频列表
 */

public class GetCaptureVideoListTask extends BaseTask<GetCaptureVideoListTask.ResJO, GetCaptureVideoListTask.ResJO> {

    public GetCaptureVideoListTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.CAPTURE_VIDEO_LST, async, bodyJO, myAppServerCallBack, null);
    }

    public static class ResJO {
        public VideoLst data;

        /**
         * A non-static inner class, so creating a VideoLst from Java code needs an enclosing ResJO
         * instance.
         */
        public class VideoLst {
            public int fetchType;
            public ArrayList<CaptureVideoFileInfo> responseDtos;
        }
    }

    public static class BodyJO {
        public String din;
        /**
         * Sends 15 unless the caller changes it; the boxed Long time fields stay null when unset,
         * while the int fields default to 0.
         */
        public int pageSize = 15;
        public Long startTime;
        public Long endTime;
        public int mediaType;
        public Long lastStartTime;
    }
}
