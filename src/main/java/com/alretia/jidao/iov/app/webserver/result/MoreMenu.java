/*
 * One menu entry: icon, title text and jump link, all plain strings.
 */
package com.alretia.jidao.iov.app.webserver.result;

public class MoreMenu {
    public String icon;
    public String title;
    public String jumpUrl;
}
