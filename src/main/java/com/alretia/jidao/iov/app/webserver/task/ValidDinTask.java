/*
 * Posts sn and din values to the din validation endpoint and reports failure through ResJO.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 新增车时需要判定下sn码
 */
public class ValidDinTask extends BaseTask {

    public static class BodyJO {
        public String sn;
        public String din;
    }

    public static class ResJO {
        // 失败时为-1
        private int status;

        /**
         * Only -1 counts as an error. Any other status, including the int default of 0 when the
         * field is never set, reads as success.
         */
        public boolean isError() {
            return status == -1;
        }
    }

    public ValidDinTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST, CarWebUrl.VALID_DIN, isAsync, bodyJO, callBack, null);
    }
}
