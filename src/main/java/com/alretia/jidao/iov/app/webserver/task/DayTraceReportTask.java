/*
 * Posts a BodyJO carrying one long time to CarWebUrl.DAY_TRACE_REPORT and hands the reply to the
 * callback typed as DayTraceReport, passing null where other tasks give BaseTask a processor.
 */
package com.alretia.jidao.iov.app.webserver.task;

import com.alretia.jidao.iov.app.webserver.callback.MyAppServerCallBack;
import com.alretia.jidao.iov.app.webserver.result.three.DayTraceReport;
import com.alretia.jidao.iov.app.webserver.url.CarWebUrl;

/**
 * 日报
 */

public class DayTraceReportTask extends BaseTask<DayTraceReport, DayTraceReport> {

    public DayTraceReportTask(boolean async, BodyJO bodyJO, MyAppServerCallBack<DayTraceReport> myAppServerCallBack) {
        super(TaskType.POST, CarWebUrl.DAY_TRACE_REPORT, async, bodyJO, myAppServerCallBack, null);
    }

    public static class BodyJO {
        public long time;
    }
}
