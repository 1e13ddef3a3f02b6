/*
 * Posts a service status and team id to the change-fee-list address, with no processor. The
 * callback expects an ArrayList of FeeEntity.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.FeeEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class ChangeFeeListTask extends BaseTask {
    public ChangeFeeListTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ArrayList<FeeEntity>> callback) {
        super(BaseTask.TaskType.POST,
                CarWebUrl.CHANGE_FEE_LIST,
                isAsync,
                bodyJO,
                callback,
                null);
    }

    public static class BodyJO {
        /**
         * An Integer rather than an int, so it can be left null instead of defaulting to 0.
         */
        public Integer serviceStatus;
        public String teamId;
    }
}
