/*
 * Loads every message push setting with a POST that sends no body, returning an ArrayList of
 * MessageSwitch to the callback. The async flag passes to BaseTask unchanged and no processor is
 * set.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.MessageSwitch;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 初始化查询所有消息推送方式
 */
public class QueryMessageSwitchTask extends BaseTask {

    public QueryMessageSwitchTask(boolean async,
                                  MyAppServerCallBack<ArrayList<MessageSwitch>> callBack) {
        super(TaskType.POST, UserWebUrl.QUERY_MESSAGE_SWITCH, async, null, callBack, null);
    }

    public static class BodyJO {

    }
}
