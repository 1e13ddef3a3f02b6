/*
 * Carries one auth code string, set once in the constructor.
 */
package com.alretia.jidao.iov.app.event;

public class AliAuthCode {

    private String code;

    public AliAuthCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
