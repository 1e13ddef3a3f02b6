/*
 * Daily trip report: the day's totals as strings, an overall score string, six float sub-scores
 * named as in RadarEntity, and that day's DayTrace list.
 */
package com.alretia.jidao.iov.app.webserver.result.three;

import java.util.ArrayList;

public class DayTraceReport {
    public String avgSpeed;
    public String day;
    public String distance;
    public float dlfxzsScore;
    public String duration;
    public String oil;
    public String oilPrice;
    public float phjsScore;
    public float pljsScore;
    public String score;
    public ArrayList<DayTrace> traces;
    public float xssdScore;
    public float xsskScore;
    public float zylzyScore;
}
