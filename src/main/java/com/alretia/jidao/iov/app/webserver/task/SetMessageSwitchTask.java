/*
 * Configures a TaskType.POST call to UserWebUrl.SET_MESSAGE_SWITCH with two int fields, msgType
 * and msgSwitch, both 0 unless set; the fieldless ResJO holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//更新消息设置
public class SetMessageSwitchTask extends BaseTask {
    public SetMessageSwitchTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, UserWebUrl.SET_MESSAGE_SWITCH, success, body, callback, null);
    }

    public static class BodyJO {
        public int msgType;
        public int msgSwitch;
    }

    public final static class ResJO {
    }
}
