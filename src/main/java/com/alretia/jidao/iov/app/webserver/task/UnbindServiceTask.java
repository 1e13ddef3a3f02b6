/*
 * Configures a TaskType.GET call to CarWebUrl.UN_BIND_SERVICE for one carId, the same body shape
 * as UnbindCarTask; ResJO holds no fields.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

//解绑车辆的服务
public class UnbindServiceTask extends BaseTask {
    public UnbindServiceTask(boolean success, BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.GET, CarWebUrl.UN_BIND_SERVICE, success, body, callBack, null);
    }

    public static class BodyJO {
        public String carId;
    }

    public final static class ResJO {
    }

}
