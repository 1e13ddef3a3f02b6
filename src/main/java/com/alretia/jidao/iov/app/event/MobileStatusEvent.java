/*
 * Carries an optional imei string that the no-argument form leaves null.
 */
package com.alretia.jidao.iov.app.event;

public class MobileStatusEvent {
    public String imei;

    public MobileStatusEvent() {
    }

    public MobileStatusEvent(String imei) {
        this.imei = imei;
    }
}
