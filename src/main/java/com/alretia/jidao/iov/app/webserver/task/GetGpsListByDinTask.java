/*
 * Fetches a GPS track by POSTing BodyJO to the GPS list URL, and the callback receives a
 * TraceDetailEntity. The body can name the vehicle by carId and din and bounds the window with
 * startTime and endTime longs.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.TraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 用途：轨迹监控
 */

public class GetGpsListByDinTask extends BaseTask {

    public GetGpsListByDinTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<TraceDetailEntity> callback) {
        super(TaskType.POST, CarWebUrl.GPS_LIST, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String carId;
        public long startTime;
        public long endTime;
        public String din;
    }
}
