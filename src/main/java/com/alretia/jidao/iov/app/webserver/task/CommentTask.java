/*
 * Posts a dispatch id with two int scores to the comment address, with no processor. The reply
 * type ResJO has no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class CommentTask extends BaseTask {
    public CommentTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.COMMENT,
                isAsync,
                bodyJO,
                callBack,
                null);
    }

    public static class BodyJO {
        public String dispatchId;
        /**
         * Both scores are ints, so a score the caller never sets is sent as 0.
         */
        public int driverScore;
        public int carScore;
    }

    public static final class ResJO {

    }
}
