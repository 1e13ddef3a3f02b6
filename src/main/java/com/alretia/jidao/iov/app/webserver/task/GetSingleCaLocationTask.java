/*
 * Gets one car's map position by POSTing BodyJO to the single car home URL. The body pairs the
 * carId with a nested CarDynamicDto of parameters, and the callback receives a
 * SingleCarLocationEntity.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.cardynamic.CarDynamicDto;
import com.alretia.jidao.iov.app.webserver.result.one.SingleCarLocationEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 用途：获取单车地图位置
 */

public class GetSingleCaLocationTask extends BaseTask {

    public GetSingleCaLocationTask(boolean isAsync, BodyJO bodyJO,
                                   MyAppServerCallBack<SingleCarLocationEntity> callback) {
        super(TaskType.POST, CarWebUrl.HOME_SINGLE_CAR, isAsync, bodyJO, callback, null);
    }

    public static class BodyJO {
        public String carId;
        public CarDynamicDto params;
    }
}
