/*
 * Holds share content: title, text, image and thumbnail URLs, a target web URL and a type code.
 */
package com.alretia.jidao.iov.app.webview.data;

public class WeiXinShareData {

    public String title;

    public String text;

    public String imageURL;

    public String thumbImageURL;

    public String webURL;

    public int type; //1：有网络图片，传json中的数据 2：没有网络图片，传base64数据

}
