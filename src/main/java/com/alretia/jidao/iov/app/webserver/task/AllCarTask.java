/*
 * Posts the team id to the all-car address with no processor. The callback is typed for an
 * ArrayList of CarInfoEntity rather than a wrapper class.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.CarInfoEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class AllCarTask extends BaseTask {
    public AllCarTask(boolean isAsync, AllCarTask.BodyJO bodyJO, MyAppServerCallBack<ArrayList<CarInfoEntity>> callBack) {
        super(BaseTask.TaskType.POST,
                CarWebUrl.ALL_CAR,
                isAsync,
                bodyJO,
                callBack,
                null);
    }

    /**
     * teamId is the only field, so it is the only value object2Map can draw parameters from.
     */
    public static class BodyJO {
        public String teamId;
    }
}
