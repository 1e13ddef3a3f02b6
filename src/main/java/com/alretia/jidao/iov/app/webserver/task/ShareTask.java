/*
 * Configures a TaskType.POST call to CarWebUrl.SHARE whose body pairs an int type with a
 * ShareRequestData payload, with the callback typed for a ShareData result.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.ShareRequestData;
import com.alretia.jidao.iov.app.webserver.result.ShareData;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class ShareTask extends BaseTask {
    public ShareTask(boolean isAsync, BodyJO body, MyAppServerCallBack<ShareData> callback) {
        super(TaskType.POST, CarWebUrl.SHARE, isAsync, body, callback, null);
    }

    public static class BodyJO {
        /**
         * An int, so it is sent as 0 when the caller does not set it.
         */
        public int type;
        public ShareRequestData data;
    }
}
