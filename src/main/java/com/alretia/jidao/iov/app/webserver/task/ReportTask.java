/*
 * Posts a report request for one car and receives a single Report. Besides the type and search
 * date, the body can carry start and end dates as boxed Longs and a Param that holds a list of
 * trace time ranges.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.Report;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class ReportTask extends BaseTask {

    public ReportTask(boolean async, BodyJO body, MyAppServerCallBack<Report> callback) {
        super(TaskType.POST, CarWebUrl.REPORT, async, body, callback, null);
    }

    public static class BodyJO {
        public String carId;
        public int type;
        public Long startDate;
        public Long endDate;
        public String searchDate;
        public Param param;

        public static class Param {
            public String offSetTime;
            public ArrayList<TraceTimeDtos> traceTimeDtos;
        }

        /**
         * Has the same three fields as ReportChartTask.BodyJO.TraceTimeDtos but is a separate
         * class, so objects of the two types cannot be swapped for each other.
         */
        public static class TraceTimeDtos {
            public String startTime;
            public String endTime;
            public String did;
        }
    }
}
