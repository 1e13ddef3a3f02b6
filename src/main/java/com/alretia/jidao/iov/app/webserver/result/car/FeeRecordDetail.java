/*
 * Service purchase detail: service id, number of years bought and end timestamp.
 */
package com.alretia.jidao.iov.app.webserver.result.car;

public class FeeRecordDetail {

    public String serviceId;
    public int years; // 购买服务年数
    public long endTimestamp; // 到期时间戳
}
