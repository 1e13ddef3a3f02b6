/*
 * Serializable score set: an overall score string plus six float sub-scores, named as in
 * DayTraceReport and YiBiaoEntity.
 */
package com.alretia.jidao.iov.app.webserver.result.three;

import java.io.Serializable;

public class RadarEntity implements Serializable {
    public float dlfxzsScore;
    public float phjsScore;
    public float pljsScore;
    public String score;
    public float xssdScore;
    public float xsskScore;
    public float zylzyScore;
}
