/*
 * Immutable home-page message: the constructor sets all six fields and the class exposes them only
 * through getters, with no setters.
 */
package com.alretia.jidao.iov.app.webserver.result;

public class HomeMessage {
    private String icon;
    private String title; // 标题
    private String content; // 内容
    private long messageTime; // 消息时间戳
    private String jumpUrl; // 跳转链接
    private int redNum;

    /**
     * Stores each argument as given, with no null checks or copying. messageTime and redNum are
     * primitives, so callers must always pass concrete values.
     */
    public HomeMessage(String icon, String title, String content, long messageTime, String jumpUrl, int redNum) {
        this.icon = icon;
        this.title = title;
        this.content = content;
        this.messageTime = messageTime;
        this.jumpUrl = jumpUrl;
        this.redNum = redNum;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getRedNum() {
        return redNum;
    }
}
