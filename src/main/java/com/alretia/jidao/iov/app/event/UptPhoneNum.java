package com.alretia.jidao.iov.app.event;

/**
 * Immutable event carrying the user's new mobile number after it was changed.
 */
public class UptPhoneNum {

    private final String mobile;

    public UptPhoneNum(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
