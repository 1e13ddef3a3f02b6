/*
 * Checks with a GET whether the phone may enter a team as a simulated vehicle. It sends only the
 * teamId and gets back a PhoneCarEnter result, as a step apart from the start, GPS and end tasks.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.PhoneCarEnter;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 团队进入
 * 手机仿车-进入团队鉴权
 */
public class PhoneCarEnterTask extends BaseTask {

    public PhoneCarEnterTask(boolean async, BodyJO body, MyAppServerCallBack<PhoneCarEnter> callback) {
        super(TaskType.GET, CarWebUrl.PHONE_CAR_ENTER, async, body, callback, null);
    }

    public static class BodyJO {
        public String teamId;
    }
}
