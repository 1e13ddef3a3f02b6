/*
 * Configures a TaskType.POST call to CarWebUrl.UPT_CAR with a CarInfoEntity as the body and a
 * SaveCarTaskProcessor; the static helpers build entities for single-field updates.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.processor.SaveCarTaskProcessor;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 更新车辆信息
 */
public class UptCarTask extends BaseTask {
    public UptCarTask(boolean success, CarInfoEntity body, MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        super(TaskType.POST, CarWebUrl.UPT_CAR, success, body, callBack, new SaveCarTaskProcessor());
    }

    /**
     * Calls only setCarId and setModelId on a new entity; other fields keep whatever the
     * constructor gives them.
     */
    public static CarInfoEntity modelId(String cid, String modelId) {
        CarInfoEntity entity = new CarInfoEntity();
        entity.setCarId(cid);
        entity.setModelId(modelId);
        return entity;
    }


    //修改气缸号
    public static CarInfoEntity gasNum(String cid, int gasNum) {
        // For gasNum("c1", 6) the entity gets carId "c1" and gasNo 6 through just these two
        // setters.
        CarInfoEntity entity = new CarInfoEntity();
        entity.setCarId(cid);
        entity.setGasNo(gasNum);
        return entity;
    }

}
