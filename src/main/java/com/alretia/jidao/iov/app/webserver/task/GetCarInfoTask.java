/*
 * Sends carId with a GET to CarWebUrl.CAR_INFO and passes the reply, typed as CarInfoEntity, to
 * the callback with no processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 获取车辆信息
 */

public class GetCarInfoTask extends BaseTask<CarInfoEntity, CarInfoEntity> {

    public GetCarInfoTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<CarInfoEntity> myAppServerCallBack) {
        super(TaskType.GET, CarWebUrl.CAR_INFO, async, bodyJO, myAppServerCallBack, null);
    }

    public static class BodyJO {
        /**
         * No default is given, so it stays null unless the caller sets it.
         */
        public String carId;
    }
}
