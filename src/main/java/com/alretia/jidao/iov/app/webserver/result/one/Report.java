/*
 * A driving report with overall totals as strings, a ReportTask parameter object, one day's totals
 * and per-day trace groups.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import com.alretia.jidao.iov.app.webserver.task.ReportTask;

import java.util.ArrayList;

public class Report {
    public String totalDistance;
    public String averageSpeed;
    public String totalOil;
    public String totalFee;
    public String totalDuration;
    public ReportTask.BodyJO.Param param;
    public ReportTotalDay totalDay;
    public String totalTraceNums;
    public ArrayList<ReportTraces> traces;
}
