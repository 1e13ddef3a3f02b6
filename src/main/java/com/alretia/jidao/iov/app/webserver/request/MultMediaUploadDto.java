/*
 * Time range and channel request; all fields are primitive, so unset ones are zero.
 */
package com.alretia.jidao.iov.app.webserver.request;

public class MultMediaUploadDto {

    public long startTime;
    public long endTime;
    public int channelId;
}
