/*
 * Configures a TaskType.POST call to CarWebUrl.TRACE_DEL with a din and a long time value; the
 * fieldless ResJO holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

//清空轨迹
public class TraceDelTask extends BaseTask {
    public TraceDelTask(boolean success, BodyJO entity, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.TRACE_DEL, success, entity, callback, null);
    }

    public static class BodyJO {
        public String din;
        public long time;
    }

    public final static class ResJO {
    }
}
