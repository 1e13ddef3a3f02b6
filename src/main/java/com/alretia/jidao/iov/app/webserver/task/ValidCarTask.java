/*
 * Sends a license value as a GET request to the car validation endpoint. Unlike most tasks here it
 * uses GET, and the reply is read into ResJO as a list of ValidModelInfo entries.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.ValidModelInfo;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class ValidCarTask extends BaseTask {

    public static class BodyJO {
        public String lisence;
    }

    public static class ResJO {
        public ArrayList<ValidModelInfo> modelInfoArrs;
    }

    public ValidCarTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.GET, CarWebUrl.VALID_CAR, isAsync, bodyJO, callBack,
                null);
    }
}
