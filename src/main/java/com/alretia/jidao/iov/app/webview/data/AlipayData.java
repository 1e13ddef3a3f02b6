/*
 * Carries a single order string, orderStr, as a payment argument.
 */
package com.alretia.jidao.iov.app.webview.data;

public class AlipayData {
    public String orderStr;
}
