/*
 * Carries a dptId and a dptName, both set once in the constructor and only readable afterward.
 */
package com.alretia.jidao.iov.app.event;

public class UptDptTitleBar {

    private String dptId;
    private String dptName;

    public UptDptTitleBar(String dptId, String dptName) {
        this.dptId = dptId;
        this.dptName = dptName;
    }

    public String getDptId() {
        return dptId;
    }

    public String getDptName() {
        return dptName;
    }
}
