/*
 * Posts a team id and export type to the coordinate address, with no processor. The callback gets
 * a ResJO whose list holds CoordinatePoint entries.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.CoordinatePoint;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class CoordinateTask extends BaseTask {
    public CoordinateTask(boolean isAsync, CoordinateTask.BodyJO body, MyAppServerCallBack<ResJO> callBack) {
        super(BaseTask.TaskType.POST,
                CarWebUrl.COORDINATE,
                isAsync,
                body,
                callBack,
                null);
    }

    public static class BodyJO {
        public String teamId;
        /**
         * Starts at 1, so a caller that sets only teamId still sends exportType = 1.
         */
        public int exportType = 1;
    }

    public static final class ResJO{
        public ArrayList<CoordinatePoint> list;
    }
}
