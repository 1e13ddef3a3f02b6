/*
 * Posts a teamId and a list of department ids to CarWebUrl.HOME_LOCATION and delivers the reply as
 * a CarLocationEntity; the flag is named isAsync here but is forwarded in the same place as async
 * in the other tasks.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.CarLocationEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 获取用户车辆位置信息
 */

public class GetCaLocationTask extends BaseTask<CarLocationEntity, CarLocationEntity> {

    public GetCaLocationTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<CarLocationEntity> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.HOME_LOCATION, isAsync, bodyJO, myAppServerCallBack, null);
    }

    public static class BodyJO {
        public String teamId;
        public ArrayList<String> dptIds;
    }
}
