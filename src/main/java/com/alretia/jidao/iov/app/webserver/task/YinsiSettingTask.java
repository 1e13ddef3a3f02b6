/*
 * Posts new privacy flag values to the privacy setting endpoint. The reply type ResJO declares no
 * fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

public class YinsiSettingTask extends BaseTask {
    public static final class ResJO {
    }

    public static final class BodyJO {
        /**
         * Boxed Integer fields can stay null rather than taking the int default of 0, so a caller
         * can set one flag and leave the other unset.
         */
        public Integer personalRecommend;
        public Integer teamAddVerify;
    }

    public YinsiSettingTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST, UserWebUrl.YIN_SI_SETTING, isAsync, bodyJO, callback, null);
    }
}
