/*
 * Posts the user's choice on sharing their driver licence photo with other members. BodyJO holds a
 * single int flag and the reply ResJO declares no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

/**
 * 是否同意公开驾驶证照片
 */
public class OpenDriverLicenseTask extends BaseTask {

    public OpenDriverLicenseTask(boolean async, BodyJO bodyJO,
                                 MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.DRIVER_LICENSE_OPEN, async, bodyJO, callBack, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {
        /**
         * 是否同意给其他成员公开
         */
        public int isShare;

        public BodyJO() {

        }
    }
}
