/*
 * Message-list query; startTime and endTime are boxed Long, so they may be left null.
 */
package com.alretia.jidao.iov.app.webserver.request;

public class MessageListDto {

    public String userId;
    public int msgType;
    public String pageTime;
    public Long startTime;
    public Long endTime;
}
