/*
 * Plain string holder for app payment request parameters, including a signature and timestamp.
 */
package com.alretia.jidao.iov.app.webview.data;

public class WeiXinAppPayData {

    public String partnerid;

    public String prepayid;

    public String pkg;

    public String noncestr;

    public String sign;

    public String timestamp;
}
