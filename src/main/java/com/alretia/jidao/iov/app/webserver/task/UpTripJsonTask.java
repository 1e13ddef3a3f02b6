/*
 * Configures a TaskType.POST call to UserWebUrl.UP_TRIP_JSON whose body wraps an ArrayList of
 * OutUpData; the fieldless ResJO holds no response data.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.sensor.entity.OutUpData;
import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.url.UserWebUrl;

import java.util.ArrayList;

/**
 * 上传行程数据
 */
public class UpTripJsonTask extends BaseTask {
    /**
     * upDataList is the BodyJO wrapper, not the list itself.
     */
    public UpTripJsonTask(boolean success, BodyJO upDataList, MyAppServerCallBack<ResJO> callBack) {
        super(TaskType.POST, UserWebUrl.UP_TRIP_JSON, success, upDataList, callBack, null);
    }

    public final static class ResJO {
    }

    public static final class BodyJO {
        public ArrayList<OutUpData> list;
    }
}
