/*
 * Fetches track points for one car by POSTing the nested BodyJO to the trace point URL, with the
 * callback typed to a list of GpsLatLng and no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 用途：轨迹监控
 */

public class GetCarTracePointTask extends BaseTask {

    public GetCarTracePointTask(boolean isAsync, BodyJO bodyJO,
                                MyAppServerCallBack<ArrayList<GpsLatLng>> callback) {
        super(TaskType.POST, CarWebUrl.TRACE_POINT, isAsync, bodyJO, callback, null);
    }

    /**
     * The body names the car by carId and bounds the requested window with startTime and endTime
     * longs.
     */
    public static class BodyJO {
        public String carId;
        public long startTime;
        public long endTime;
    }
}
