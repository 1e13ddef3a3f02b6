/*
 * Posts a MessageListDto to the message-list address and receives a ResJO holding one page of
 * MessageListEntity items plus a pageTime string.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.MessageListDto;
import com.alretia.jidao.iov.app.webserver.result.three.message.MessageListEntity;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 消息中心-指令列表
 */
public class MessageListTask extends BaseTask {
    public MessageListTask(boolean async, MessageListDto body,
                           MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.MESSAGE_LIST, async, body, callBack, null);
    }

    public static final class ResJO {
        public String pageTime;
        /**
         * Like any object field, lst stays null unless the reply fills it, so callers should check
         * it before iterating.
         */
        public ArrayList<MessageListEntity> lst;
    }
}
