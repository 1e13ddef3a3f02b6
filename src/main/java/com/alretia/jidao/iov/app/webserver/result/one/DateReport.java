/*
 * One chart point pairing a day label with a float value.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class DateReport {
    public String day;
    public float value;
    public DateReport(String day, float value) {
        this.day = day;
        this.value = value;
    }
}
