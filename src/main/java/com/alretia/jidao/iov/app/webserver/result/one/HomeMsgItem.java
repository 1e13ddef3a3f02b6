/*
 * A home message entry with a jump url, a switch value and an unread count.
 */
package com.alretia.jidao.iov.app.webserver.result.one;

public class HomeMsgItem {
    //tempUpStatus  0非置顶 1置顶
    public String msgId;
    public String carId;
    public String msgType;
    public String title;
    public String content;
    public String jumpUrl;
    public String icon;
    public int msgSwitch;
    public int redNum;
    public long messageTime;
    public int tempUpStatus;

    public boolean isTop() {
        // Only tempUpStatus 1 means pinned; any other value, including the default 0, does not.
        return tempUpStatus == 1;
    }
}
