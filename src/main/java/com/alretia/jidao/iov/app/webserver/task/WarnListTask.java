/*
 * Posts a car id and an alarm type to the warning list endpoint. It receives a list of WarnEntity
 * alarms together with a Param.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.WarnEntity;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class WarnListTask extends BaseTask {

    public static final class ResJO {
        public ArrayList<WarnEntity> alarms;
        public Param param;
    }

    /**
     * The same Param type is returned in ResJO and sent in BodyJO, so the param from one reply can
     * be set on the next request. It keeps a separate time string for each alarm category.
     */
    public static class Param {
        public String onOffPageTime;
        public String drivePageTime;
        public String carPageTime;
    }

    public static class BodyJO {
        public Param param;

        public String carId;
        public int alarmType;
    }

    /**
     * These values are meant for BodyJO.alarmType, one for each of the three Param time strings.
     */
    public static class AlarmType {
        public static int ALARM_TYPE_CAR = 1;
        public static int ALARM_TYPE_DRIVE = 2;
        public static int ALARM_TYPE_ON_OFF = 3;
    }

    public WarnListTask(boolean isAsync, BodyJO bodyJO, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST, CarWebUrl.WARN_LIST, isAsync, bodyJO, callBack, null);
    }
}
