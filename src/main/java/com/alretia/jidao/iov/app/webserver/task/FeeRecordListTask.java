/*
 * Posts teamId and pageTime to CarWebUrl.FEE_RECORD_LIST; the callback receives a ResJO with the
 * returned FeeRecord items in records and a String pageTime.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.car.FeeRecord;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

/**
 * 经费记录
 */

public class FeeRecordListTask extends BaseTask<FeeRecordListTask.ResJO, FeeRecordListTask.ResJO> {

    public FeeRecordListTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<ResJO> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.FEE_RECORD_LIST, async, bodyJO, myAppServerCallBack, null);
    }

    public static class ResJO {
        /**
         * Has the same String type as BodyJO.pageTime, so it can be fed back into the next request
         * body.
         */
        public String pageTime;
        public ArrayList<FeeRecord> records;
    }

    public static class BodyJO {
        public String teamId;
        public String pageTime;
    }
}
