/*
 * One day's totals as display strings for distance, speed, oil, fee and duration.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class ReportTotalDay {
    public String totalDistance;
    public String averageSpeed;
    public String totalOil;
    public String totalFee;
    public String totalDuration;
}
