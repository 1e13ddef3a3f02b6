/*
 * Plain record of five ad strings: description, content, picture URL, title and URL.
 */
package com.alretia.jidao.iov.app.webserver.result;

public class StartAd {

    public String adDesc;
    public String content;
    public String picUrl;
    public String title;
    public String url;
}
