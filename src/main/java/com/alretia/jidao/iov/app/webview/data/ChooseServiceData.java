package com.alretia.jidao.iov.app.webview.data;

/**
 * ignoreSoft is an int flag, not a boolean, and defaults to 0.
 */
public class ChooseServiceData {
    // 是否忽略软件
    public int ignoreSoft;
    // team id
    public String teamId;
}
