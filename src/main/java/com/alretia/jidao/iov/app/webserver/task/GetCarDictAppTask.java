/*
 * Sends a GET to CarWebUrl.CAR_DICT_APP with a null body and returns the reply to the callback as
 * a CarDictEntity; callers supply only the async flag and callback.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarDictEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 获取车辆字典
 */

public class GetCarDictAppTask extends BaseTask<CarDictEntity, CarDictEntity> {

    public GetCarDictAppTask(boolean async, MyAppServerCallBack<CarDictEntity> myAppServerCallBack) {
        super(TaskType.GET, CarWebUrl.CAR_DICT_APP, async, null, myAppServerCallBack, null);
    }
}
