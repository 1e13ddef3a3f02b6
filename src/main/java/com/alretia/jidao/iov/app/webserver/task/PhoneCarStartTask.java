/*
 * Opens a phone-as-vehicle session with a POST of the starting longitude, latitude, car ID and
 * team ID. PhoneCarEndTask sends the same fields to close the session, and ResJO here declares no
 * fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 手机仿车-开始请求
 */
public class PhoneCarStartTask extends BaseTask {

    public PhoneCarStartTask(boolean async, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.PHONE_CAR_START, async, body, callback, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {
        public double longitude;
        public double latitude;
        public String carId;
        public String teamId;
    }
}
