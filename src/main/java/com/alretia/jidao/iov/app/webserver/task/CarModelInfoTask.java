/*
 * Sends a GET to the car-model-info address and expects an ArrayList of CarModelEntity. Three
 * constructors differ only in the body they send: none, a brand, or a family. Each one attaches a
 * new CarModelInfoTaskProcessor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarModelEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;
import com.cc680.http.processor.BaseProcessor;

import java.util.ArrayList;

public class CarModelInfoTask extends BaseTask {
    /**
     * With a null body, BaseTask.request passes null to object2Map.
     */
    public CarModelInfoTask(boolean isAsync, MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        super(BaseTask.TaskType.GET,
                CarWebUrl.CAR_MODEL_INFO,
                isAsync,
                null,
                callBack,
                new CarModelInfoTaskProcessor());
    }

    /**
     * Same address as the other constructors; only the brand field is sent as a parameter.
     */
    public CarModelInfoTask(boolean isAsync, BodyJOBrand bodyJO, MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        super(BaseTask.TaskType.GET,
                CarWebUrl.CAR_MODEL_INFO,
                isAsync,
                bodyJO,
                callBack,
                new CarModelInfoTaskProcessor());
    }

    /**
     * Same address again; the family field is sent instead of brand.
     */
    public CarModelInfoTask(boolean isAsync, BodyJOFamily bodyJO, MyAppServerCallBack<ArrayList<CarModelEntity>> callBack) {
        super(BaseTask.TaskType.GET,
                CarWebUrl.CAR_MODEL_INFO,
                isAsync,
                bodyJO,
                callBack,
                new CarModelInfoTaskProcessor());
    }

    public static class BodyJOBrand {
        public String brand;
    }

    public static class BodyJOFamily {
        public String family;
    }

    /**
     * Returns the parsed list it receives, the same instance with no change, so a null list also
     * passes through as null.
     */
    private static class CarModelInfoTaskProcessor implements BaseProcessor<ArrayList<CarModelEntity>, ArrayList<CarModelEntity>> {
        @Override
        public ArrayList<CarModelEntity> onProcessor(ArrayList<CarModelEntity> data) {
            return data;
        }
    }
}
