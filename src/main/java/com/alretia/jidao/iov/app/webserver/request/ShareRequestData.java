/*
 * Share request with address text and optional time range and coordinates; the boxed fields may be
 * null.
 */
package com.alretia.jidao.iov.app.webserver.request;

public class ShareRequestData {

    public String address;
    public String street;
    public Long startTime;
    public Long endTime;
    public Double longitude;
    public Double latitude;
}
