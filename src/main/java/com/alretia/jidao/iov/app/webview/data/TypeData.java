package com.alretia.jidao.iov.app.webview.data;

/**
 * Carries one title-mode code, taken from the three values listed below.
 */
public class TypeData {

    public int type; //0:自定义Title — 2:没有title — 1:系统自带title

}
