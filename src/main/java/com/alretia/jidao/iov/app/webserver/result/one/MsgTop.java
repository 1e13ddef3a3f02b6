/*
 * A top bar jump entry; redNum is an int, so an absent count reads as 0.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class MsgTop {
    //title；//String；顶部栏标题
    //icon；//String；顶部栏ICON地址
    //jumpUrl；//String；跳转地址
    //redNum；//Int；消息数(0就不显示)
    public String title;
    public String icon;
    public String jumpUrl;
    public int redNum;
}
