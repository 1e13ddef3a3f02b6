/*
 * Holds a single url string.
 */
package com.alretia.jidao.iov.app.webview.data;

public class UrlData {

    public String url;
}
