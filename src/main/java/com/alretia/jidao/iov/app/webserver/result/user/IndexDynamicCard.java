/*
 * One home-page card with text, icon, jump URL and name; type holds NORMAL_CARD 0 or NOCATION_CARD
 * 1.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

public class IndexDynamicCard {
    public static final int NORMAL_CARD = 0;
    public static final int NOCATION_CARD = 1;
    public String context;
    public String icon;
    public String jumpUrl;
    public String name;
    //0:动态卡 1:公告卡
    public int type;
}
