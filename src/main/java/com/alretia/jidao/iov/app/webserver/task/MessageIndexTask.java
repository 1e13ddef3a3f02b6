/*
 * Loads the message centre front page with a GET that sends no body, and hands the callback an
 * ArrayList of MessageIndex entries. The async flag passes to BaseTask unchanged.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.MessageIndex;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 消息中心首页
 */
public class MessageIndexTask extends BaseTask {
    public MessageIndexTask(boolean async,
                            MyAppServerCallBack<ArrayList<MessageIndex>> callBack) {
        super(TaskType.GET, UserWebUrl.MESSAGE_INDEX, async, null, callBack, null);
    }
}
