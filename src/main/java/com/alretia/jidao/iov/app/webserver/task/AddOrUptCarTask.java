/*
 * Posts a CarInfoEntity to the add-or-update car address, with no processor. Each static helper
 * sets one field on the entity it is given and returns that same instance. A caller can therefore
 * nest them, as in license(modelId(info, id), plate), before passing the result to the
 * constructor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class AddOrUptCarTask extends BaseTask {
    public AddOrUptCarTask(boolean isAsync, CarInfoEntity carInfo, MyAppServerCallBack<ResJO> callback) {
        super(BaseTask.TaskType.POST,
                CarWebUrl.ADD_OR_UPT_CAR,
                isAsync,
                carInfo,
                callback,
                null);
    }

    public static final class ResJO {
    }

    /**
     * Changes and returns the argument itself, not a copy. A null carInfo throws
     * NullPointerException here, as in every helper below.
     */
    public static CarInfoEntity modelId(CarInfoEntity carInfo, String modelId){
        carInfo.setModelId(modelId);
        return carInfo;
    }

    public static CarInfoEntity firstMile(CarInfoEntity carInfo, double firstMile){
        carInfo.setFirstMile(firstMile);
        return carInfo;
    }

    /**
     * The gas argument is stored through setGasNo.
     */
    public static CarInfoEntity gasNum(CarInfoEntity carInfo, int gas){
        carInfo.setGasNo(gas);
        return carInfo;
    }

    public static CarInfoEntity license(CarInfoEntity carInfo, String license){
        carInfo.setLisence(license);
        return carInfo;
    }

    public static CarInfoEntity dpt(CarInfoEntity carInfo, String dptId){
        carInfo.setDptId(dptId);
        return carInfo;
    }
}
