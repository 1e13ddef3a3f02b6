/*
 * Carries one string field named param.
 */
package com.alretia.jidao.iov.app.webview.data;

public class ParamData  {
    public String param;
}
