/*
 * Sends a GET with a model id and car id to the car-model-params address, with no processor. The
 * callback expects an ArrayList of CarModelParams.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelParams;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class CarModelParamsTask extends BaseTask {
    public CarModelParamsTask(boolean isAsync, CarModelParamsTask.BodyJO bodyJO, MyAppServerCallBack<ArrayList<CarModelParams>> callBack) {
        super(BaseTask.TaskType.GET,
                CarWebUrl.CAR_MODEL_PARAMS,
                isAsync,
                bodyJO,
                callBack,
                null);
    }

    /**
     * Both fields are strings, so either can be left null when the caller fills in only one.
     */
    public static class BodyJO {
        public String modelId;
        public String carId;
    }
}
