/*
 * Public-field entry for a message category: car id, text, icon, jump URL, time, id, switch, type
 * and redNum count.
 */
package com.alretia.jidao.iov.app.webserver.result.three;

public class MessageIndex {

    public String carId;
    public String content;
    public String icon;
    public String jumpUrl;
    public long messageTime;
    public String msgId;
    //消息开启:1
    public int msgSwitch;
    public int msgType;
    public int redNum;
    public String title;
}
