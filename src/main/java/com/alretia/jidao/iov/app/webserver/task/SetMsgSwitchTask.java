/*
 * Configures a TaskType.POST call to UserWebUrl.SET_MSG_SWITCH, using an existing MsgSwitch object
 * as its body instead of a nested BodyJO; ResJO holds no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.MsgSwitch;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

//设置消息开关
public class SetMsgSwitchTask extends BaseTask {
    public SetMsgSwitchTask(boolean on, MsgSwitch body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.SET_MSG_SWITCH, on, body, callBack, null);
    }

    public final static class ResJO {
    }
}
