/*
 * Posts the team id to one of three car-list addresses, chosen by two constructor flags. The
 * callback gets a ResJO that wraps an AppCar.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.AppCar;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class CarListTask extends BaseTask {
    public CarListTask(boolean isAsync, boolean isRang, int type, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST,
                isRang ? 0 == type ? CarWebUrl.CAR_RANG_LIST : CarWebUrl.CAR_RANG_SING_LIST  : CarWebUrl.CAR_LIST,
                isAsync,
                bodyJO,
                callBack,
                null);
    }

    public static class BodyJO {
        public String teamId;
    }

    public static final class ResJO{
        public AppCar appCar;
    }
}
