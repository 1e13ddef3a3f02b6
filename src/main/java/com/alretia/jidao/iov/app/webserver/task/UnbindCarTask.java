/*
 * Configures a TaskType.GET call to CarWebUrl.UN_BIND for one carId; the fieldless ResJO holds no
 * response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

//解除绑定车辆
public class UnbindCarTask extends BaseTask {
    public UnbindCarTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, CarWebUrl.UN_BIND, success, body, callBack, null);
    }

    public static class BodyJO {
        public String carId;
    }

    public final static class ResJO {
    }
}
