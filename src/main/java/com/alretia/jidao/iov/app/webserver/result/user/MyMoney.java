/*
 * One money change record: the amount as a string, change type, timestamp and pay type.
 */
package com.alretia.jidao.iov.app.webserver.result.user;

public class MyMoney {

    public String changeMoney;
    public int changeType;
    public long insertTimestamp;
    public int payType;
}
