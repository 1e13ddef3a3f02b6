/*
 * Requests a vehicle's trip list by POSTing a CarTraceDto to the trace list URL; BaseTask gets the
 * async flag and a callback typed to a list of TraceList, and no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cartrace.CarTraceDto;
import com.alretia.jidao.iov.app.webserver.result.one.TraceList;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 用途：车辆行程列表
 */

public class GetCarTraceListTask extends BaseTask {

    public GetCarTraceListTask(boolean isAsync, CarTraceDto carTraceDto,
                               MyAppServerCallBack<ArrayList<TraceList>> callback) {
        super(TaskType.POST, CarWebUrl.TRACE_LIST, isAsync, carTraceDto, callback, null);
    }

}
