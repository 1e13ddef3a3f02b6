/*
 * Carries one code string, fixed in the constructor and read through getCode.
 */
package com.alretia.jidao.iov.app.event;

public class WeiXinCode {

    private String code;

    public WeiXinCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
