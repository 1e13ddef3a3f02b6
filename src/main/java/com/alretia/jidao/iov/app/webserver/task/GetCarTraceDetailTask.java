/*
 * Builds POST requests for trip data. Each constructor picks an endpoint and passes it to BaseTask
 * with the async flag, a body and a typed callback, and passes no processor. The first constructor
 * sends a CarTraceDetailDto to the trace detail URL. The next two send the nested BodyJO time
 * window and din to the video and picture URLs, and the picture one is always async. The last
 * sends no body to a literal path and expects a list of GpsLatLng.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailDto;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDetailEntity;
import com.alretia.jidao.iov.app.webserver.result.cartrace.GpsLatLng;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 用途：行程详情
 */

public class GetCarTraceDetailTask extends BaseTask {

    public GetCarTraceDetailTask(boolean isAsync, CarTraceDetailDto carTraceDetailDto,
                                 MyAppServerCallBack<CarTraceDetailEntity> callback) {
        super(TaskType.POST, CarWebUrl.TRACE_DETAIL, isAsync, carTraceDetailDto, callback, null);
    }

    public GetCarTraceDetailTask(boolean isAsync, BodyJO param, MyAppServerCallBack<CarTraceDetailEntity> callback) {
        super(TaskType.POST, CarWebUrl.TRACE_VIDEO, isAsync, param, callback, null);
    }

    public GetCarTraceDetailTask(BodyJO param, MyAppServerCallBack<CarTraceDetailEntity> callback) {
        super(TaskType.POST, CarWebUrl.TRACE_PIC, true, param, callback, null);
    }

    public GetCarTraceDetailTask(boolean isAsync, MyAppServerCallBack<ArrayList<GpsLatLng>> callback) {
        super(TaskType.POST, "fleet/tracereview", isAsync, null, callback, null);
    }

    public static class BodyJO {
        public long startTime;
        public long endTime;
        public String din;
    }
}
