/*
 * Asks with a GET that sends no body whether there are unread messages. The reply's integer result
 * is turned into a yes or no by isShow.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 判断当前是否有新消息需要读取
 */
public class MessageRedTask extends BaseTask {
    public MessageRedTask(boolean sort, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.GET, UserWebUrl.MESSAGE_UNREAD, sort, null, callback, null);
    }

    public static final class ResJO {
        public int result;

        /**
         * Only the value 1 counts as showing: 0, any other number, or a reply with no result (left
         * at 0) all give false.
         */
        public boolean isShow() {
            return result == 1;
        }
    }
}
