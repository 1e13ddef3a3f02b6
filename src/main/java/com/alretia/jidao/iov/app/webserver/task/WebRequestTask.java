/*
 * Sends a generic request whose method and url the caller chooses, with a free-form parameter map
 * as the body. It is always asynchronous because isAsync is fixed to true, unlike the other tasks
 * where the caller decides.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;

import java.util.Map;

public class WebRequestTask extends BaseTask {

    public static final class ResJO {
    }

    public static class BodyJO {
        public Map<String, Object> params;
    }

    public class WebRequest {

        public int type;
        public String url;
        public Map<String, Object> params;
    }

    public WebRequestTask(TaskType type, String url, BodyJO bodyJO, MyAppServerCallBack<ResJO>
            callback) {
        super(type, url, true, bodyJO, callback, null);
    }
}
