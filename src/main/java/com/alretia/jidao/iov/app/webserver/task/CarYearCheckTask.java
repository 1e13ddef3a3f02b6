/*
 * Sends a GET with a single carId to the car-year-check address, with no processor. The reply type
 * ResJO declares no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class CarYearCheckTask extends BaseTask {
    public CarYearCheckTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.GET,
                CarWebUrl.CAR_YEAR_CHECK,
                isAsync,
                bodyJO,
                callback,
                null);
    }

    public static class BodyJO {
        public String carId;
    }

    public static final class ResJO {

    }
}
