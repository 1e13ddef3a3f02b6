/*
 * Event record with a title, a summary, a jump link and a time, read through getters only. Its int
 * beta flag is exposed as a boolean that is true only for 1.
 */
package com.alretia.jidao.iov.app.webserver.result.cardynamic;

public class CarEvent {
    private String title;// 事件标题

    private String content;// 事件简述

    private String jumpUrl;

    private long time;

    private int beta;// 是否弹窗提示(1: 是 其他: 否)

    public boolean isBeta() {
        return beta == 1;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
