/*
 * Loads one push message: BodyJO's messageId is sent with a GET to the message view URL, and the
 * callback receives the result as a MessageListEntity, with no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class GetPushMessageTask extends BaseTask {

    public GetPushMessageTask(boolean isAsync, BodyJO body, MyAppServerCallBack<MessageListEntity> callback) {
        super(TaskType.GET, UserWebUrl.MESSAGE_VIEW, isAsync, body, callback, null);
    }

    public static class BodyJO {
        public String messageId;
    }

}
