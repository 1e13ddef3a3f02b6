/*
 * The department base with id, name and car and user counts; the counts default to 0.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class DptItem {
    public String dptId;
    public String dptName ;
    public int carNums;
    public int userNum ;
    public DptItem(String dptId, String dptName) {
        this.dptId = dptId;
        this.dptName = dptName;
    }
}
