/*
 * Sends a GET to CarWebUrl.CAR_LST with a null body and gives BaseTask a new SaveCarTaskProcessor
 * on each construction, in the same slot where DriverBoardTask passes its TaskProcessor; the
 * result type is an ArrayList of CarInfoEntity.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 获取用户车辆列表
 */

public class GetCarListTask extends BaseTask<ArrayList<CarInfoEntity>, ArrayList<CarInfoEntity>> {

    public GetCarListTask(boolean async, MyAppServerCallBack<ArrayList<CarInfoEntity>> myAppServerCallBack) {
        super(TaskType.GET, CarWebUrl.CAR_LST, async, null, myAppServerCallBack, new SaveCarTaskProcessor());
    }
}
