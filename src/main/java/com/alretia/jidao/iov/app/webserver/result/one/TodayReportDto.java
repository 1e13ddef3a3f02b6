/*
 * Holds today's driving totals as text; distance, average speed and duration start as "0", while
 * the other three start as null.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class TodayReportDto {
    public String todayDistance = "0";
    public String todayTraceNum;
    public String averageSpeed = "0";
    public String totalDuration = "0";
    public String totalOil;
    public String totalFee;
}
