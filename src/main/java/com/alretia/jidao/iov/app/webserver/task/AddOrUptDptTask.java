/*
 * Posts a BodyJO of four string fields to the add-or-update department address, with no processor.
 * The reply type ResJO has no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class AddOrUptDptTask extends BaseTask {
    public AddOrUptDptTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST,
                UserWebUrl.ADD_OR_UPT_DPT,
                isAsync,
                bodyJO,
                callback,
                null);
    }

    /**
     * BaseTask.request hands this object to WebServerUtil.object2Map to build the parameters.
     * Fields the caller leaves unset stay null.
     */
    public static class BodyJO {
        public String teamId;
        public String dptId;
        public String ppDptId;
        public String dptName;
    }

    public static final class ResJO {
    }
}
