/*
 * Posts a car id, gis id, alarm id and alarm time to the warning detail endpoint and receives a
 * single WarnEntity.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

public class WarmDetailTask extends BaseTask {

    public static class BodyJO {
        public String carId;
        public String gisId;
        public int alarmId;
        public long alarmTime;
    }

    public WarmDetailTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<WarnEntity> callBack) {
        super(BaseTask.TaskType.POST, CarWebUrl.WARN_DETAIL, isAsync, bodyJO, callBack, null);
    }
}
