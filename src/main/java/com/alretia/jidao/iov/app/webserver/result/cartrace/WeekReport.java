/*
 * Mutable bean for one report day. The day and weekday are strings, and the total distance is a
 * double that reads 0.0 when unset.
 */
package com.alretia.jidao.iov.app.webserver.result.cartrace;

public class WeekReport {
    private String reportDay;
    private double totalDistance;
    private String weekDay;

    public String getReportDay() {
        return reportDay;
    }

    public void setReportDay(String reportDay) {
        this.reportDay = reportDay;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getWeekDay() {
        return weekDay;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }
}
