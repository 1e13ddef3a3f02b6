/*
 * Posts device and car identifiers (sn, din, deviceType, carId, teamId, serviceId) to the bind-car
 * address, with no processor. The reply type ResJO has no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class BindCarTask extends BaseTask {
    public BindCarTask(boolean isAsync, BindCarTask.BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST,
                CarWebUrl.BIND_CAR,
                isAsync,
                bodyJO,
                callback,
                null);
    }

    public static class BodyJO {
        public String sn;
        public String din;
        /**
         * deviceType is an int, so an unset value goes out as 0, while unset string fields stay
         * null.
         */
        public int deviceType;
        public String carId;
        public String teamId;
        public String serviceId;
    }

    public static final class ResJO {

    }
}
