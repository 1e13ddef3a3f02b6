/*
 * Posts an empty-body request to the ALI_AUTH_JSON address. On success the callback gets a ResJO
 * whose single field authStr carries the returned string.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class AliAuthJsonTask extends BaseTask {
    public AliAuthJsonTask(boolean isAsync, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.ALI_AUTH_JSON,
                isAsync,
                null,
                callback,
                null);
    }

    public static final class ResJO {
        public String authStr;
    }
}
