/*
 * A day group of trip rows; the day totals read "--" until they are set.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.util.ArrayList;

public class ReportTraces {
    public String day;
    public String week;
    public ArrayList<ReportTraceDtos> traceDtos;
    public String totalDayDistance = "--";
    public String totalDaySize = "--";
}
