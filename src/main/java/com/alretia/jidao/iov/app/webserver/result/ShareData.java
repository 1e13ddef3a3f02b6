/*
 * Share response content. isSuccess is true only when code equals 1, so the default 0 counts as
 * failure.
 */
package com.alretia.jidao.iov.app.webserver.result;

public class ShareData {
    public int code;
    public String content;
    public String iconUrl;
    public String jumpUrl;
    public String title;

    public boolean isSuccess() {
        return code == 1;
    }
}
