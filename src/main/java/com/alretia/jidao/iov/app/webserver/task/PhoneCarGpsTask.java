/*
 * Reports a phone GPS position by posting a PhoneCarGps body to the GPS upload address. ResJO
 * declares no fields, so the callback gets no data back.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.request.PhoneCarGps;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 手机仿车-上报GPS
 */
public class PhoneCarGpsTask extends BaseTask {

    public PhoneCarGpsTask(boolean async, PhoneCarGps body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.UP_GPS, async, body, callback, null);
    }

    public static final class ResJO {

    }
}
