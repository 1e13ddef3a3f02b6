/*
 * A serializable chart point of a distance and a times value; the no-argument constructor leaves
 * both at zero.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

import java.io.Serializable;

public class ReportChart implements Serializable {
    public double distance;
    public long times;

    public ReportChart() {
    }

    public ReportChart(double distance, long times) {
        this.distance = distance;
        this.times = times;
    }
}
