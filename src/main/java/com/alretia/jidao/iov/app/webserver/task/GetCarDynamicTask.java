/*
 * Posts a request and returns a CarDynamicEntity through one of two constructors: one sends a
 * BodyJO of carId and CarDynamicDto params to CarWebUrl.CAR_DYNAMIC, the other sends no body to a
 * fixed path.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 获取车辆实时信息
 */

public class GetCarDynamicTask extends BaseTask<CarDynamicEntity, CarDynamicEntity> {

    public GetCarDynamicTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<CarDynamicEntity> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.CAR_DYNAMIC, async, bodyJO, myAppServerCallBack, null);
    }

    public GetCarDynamicTask(boolean async, MyAppServerCallBack<CarDynamicEntity> myAppServerCallBack) {
        // Uses a literal path with its query string built in, not a CarWebUrl constant, so every
        // call through this constructor sends the same request and takes no car id from the
        // caller.
        super(TaskType.POST, "realstate/get?cid=1003604924158844929&sid=s03&plate=123", async, null, myAppServerCallBack, null);
    }

    public static class BodyJO {
        public String carId;
        public CarDynamicDto params;
    }
}
