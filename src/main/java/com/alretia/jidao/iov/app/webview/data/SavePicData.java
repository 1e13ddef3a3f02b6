package com.alretia.jidao.iov.app.webview.data;

/**
 * Source of a picture to save, given either as a url or as base64 data.
 */
public class SavePicData {

    /**
     * 1. 传url 如果没有值 执行base64
     */
    public String url;

    /**
     * 2. 传 base64
     */
    public String base64;

}
