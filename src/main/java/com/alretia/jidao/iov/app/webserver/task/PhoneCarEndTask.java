/*
 * Ends a phone-as-vehicle session with a POST carrying the final longitude and latitude plus the
 * car and team IDs. It uses the same body fields as PhoneCarStartTask, and its ResJO declares no
 * fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 手机仿车-结束请求
 */
public class PhoneCarEndTask extends BaseTask {

    public PhoneCarEndTask(boolean async, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.PHONE_CAR_END, async, body, callback, null);
    }

    public static final class ResJO {

    }

    public static class BodyJO {
        /**
         * Unset doubles default to 0.0, so a missing position cannot be told apart from a real 0,0
         * position.
         */
        public double longitude;
        public double latitude;
        public String carId;
        public String teamId;
    }



}
