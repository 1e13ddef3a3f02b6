/*
 * Reads the push message switch settings with a POST to the message switch URL that sends no body,
 * and the callback receives a MsgSwitch.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.user.MsgSwitch;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * description 获取消息推送开关配置
 */

public class GetMsgSwitchTask extends BaseTask {

    public GetMsgSwitchTask(boolean isAsync, MyAppServerCallBack<MsgSwitch> callbac) {
        super(TaskType.POST, UserWebUrl.GET_MSG_SWITCH, isAsync, null, callbac, null);
    }
}
