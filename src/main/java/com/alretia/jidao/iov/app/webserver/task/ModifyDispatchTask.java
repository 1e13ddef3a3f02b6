/*
 * Posts a change of dispatch status to the modify-dispatch address. The dispatch and team are
 * named by string IDs and the new status is an int; the reply type ResJO declares no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 调度变更
 */
public class ModifyDispatchTask extends BaseTask {

    public ModifyDispatchTask(boolean bsync, BodyJO bodyJO,
                              MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.MODIFY_DISPATCH, bsync, bodyJO, callBack, null);
    }

    public static class ResJO {

    }

    public static class BodyJO {
        public String dispatchId;
        public int dispatchStatus;
        public String teamId;
    }

}
