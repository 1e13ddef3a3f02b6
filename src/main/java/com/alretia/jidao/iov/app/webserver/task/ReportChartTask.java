/*
 * Posts a chart request for one car and picks the period with a Type constant. It receives a ResJO
 * that holds a TraceTimeDtos param and a list of ReportChart entries.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.one.ReportChart;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

import java.util.ArrayList;

public class ReportChartTask extends BaseTask {

    public ReportChartTask(boolean async, BodyJO body, MyAppServerCallBack<ResJO> callback) {
        super(TaskType.POST, CarWebUrl.REPORT_CHART, async, body, callback, null);
    }

    public static final class ResJO {
        /**
         * Reuses the TraceTimeDtos type nested in BodyJO, so the reply's param has the same
         * startTime, endTime and did fields as the request.
         */
        public BodyJO.TraceTimeDtos param;
        public ArrayList<ReportChart> list;
    }

    public static class BodyJO {
        public String carId;
        /**
         * Takes one of the Type constants: 1 for day, 2 for month, 3 for year, 4 for total and 5
         * for a custom search.
         */
        public int type;
        public TraceTimeDtos traceTimeDtos;
        public String searchDate;

        public static class TraceTimeDtos {
            public String startTime;
            public String endTime;
            public String did;
        }
    }

    public static class Type {
        /**
         * 自定义搜索
         */
        public static final int SEARCH = 5;
        public static final int DAY = 1;
        public static final int MONTH = 2;
        public static final int YEAR = 3;
        public static final int TOTAL = 4;
    }

}
