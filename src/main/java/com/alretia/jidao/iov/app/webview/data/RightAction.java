package com.alretia.jidao.iov.app.webview.data;

/**
 * One right-side header button; the image comes as base64 text, not as a URL.
 */
public class RightAction {

    public String title;

    public String titleColor; //#FF0000

    public String imageBase64; //image data in base64 格式

    public String action; //javascript action,action本身会传给js层

}
